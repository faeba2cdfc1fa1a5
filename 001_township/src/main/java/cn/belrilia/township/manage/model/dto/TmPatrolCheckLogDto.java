/*
 * Holds one patrol check log record as plain data: the inspection side with its people, times,
 * method and files, the acceptance side with its result, and audit fields. Lombok's @Data
 * generates the accessors, equals, hashCode and toString.
 */
package cn.belrilia.township.manage.model.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
* <p>
    * 这是一个实体类DTO
    * </p>
*
* @package: cn.belrilia.township.manage.model.dto
* @description: dto
*/
@Data
public class TmPatrolCheckLogDto implements Serializable {
    /**
     * A fixed value keeps serialized instances readable across builds as long as it stays
     * unchanged.
     */
    private static final long serialVersionUID =  2921461251295856355L;

    /**
     * Boxed, so it may be null while unset.
     */
    private Long id;



    /**
    * 巡检项目id
    */
    private Long patrolItemId;

    /**
    * 风险点id
    */
    private Long patrolRiskId;

    /**
    * 检查人
    */
    private String checkPeople;

    /**
    * 检查人员2
    */
    private String checkPeople2;

    /**
    * 检查时间
    */
    private Date checkTime;

    /**
    * 整改期限
    */
    private Date checkDeadline;

    /**
    * 检查方法
    */
    private String checkMethod;

    /**
    * 检查照片
    */
    private String checkFile;

    /**
    * 检查通知书
    */
    private String checkNoticeFile;

    /**
    * 检查方案
    */
    private String checkMethodFile;

    /**
    * 验收人
    */
    private String acceptPeople;

    /**
    * 验收人员2
    */
    private String acceptPeople2;

    /**
    * 验收时间
    */
    private Date acceptTime;

    /**
    * 验收照片
    */
    private String acceptFile;

    /**
    * 验收结果
    */
    private Integer acceptResult;

    /**
    * 验收描述
    */
    private String acceptDescription;

    /**
    * 创建人
    */
    private Long createBy;

    /**
    * 修改人
    */
    private Long updateBy;

    /**
    * 创建时间
    */
    private Date createDate;

    /**
    * 更新时间
    */
    private Date updateDate;

    /**
     * Because this is a Boolean wrapper, Lombok names the getter getIsValid, and null is a third
     * state besides true and false.
     */
    private Boolean isValid;

}
