/*
 * Per-area patrol and hazard statistics for the admin view: counts of hazards, staff and companies
 * by production state, each count defaulting to zero or null. Four rate getters compute formatted
 * percentages from pairs of counts each time they are read. A setter can still store a value in
 * those rate fields, but reading them through the getter ignores it. Rates with no hand-written
 * getter, such as the self-inspection rate, are returned exactly as set.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, but skips any getter written
 * by hand below, so those four rates always come from their counts.
 */
@Data
public class AdminPatrolStatisticsVo implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible while the field set stays the same.
     */
    private static final long serialVersionUID = 5632455259415123490L;
    /**
     * 地区ID
     */
    private Long areaId;
    /**
     * 地区名称
     */
    private String areaName;
    /**
     * 地区级别
     */
    private Integer areaLevel;
    /**
     * 检查发现已整改数量
     */
    private Integer rectifiedNum;
    /**
     * 检查发现隐患数量
     */
    private Integer riskNum;
    /**
     * 检查发现已消除数量
     */
    private Integer resolvedNum;
    /**
     * 隐患整改率（分子）
     */
    private Integer rectificationRate1;
    /**
     * 隐患整改率（分母）
     */
    private Integer rectificationRate2;
    /**
     * 隐患整改率
     */
    private String rectificationRate;
    /**
     * 待整改隐患数量
     */
    private Integer toBeRectifiedNum;
    /**
     * 待验收隐患数量
     */
    private Integer toBeAccepted;
    /**
     * 超期未整改隐患数量
     */
    private Integer overdueNotRectifiedNum;
    /**
     * 超期未验收隐患数量
     */
    private Integer overdueNotAcceptedNum;
    /**
     * 红色预警数量
     */
    private Integer redAlertNum;
    /**
     * 开始执法隐患数量
     */
    private Integer startEnforcementNum;
    /**
     * 下属地区数量
     */
    private Integer subAreaNum = 0;
    /**
     * 有乡镇管理员的地区数量
     */
    private Integer hasStaffAreaNum = 0;
    /**
     * 有乡镇管理员的地区数量
     */
    private Integer hasStaffAreaNum17;

    /**
     * 有乡镇管理员的地区数量
     */
    private Integer hasStaffAreaNum18;

    /**
     * 安监员数量
     */
    private Integer staffNum;
    /**
     * 企业数量
     */
    private Integer companyNum = 0;
    /**
     * 正常生产企业数量
     */
    private Integer normalCompanyNum = 0;
    /**
     * 当前正常生产企业数量
     */
    private Integer normalCompanyCurrNum = 0;
    /**
     * 暂停生产企业数量
     */
    private Integer suspensionCompanyNum = 0;
    /**
     * 已检查企业数量
     */
    private Integer patroledCompanyNum = 0;
    /**
     * 已检查正常生产企业数量
     */
    private Integer patroledNormalCompanyNum = 0;
    /**
     * 已检查暂停生产企业数量
     */
    private Integer patroledSuspensionCompanyNum = 0;

    /**
     * 已检查所有乡镇企业数量
     */
    private Integer allLT4AreaCompanyNum = 0;
    /**
     * 已检查所有企业数量
     */
    private Integer allCompanyNum = 0;
    /**
     * 已检查所有正常生产企业数量
     */
    private Integer allNormalCompanyNum = 0;
    /**
     * 已检查所有暂停生产企业数量
     */
    private Integer allSuspensionCompanyNum = 0;


    /**
     * 企业数(隐患列表的自查)
     */
    private Integer irCompanyNum = 0;
    /**
     * 正常生产企业数(隐患列表的自查)
     */
    private Integer irNormalCompanyNum = 0;
    /**
     * 暂停生产企业数量(隐患列表的自查)
     */
    private Integer irSuspensionCompanyNum = 0;
    /**
     * 已自查企业数量(隐患列表的自查)
     */
    private Integer irPatroledCompanyNum = 0;
    /**
     * 已自查正常生产企业数量(隐患列表的自查)
     */
    private Integer irPatroledNormalCompanyNum = 0;
    /**
     * 已自查暂停生产企业数量(隐患列表的自查)
     */
    private Integer irPatroledSuspensionCompanyNum = 0;

    /**
     * 自查企业数比例（自查企业数/企业数）
     */
    private String selfInspectionRate;
    /**
     * 已检查企业比例（已检查企业数/企业数）
     */
    private String patroaledCompanyRate;
    /**
     * 已检查正常生产企业比例（已检查正常生产企业数/正常生产企业数）
     */
    private String normalPatroaledCompanyRate;
    /**
     * 已检查暂停生产企业比例（已检查暂停生产企业数/暂停生产企业数）
     */
    private String suspensionPatroaledCompanyRate;
    /**
     * 上次检查时间
     */
    private Date lastPatrolTime;
    /**
     * 最后更新时间
     */
    private Date lastUpdateTime;
    /**
     * 数据所属类型
     */
    private Integer belongType;

    /**
     * Divides rectificationRate1 by rectificationRate2 rather than using the stored
     * rectificationRate field.
     */
    public String getRectificationRate() {
        // A null count or a zero denominator would give no meaningful division, so the placeholder
        // is returned instead of NaN, Infinity or an exception.
        if (rectificationRate1 == null || rectificationRate2 == null || rectificationRate2 == 0) {
            return "-";
        }
        // The percent format uses the default locale and multiplies by 100; raising the minimum to
        // two fraction digits also lifts the maximum, so exactly two decimals appear, rounded
        // half-even. For example, 5/6 gives "83.33%", 0/4 gives "0.00%", and 3/2 gives "150.00%".
        NumberFormat nf = NumberFormat.getPercentInstance();
        // 保留两位小数
        nf.setMinimumFractionDigits(2);
        // 形式如： 83.27%
        return nf.format((double) rectificationRate1 / rectificationRate2);
    }

    /**
     * The share of all companies that were checked, in the same format as the rectification rate.
     */
    public String getPatroaledCompanyRate() {
        // companyNum defaults to 0, so a freshly built object yields "-" until the count is set.
        if (patroledCompanyNum == null || companyNum == null || companyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        // 保留两位小数
        nf.setMinimumFractionDigits(2);
        // 形式如： 83.27%
        return nf.format((double) patroledCompanyNum / companyNum);
    }

    /**
     * The share of normally producing companies that were checked, from patroledNormalCompanyNum
     * over normalCompanyNum.
     */
    public String getNormalPatroaledCompanyRate() {
        // normalCompanyCurrNum plays no part here; only normalCompanyNum is the denominator.
        if (patroledNormalCompanyNum == null || normalCompanyNum == null || normalCompanyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        // 保留两位小数
        nf.setMinimumFractionDigits(2);
        // 形式如： 83.27%
        return nf.format((double) patroledNormalCompanyNum / normalCompanyNum);
    }

    /**
     * The share of suspended companies that were checked; for example, 1 checked out of 3
     * suspended gives "33.33%".
     */
    public String getSuspensionPatroaledCompanyRate() {
        // Both counts default to 0, so an unset object returns "-", not "0.00%".
        if (patroledSuspensionCompanyNum == null || suspensionCompanyNum == null || suspensionCompanyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        // 保留两位小数
        nf.setMinimumFractionDigits(2);
        // 形式如： 83.27%
        return nf.format((double) patroledSuspensionCompanyNum / suspensionCompanyNum);
    }
}
