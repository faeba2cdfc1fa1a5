/*
 * A serializable holder for one administrative area's patrol statistics: hazard and rectification
 * counts, registered and inspected company counts, staffing counts and timestamps. Lombok
 * generates the plain accessors, while four hand-written getters build percentage strings from
 * pairs of count fields each time they are read. A rate getter returns "-" when its numerator or
 * denominator is null or its denominator is zero.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Date;

import lombok.Data;

/**
 * Lombok does not generate a getter where a method of the same name is written by hand, so the
 * four rate getters below replace the generated ones.
 */
@Data
public class AdminPatrolStatisticsBackup20241231Vo implements Serializable {

    /**
     * Changing this value stops earlier serialized instances of the class from deserializing.
     */
    private static final long serialVersionUID = 5632455259415123490L;

    /**
     * 区域ID
     */
    private Long areaId;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 区域层级
     */
    private Integer areaLevel;

    /**
     * 已整改隐患数量
     */
    private Integer rectifiedNum;

    /**
     * 排查出隐患数量
     */
    private Integer riskNum;

    /**
     * 已解决问题数量
     */
    private Integer resolvedNum;

    /**
     * 整改率的父数量
     */
    private Integer rectificationRate1;

    /**
     * 整改率的子数量
     */
    private Integer rectificationRate2;

    /**
     * A setter still exists for this field, but the getter below computes the rate from the two
     * counts rather than returning the stored value.
     */
    private String rectificationRate;

    /**
     * 待整改问题数量
     */
    private Integer toBeRectifiedNum;

    /**
     * 待验收问题数量
     */
    private Integer toBeAccepted;

    /**
     * 超期未整改数量
     */
    private Integer overdueNotRectifiedNum;

    /**
     * 超期未验收数量
     */
    private Integer overdueNotAcceptedNum;

    /**
     * 一红通告数量
     */
    private Integer redAlertNum;

    /**
     * 启用执法数量
     */
    private Integer startEnforcementNum;

    /**
     * 下级行政区域数量
     */
    private Integer subAreaNum = 0;

    /**
     * 已安排人员下级行政区域数量
     */
    private Integer hasStaffAreaNum = 0;

    /**
     * 已安排人员下级行政区域数量（安徽省）
     */
    private Integer hasStaffAreaNum17;

    /**
     * 已安排人员下级行政区域数量（淮北市）
     */
    private Integer hasStaffAreaNum18;

    /**
     * 已安排登录系统的监管人员数量
     */
    private Integer staffNum;

    /**
     * 监管企业数量
     */
    private Integer companyNum = 0;

    /**
     * 在册正常经营企业数量
     */
    private Integer normalCompanyNum = 0;

    /**
     * 在册正常经营企业数量（本级）
     */
    private Integer normalCompanyCurrNum = 0;

    /**
     * 在册停产整顿企业数量
     */
    private Integer suspensionCompanyNum = 0;

    /**
     * 已检查企业数量
     */
    private Integer patroledCompanyNum = 0;

    /**
     * 检查正常经营企业数量
     */
    private Integer patroledNormalCompanyNum  = 0;

    /**
     * 检查停产整顿企业数量
     */
    private Integer patroledSuspensionCompanyNum = 0;

    /**
     * 行政区域总数（不包括自己）
     */
    private Integer allLT4AreaCompanyNum = 0;

    /**
     * 在册企业总数（包括下级行政区）
     */
    private Integer allCompanyNum = 0;

    /**
     * 在册正常经营企业总数（包括下级行政区）
     */
    private Integer allNormalCompanyNum = 0;

    /**
     * 在册停产整顿企业总数（包括下级行政区）
     */
    private Integer allSuspensionCompanyNum = 0;

    /**
     * 属于本级的在册企业数量
     */
    private Integer irCompanyNum = 0;

    /**
     * 属于本级的在册正常经营企业数量
     */
    private Integer irNormalCompanyNum = 0;

    /**
     * 属于本级的在册停产整顿企业数量
     */
    private Integer irSuspensionCompanyNum = 0;

    /**
     * 检查的属于本级的在册企业数量
     */
    private Integer irPatroledCompanyNum = 0;

    /**
     * 检查的属于本级的在册正常经营企业数量
     */
    private Integer irPatroledNormalCompanyNum = 0;

    /**
     * 检查的属于本级的在册停产整顿企业数量
     */
    private Integer irPatroledSuspensionCompanyNum = 0;

    /**
     * 自查率
     */
    private String selfInspectionRate;

    /**
     * 已检查企业率
     */
    private String patroaledCompanyRate;

    /**
     * 检查正常经营企业率
     */
    private String normalPatroaledCompanyRate;

    /**
     * 检查停产整顿企业率
     */
    private String suspensionPatroaledCompanyRate;

    /**
     * 上次巡查时间
     */
    private Date lastPatrolTime;

    /**
     * 数据更新时间
     */
    private Date lastUpdateTime;

    private Integer belongType;

    public String getRectificationRate() {
        // The null checks prevent an unboxing NullPointerException, and the zero check keeps an
        // Infinity or NaN result from being formatted; a zero numerator over a non-zero
        // denominator still gives "0.00%".
        if (rectificationRate1 == null || rectificationRate2 == null || rectificationRate2 == 0) {
            return "-";
        }
        // The percent formatter follows the default locale, multiplies by 100 and appends the
        // percent sign; a new instance is built on every call.
        NumberFormat nf = NumberFormat.getPercentInstance();
        // Raising the minimum fraction digits to 2 also lifts the percent format's maximum to 2,
        // so 1 over 3 gives "33.33%" and 1 over 2 gives "50.00%".
        nf.setMinimumFractionDigits(2); //返回百分数值精确为后两位
        // Converting to double forces floating-point division; with integer division, 3 over 4
        // would give 0 and format as "0.00%".
        return nf.format(rectificationRate1.doubleValue() / rectificationRate2);
    }

    public String getPatroaledCompanyRate() {
        // companyNum starts at 0, so this returns "-" until a count is set; 45 inspected out of 60
        // gives 0.75, formatted as "75.00%".
        if (patroledCompanyNum == null || companyNum == null || companyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2); //返回百分数值精确为后两位
        // Nothing caps the ratio, so more inspected than registered companies yields a value above
        // 100%.
        return nf.format(patroledCompanyNum.doubleValue() / companyNum);
    }

    public String getNormalPatroaledCompanyRate() {
        // This rate uses the normal-operation pair, with the same null and zero rules as the
        // overall inspected rate.
        if (patroledNormalCompanyNum == null || normalCompanyNum == null || normalCompanyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2); //返回百分数值精确为后两位
        return nf.format(patroledNormalCompanyNum.doubleValue() / normalCompanyNum);
    }

    public String getSuspensionPatroaledCompanyRate() {
        // This rate uses the suspended-company pair and returns "-" while suspensionCompanyNum
        // keeps its default of 0.
        if (patroledSuspensionCompanyNum == null || suspensionCompanyNum == null || suspensionCompanyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2); //返回百分数值精确为后两位
        return nf.format(patroledSuspensionCompanyNum.doubleValue() / suspensionCompanyNum);
    }
}
