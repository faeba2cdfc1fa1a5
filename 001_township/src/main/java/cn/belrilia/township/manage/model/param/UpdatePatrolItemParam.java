/*
 * Carries the values for updating one patrol item: its own ID, the enterprise and patrol IDs,
 * Integer flags with matching dates or counts, and archive file addresses, each paired with a
 * "last" value. Lombok's @Data generates getters, setters, equals, hashCode and toString for all
 * fields, so adding a field adds it to each of these. All fields use wrapper or reference types,
 * so any of them can be null when a caller leaves it unset.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * <p>
 * 巡查项更新参数
 * </p>
 */
@Data
public class UpdatePatrolItemParam implements Serializable {

    /**
     * Fixed so Java serialization accepts stored or transmitted instances after a recompile.
     * Changing it makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3559631242347518186L;

    /**
     * ID
     */
    private Long id;
    /**
     * 企业ID
     */
    private Long cid;

    /**
     * 巡查ID
     */
    private Long patrolId;

    /**
     * 是否存在申报
     */
    private Integer ifExistsDeclare;

    /**
     * 申报日期
     */
    private Date declareDate;

    /**
     * 是否存在健康相关记录
     */
    private Integer ifExistsHealth;

    /**
     * 健康相关日期
     */
    private Date healthDate;

    /**
     * 是否存在检查
     */
    private Integer ifExistsCheck;

    /**
     * 检查日期
     */
    private Date checkDate;

    /**
     * 评价日期
     */
    private Date evalDate;

    /**
     * 是否存在培训
     */
    private Integer ifExistsTrain;

    /**
     * 主要培训数据
     */
    private Integer trainMianData;

    /**
     * 管理培训数据
     */
    private Integer trainManageData;

    /**
     * 是否存在“三”类项
     */
    private Integer ifExistsThree;

    /**
     * “三”类项个数
     */
    private Integer threeNum;

    /**
     * 是否存在PPE
     */
    private Integer ifExistsPpe;

    /**
     * 是否存在警示
     */
    private Integer ifExistsWarning;

    /**
     * 是否存在安全生产档案
     */
    private Integer ifExistsHseFile;

    /**
     * 档案：“三”类文件地址
     */
    private String hseFileThree;

    /**
     * 档案：“三”类文件（上次）
     */
    private String hseFileThreeLast;

    /**
     * 档案：管理文件地址
     */
    private String hseFileManage;

    /**
     * 档案：管理文件（上次）
     */
    private String hseFileManageLast;

    /**
     * 档案：培训文件地址
     */
    private String hseFileTrain;

    /**
     * 档案：培训文件（上次）
     */
    private String hseFileTrainLast;

    /**
     * 档案：检查文件地址
     */
    private String hseFileCheck;

    /**
     * 档案：检查文件（上次）
     */
    private String hseFileCheckLast;

    /**
     * 档案：单位健康文件地址
     */
    private String hseFileUnitHealth;

    /**
     * 档案：单位健康文件（上次）
     */
    private String hseFileUnitHealthLast;

    /**
     * 档案：员工健康文件地址
     */
    private String hseFileStaffHealth;

    /**
     * 档案：员工健康文件（上次）
     */
    private String hseFileStaffHealthLast;

}
