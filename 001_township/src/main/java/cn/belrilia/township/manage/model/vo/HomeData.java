/*
 * Holds one place's home-page summary, with company and risk counts defaulting to zero and
 * percentages kept as formatted strings. Lombok's @Data generates the accessors, and the extra
 * three-argument setter derives the accepted-risk percentage from its arguments, not from the
 * fields.
 */
package cn.belrilia.township.manage.model.vo;

import cn.hutool.core.util.NumberUtil;

import java.text.DecimalFormat;
import java.util.Date;

import lombok.Data;

@Data
public class HomeData {
    private String name;
    private String address;
    private String selfCheckPercent;
    private Integer acceptRiskNum = 0;
    private String acceptRiskPercent;
    private Date lastUpdateDate;
    private Integer patrolCompanyNum = 0;
    private Integer unPatrolCompanyNum = 0;
    private Integer unPatrolCompanyNum1 = 0;
    private Integer unPatrolCompanyNum2 = 0;
    private Integer companyNum = 0;
    private Integer companyNum1 = 0;
    private Integer companyNum2 = 0;
    private Integer unacceptRiskNum = 0;
    private Integer unReformRiskNum = 0;
    private Integer reformRiskNum = 0;

    // Accepted risks as a share of reformed risks plus four per unpatrolled company; left unchanged when there are no reformed risks
    public void setAcceptRiskPercent(Integer acceptRiskNum, Integer reformRiskNum, Integer unPatrolCompanyNum) {
        // A null or zero reformed count would divide by zero, so the percentage keeps its previous
        // value, which starts as null.
        if (reformRiskNum == null || reformRiskNum == 0) return;
        unPatrolCompanyNum = unPatrolCompanyNum == null ? 0 : unPatrolCompanyNum;
        DecimalFormat percentFormat = new DecimalFormat("0.0%");
        // For example, 6 accepted, 10 reformed and 1 unpatrolled give 14, then 6/14 is 0.429 at
        // three decimals, formatted "42.9%".
        Integer sum = (reformRiskNum + unPatrolCompanyNum * 4);
        this.acceptRiskPercent = percentFormat.format(NumberUtil.div(acceptRiskNum, sum, 3));
    }
}
