/*
 * Holds the fields of one reform entry inside a reform list request. Because ignoreUnknown is
 * true, Jackson skips any JSON key without a matching property instead of failing the whole
 * request.
 */
package cn.belrilia.township.manage.model.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/***
 * @Description: 添加整改信息
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddReformParam implements Serializable {
    private static final long serialVersionUID = -4972590304644756906L;
    /** 整改信息所属巡察ID */
    private Long patrolId;
    /** 整改ID */
    private Long reformId;
    /**
     * This class has no validation constraints, so any field may arrive null. Nothing here ties
     * its patrolId to the patrolId of the enclosing list.
     */
    private Long cid;
    /** 整改名称 */
    private String reformName;
    /** 发现日期 */
    private Date findTime;
    /** 发现人 */
    private String finderName;
    /** 实际完成日期 */
    private Date actualFinishTime;
    /** 验收时间 */
    private Date acceptanceDate;
    /** 整改措施 */
    private String reformMeasure;
    /** 是否本次发现 */
    private Integer isThisFind;
    /** 整改生成源 */
    private Byte ReformGenerationSource;
}
