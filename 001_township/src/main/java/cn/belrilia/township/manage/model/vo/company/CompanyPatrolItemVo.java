/*
 * Holds the checklist results of one company patrol as a serializable value object; Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString. Integer ifExists fields record
 * per-document results, with nearby dates and counts, and each hseFile string has a matching field
 * ending in Last.
 */
package cn.belrilia.township.manage.model.vo.company;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 具体信息
 **/
@Data
public class CompanyPatrolItemVo implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after recompiling, so long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3253957876297508394L;
    /**安全费提取使用申报表*/
    private Integer ifExistsDeclare;
    /**日期*/
    private Date declareDate;
    /**
     * An Integer flag, like the other ifExists fields, so it may be null when unset.
     */
    private Integer ifExistsHealth;
    /**日期*/
    private Date healthDate;
    /**入企对标检查表*/
    private Integer ifExistsCheck;
    /**日期*/
    private Date checkDate;
    /**日期*/
    private Date evalDate;
    /**安全培训记录表--公司主要负责人*/
    private Integer ifExistsTrain;
    /**分公司主要负责人*/
    private Integer trainMianData;
    /**安全管理人员*/
    private Integer trainManageData;
    private Integer ifExistsThree;
    private Integer threeNum;
    /**个体防护用品发放台帐*/
    private Integer ifExistsPpe;
    /**安全风险预控清单*/
    private Integer ifExistsWarning;
    /**综合*/
    private Integer ifExistsHseFile;
    /**
     * Each hseFile field is a String, not a flag, and pairs with the field of the same name ending
     * in Last.
     */
    private String hseFileThree;
    private String hseFileThreeLast;
    /**会议记录*/
    private String hseFileManage;
    private String hseFileManageLast;
    /**培训凭证*/
    private String hseFileTrain;
    private String hseFileTrainLast;
    /**检查记录*/
    private String hseFileCheck;
    private String hseFileCheckLast;
    /**单位职业健康*/
    private String hseFileUnitHealth;
    /**单位职业健康2*/
    private String hseFileUnitHealthLast;
    /**工人健康*/
    private String hseFileStaffHealth;
    private String hseFileStaffHealthLast;

}
