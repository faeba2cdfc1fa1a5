/*
 * Carries one patrol inspection record between layers: for each inspected area it holds a presence
 * indicator, dates or head counts, and a check result, then remark and previous-check text pairs
 * for each kind of safety ledger material. Nothing here validates or links the fields, so a
 * presence indicator and its date or result can disagree.
 */
package cn.belrilia.township.manage.model.vo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field; boxed types
 * let any field stay null when unset.
 */
@Data
public class PatrolItemVo implements Serializable {


    /**
     * Fixed so Java serialization stays compatible across recompiles; changing it makes already
     * serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3253957876297508394L;

    //主键
    private Long id;

    //申报情况：有无
    private Integer ifExistsDeclare;

    //申报情况：申报时间
    private Date declareDate;

    //申报情况：核查结果
    private Integer declareFlag;

    //健康体检情况：有无
    private Integer ifExistsHealth;

    //健康体检情况：健康体检时间
    private Date healthDate;

    //健康体检情况：核查结果
    private Integer healthFlag;

    //安全检测：有无
    private Integer ifExistsCheck;

    //安全检测：安全检测时间
    private Date checkDate;

    //安全检测：年检时间
    private Date evalDate;

    //安全检测：核查结果
    private Integer checkFlag;

    //安全教育培训：有无
    private Integer ifExistsTrain;

    //安全教育培训：主要负责人培训人次
    private Integer trainMianData;

    //安全教育培训：管理人员培训人次
    private Integer trainManageData;

    //安全教育培训：核查结果
    private Integer trainFlag;

    //三同时：有无
    private Integer ifExistsThree;

    //三同时：项目个数
    private Integer threeNum;

    //三同时：核查结果
    private Integer threeFlag;

    //个人防护用品：有无
    private Integer ifExistsPpe;

    //个人防护用品：核查结果
    private Integer ppeFlag;

    //预警：有无
    private Integer ifExistsWarning;

    //预警：核查结果
    private Integer warningFlag;

    //安全生产材料台账：有无
    private Integer ifExistsHseFile;

    //安全生产材料台账：核查结果
    private Integer hseFlag;

    //三同时材料——备注
    private String hseFileThree;

    //三同时材料——上次检查
    private String hseFileThreeLast;

    //管理人员备查——备注
    private String hseFileManage;

    //管理人员备查——上次检查
    private String hseFileManageLast;

    //教育培训材料——备注
    private String hseFileTrain;

    //教育培训材料——上次检查
    private String hseFileTrainLast;

    //作业场所检测检查——备注
    private String hseFileCheck;

    //作业场所检测检查——上次检查
    private String hseFileCheckLast;

    //用人单位尘肺及其他职业病体检——备注
    private String hseFileUnitHealth;

    //用人单位尘肺及其他职业病体检——上次检查
    private String hseFileUnitHealthLast;

    //员工职业健康档案——备注
    private String hseFileStaffHealth;

    //员工职业健康档案——上次检查
    private String hseFileStaffHealthLast;
}
