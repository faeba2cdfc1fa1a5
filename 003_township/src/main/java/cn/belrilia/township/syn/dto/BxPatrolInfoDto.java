/*
 * Models one patrol record received as JSON, with its task, the patrolled object, the reporting
 * status and the nested checklist items. Because unknown properties are ignored, Jackson still
 * deserializes payloads that carry extra fields. Times are kept as strings, so no date parsing
 * happens during deserialization.
 */
package cn.belrilia.township.syn.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 巡检表信息Dto
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BxPatrolInfoDto implements Serializable {

    private static final long serialVersionUID = -5156892025821800632L;

    /** 任务编码*/
    private String taskCode;
    /** 任务名称*/
    private String taskName;

    /** 巡检对象名称*/
    private String businessName;
    /** 巡检对象类型*/
    private String businessType;
    /** 巡检类型.巡检对象code*/
    private String businessCode;

    /** 巡检周期年度*/
    private Integer yearNo;

    /** 巡检周期类型（月度）*/
    private Integer timeType;

    /** 上报状态*/
    private Integer reportStatus;

    /** 是否有问题*/
    private Integer haveProblem;

    /** 创建时间*/
    private String createTime;

    /** 上报时间*/
    private String reportTime;

    /** 问题描述*/
    private String problemContent;
    /** 上报账号*/
    private String reportUserName;

    private String expiredTime;
    /** 巡检机构*/
    private String xq;
    /** 巡检机构*/
    private String jdSourceCode;

    /** 图片*/
    private List<String> picUrlList;

    /**
     * Each element is bound as a BxPatrolItemDto, which also ignores unknown fields.
     */
    private List<BxPatrolItemDto> itemDTOS;

}
