/*
 * Holds per-township or park figures: company counts, check progress and risk counts, with Lombok
 * generating the accessors. Percentages are derived as text. The two patrol-rate getters compute
 * theirs from company counts on every read, while the accept-risk rate is stored only when the
 * three-argument setter runs.
 */
package cn.belrilia.township.manage.model.vo;

import cn.hutool.core.util.NumberUtil;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;

import java.text.DecimalFormat;
import java.util.Date;

import lombok.Data;

@Data
public class HomeDataV2 {
    /**
     * 镇街、园区名称
     */
    @Desensitization(type = DesensitizationType.NAME)
    private String name;

    /**
     * 镇街、园区地址
     */
    private String address;
    /**
     * 自查工作完成率
     */
    private String selfCheckPercent;

    /**
     * 检查工作完成率
     */
    private String patrolPercent;

    /**
     * 检查工作完成率
     */
    private String patrolPercent2;

    private Integer patrolCompanyNum1 = 0;

    private Integer patrolCompanyNum2;

    /**
     * 风险化解率
     */
    private Integer acceptRiskNum = 0;
    /**
     * Stays null until a setter fills it; the three-argument setter leaves it untouched when the
     * risk total is null or zero.
     */
    private String acceptRiskPercent;

    private Date lastUpdateDate;

    /**
     * 已检查企业
     */
    private Integer patrolCompanyNum = 0;
    /**
     * 未检查企业
     */
    private Integer unPatrolCompanyNum = 0;

    private Integer unPatrolCompanyNum1 = 0;
    private Integer unPatrolCompanyNum2 = 0;
    /**
     * 检查计划企业总数
     */
    private Integer companyNum = 0;
    private Integer companyNum2 = 0;
    /**
     * 检查应完成企业第三次检查数
     */
    private Integer companyNum3 = 0;

    /**
     * 总企业数
     */
    private Integer companyNum1 = 0;

    /**
     * 不可接受风险数
     */
    private Integer unacceptRiskNum = 0;

    /**
     * 未完成整改风险
     */
    private Integer unReformRiskNum = 0;

    /**
     * 已完成整改风险
     */
    private Integer reformRiskNum = 0;

    /**
     * 四个风险总数
     */
    private Integer fourRiskNum = 0;

    public void setAcceptRiskPercent(Integer acceptRiskNum, Integer fourRiskNum, Integer unPatrolCompanyNum) {
        // 风险总数为空或为0时保持原值不变
        if (fourRiskNum == null || fourRiskNum == 0) {
            return;
        }
        DecimalFormat format = new DecimalFormat("0.00%");
        // The ratio is rounded to four decimals before formatting, so 3 of 8 gives 0.375, which
        // reads "37.50%".
        this.acceptRiskPercent = format.format(NumberUtil.div(acceptRiskNum, fourRiskNum, 4));
    }

    /**
     * Computed on each read as patrolCompanyNum1 over companyNum1, so the stored patrolPercent
     * field is never returned; 45 of 60 gives "75.00%".
     */
    public String getPatrolPercent() {
        // A zero total returns "-" instead of dividing by zero.
        if (companyNum1 == 0) {
            return "-";
        }
        DecimalFormat format = new DecimalFormat("0.00%");
        return format.format(NumberUtil.div(patrolCompanyNum1, companyNum1, 4));
    }

    /**
     * Same rule as getPatrolPercent, but with patrolCompanyNum2 as the numerator, still over
     * companyNum1.
     */
    public String getPatrolPercent2() {
        if (companyNum1 == 0) {
            return "-";
        }
        DecimalFormat format = new DecimalFormat("0.00%");
        return format.format(NumberUtil.div(patrolCompanyNum2, companyNum1, 4));
    }

}
