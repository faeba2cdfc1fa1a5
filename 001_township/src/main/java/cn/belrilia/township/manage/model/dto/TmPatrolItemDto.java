/*
 * Carries one enterprise's patrol check item: Integer flags of 0 or 1 mark whether each safety
 * process exists, beside matching dates, training counts and, for each safety rule document, a
 * text field paired with a Last field.
 */
package cn.belrilia.township.manage.model.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class TmPatrolItemDto implements Serializable {

    /**
     * A fixed value keeps serialized instances readable after recompiling, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1543749528217951340L;
    
    /** 主键ID **/
    private Long id;

    /** 企业ID **/
    private Long cid;

    /** 检查ID **/
    private Long patrolId;

    /** 是否有申报登记流程(0否1是) **/
    private Integer ifExistsDeclare;

    /** 申报登记时间 **/
    private java.util.Date declareDate;

    /** 是否有健康管理流程(0否1是) **/
    private Integer ifExistsHealth;

    /** 健康管理时间 **/
    private java.util.Date healthDate;

    /** 是否有安检流程(0否1是) **/
    private Integer ifExistsCheck;

    /** 安检时间 **/
    private java.util.Date checkDate;

    /** 评估时间 **/
    private java.util.Date evalDate;

    /** 是否有进场专项培训(0否1是) **/
    private Integer ifExistsTrain;

    /** 直面从业人员后续安全教育次数 **/
    private Integer trainMianData;

    /**
     * An Integer count with no description; like every wrapper field here, it is null until set.
     */
    private Integer trainManageData;

    /** 是否有三同时流程(0否1是) **/
    private Integer ifExistsThree;

    /** 三同时数量 **/
    private Integer threeNum;

    /** 是否有个人防护用品总台账(0否1是) **/
    private Integer ifExistsPpe;

    /** 是否有安全预警信息接收处置机制(0否1是) **/
    private Integer ifExistsWarning;

    /** 是否有手工台账(0否1是) **/
    private Integer ifExistsHseFile;

    /** 专人安全生产管理制度 **/
    private String hseFileThree;

    /**
     * Each document field is followed by a String Last field, and each of the two has its own
     * setter.
     */
    private String hseFileThreeLast;

    /** 从业人员安全生产教育和培训管理制度 **/
    private String hseFileManage;

    private String hseFileManageLast;

    /** 安全生产教育和培训管理制度 **/
    private String hseFileTrain;
    private String hseFileTrainLast;

    /** 安全生产检查制度 **/
    private String hseFileCheck;
    private String hseFileCheckLast;

    /** 单位人员定期健康检查台账 **/
    private String hseFileUnitHealth;
    private String hseFileUnitHealthLast;

    /** 从业人员健康管理制度 **/
    private String hseFileStaffHealth;
    private String hseFileStaffHealthLast;
}
