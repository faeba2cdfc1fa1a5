/*
 * Carries area-level statistics from offline patrol reports: risk and rectification counts,
 * work-staff figures, company ledger counts split into normal, suspended and key companies, and
 * timestamps. Lombok's @Data generates accessors for every field, but four rate getters are
 * written by hand and take the place of the generated ones. Those rates are therefore computed
 * from pairs of count fields each time they are read, not taken from their stored string fields.
 * Each rate getter returns "-" when a count is missing or the denominator is zero, and otherwise
 * returns a locale-formatted percentage with two decimals.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Date;

import lombok.Data;

/**
 * 线下巡检报告统计-区域维度VO
 */
@Data
public class AdminPatrolStatisticsBackup20241231Vo implements Serializable {

    private static final long serialVersionUID = 5632455259415123490L;

    /**
     * 区域id
     */
    private Long areaId;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 区域级别
     */
    private Integer areaLevel;

    /**
     * 已整改数量
     */
    private Integer rectifiedNum;

    /**
     * 当前风险数量
     */
    private Integer riskNum;
    
    /**
     * 已解决数量
     */
    private Integer resolvedNum;

    /**
     * 整改率分子
     */
    private Integer rectificationRate1;

    /**
     * 整改率分母
     */
    private Integer rectificationRate2;

    /**
     * 整改率
     */
    private String rectificationRate;

    /**
     * 待整改数量
     */
    private Integer toBeRectifiedNum;

    /**
     * 待验收数量
     */
    private Integer toBeAccepted;

    /**
     * 整改超期未整改数量
     */
    private Integer overdueNotRectifiedNum;

    /**
     * 验收超期未验收数量
     */
    private Integer overdueNotAcceptedNum;

    /**
     * 发送红色预警数量
     */
    private Integer redAlertNum;

    /**
     * 启动执法数量
     */
    private Integer startEnforcementNum;

    /**
     * 下级区域数量
     */
    private Integer subAreaNum = 0;

    /**
     * 已组建工作专班的区域数量
     */
    private Integer hasStaffAreaNum = 0;

    private Integer hasStaffAreaNum17;

    private Integer hasStaffAreaNum18;

    /**
     * 工作专班人数
     */
    private Integer staffNum;

    /**
     * 企业数量
     */
    private Integer companyNum = 0;

    /**
     * 正常企业数量（非暂停经营企业）
     */
    private Integer normalCompanyNum = 0;

    /**
     * 正常企业当前数量
     */
    private Integer normalCompanyCurrNum = 0;

    /**
     * 暂停经营企业数量
     */
    private Integer suspensionCompanyNum = 0;

    /**
     * 已检企业数量
     */
    private Integer patroledCompanyNum = 0;

    /**
     * 已检正常企业数量
     */
    private Integer patroledNormalCompanyNum = 0;

    /**
     * 已检暂停经营企业数量
     */
    private Integer patroledSuspensionCompanyNum = 0;

    private Integer allLT4AreaCompanyNum = 0;

    /**
     * 分包台账企业数量
     */
    private Integer allCompanyNum = 0;

    /**
     * 正常企业数量
     */
    private Integer allNormalCompanyNum = 0;

    /**
     * 暂停经营企业数量
     */
    private Integer allSuspensionCompanyNum = 0;

    /**
     * 重点企业数量
     */
    private Integer irCompanyNum = 0;

    /**
     * 正常重点企业数量
     */
    private Integer irNormalCompanyNum = 0;

    /**
     * 暂停经营重点企业数量
     */
    private Integer irSuspensionCompanyNum = 0;

    /**
     * 已检重点企业数量
     */
    private Integer irPatroledCompanyNum = 0;

    /**
     * 已检正常重点企业数量
     */
    private Integer irPatroledNormalCompanyNum = 0;

    /**
     * 已检暂停经营重点企业数量
     */
    private Integer irPatroledSuspensionCompanyNum = 0;

    /**
     * 自查率
     */
    private String selfInspectionRate;

    /**
     * 已检企业占企业数量比例
     */
    private String patroaledCompanyRate;

    /**
     * 巡检的正常经营企业占正常经营企业台账比例
     */
    private String normalPatroaledCompanyRate;

    /**
     * 巡检的暂停经营企业占暂停经营企业台账比例
     */
    private String suspensionPatroaledCompanyRate;

    /**
     * 最后一次巡检时间
     */
    private Date lastPatrolTime;
    
    /**
     * 最后数据统计时间
     */
    private Date lastUpdateTime;

    /**
     * 归属范围
     */
    private Integer belongType;

    /**
     * Uses rectificationRate1 as the numerator and rectificationRate2 as the denominator. The
     * stored rectificationRate string is not read here, so a value passed to its setter never
     * comes back from this getter.
     */
    public String getRectificationRate() {
        // Unlike most counts in this class, these two have no default of 0, so null is a real case
        // here. A zero denominator is also caught before the division.
        if (this.rectificationRate1 == null || this.rectificationRate2 == null || this.rectificationRate2 == 0) {
            return "-";
        }
        // Builds a new formatter on each call, using the default locale. getPercentInstance
        // multiplies the value by 100 and adds the percent sign.
        NumberFormat nf = NumberFormat.getPercentInstance();
        // Raising the minimum to 2 also raises the maximum, so exactly two decimals appear; for
        // example, 1 of 3 gives 33.33%.
        nf.setMinimumFractionDigits(2);
        // Casting the denominator to double avoids integer division: 3 and 8 give 0.375, shown as
        // 37.50%, where int division would give 0. Results above 100% are not capped.
        return nf.format(this.rectificationRate1.intValue() / (double) this.rectificationRate2);
    }

    /**
     * Follows the same pattern with patroled companies over all companies. Both counts default to
     * 0, so an object with no data set returns "-".
     */
    public String getPatroaledCompanyRate() {
        if (this.patroledCompanyNum == null || this.companyNum == null || this.companyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(this.patroledCompanyNum.intValue() / (double) this.companyNum);
    }

    /**
     * Divides patroled normal companies by normal companies; for example, 5 of 20 gives 25.00%.
     */
    public String getNormalPatroaledCompanyRate() {
        if (this.patroledNormalCompanyNum == null || this.normalCompanyNum == null || this.normalCompanyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(this.patroledNormalCompanyNum.intValue() / (double) this.normalCompanyNum);
    }

    /**
     * Divides patroled suspended companies by suspended companies, and returns "-" when no
     * suspended companies are recorded.
     */
    public String getSuspensionPatroaledCompanyRate() {
        if (this.patroledSuspensionCompanyNum == null || this.suspensionCompanyNum == null || this.suspensionCompanyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(this.patroledSuspensionCompanyNum.intValue() / (double) this.suspensionCompanyNum);
    }
}
