/*
 * Holds the number of companies at each of eight risk levels and derives, for each level, its
 * share of the total as a percentage string. Every rate getter sums the eight counts through
 * total() and returns "-" when that sum is not positive (isNormal), so an all-zero distribution
 * never divides by zero. Lombok @Data generates the count accessors that the rate getters call.
 * The hand-written rate getters stand in place of generated ones, so a value put into a rate field
 * by its setter is not what its getter returns.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;
import java.text.NumberFormat;

import lombok.Data;

@Data
public class EnterpriseRiskDistributionVo implements Serializable {
    private static final long serialVersionUID = -9081677119322230967L;
    /**
     * 1级风险企业数量
     */
    private Integer oneRiskCompanyNum = 0;

    private Integer twoRiskCompanyNum = 0;
    /**
     * 3级风险企业数量
     */
    private Integer threeRiskCompanyNum = 0;

    private Integer fourRiskCompanyNum = 0;
    /**
     * 5级风险企业数量
     */
    private Integer fiveRiskCompanyNum = 0;

    private Integer sixRiskCompanyNum = 0;
    /**
     * 7级风险企业数量
     */
    private Integer sevenRiskCompanyNum = 0;

    /**
     * 8级风险企业数量
     */
    private Integer eightRiskCompanyNum = 0;

    /**
     * These fields only hold values given through setters; the getters below compute the rate
     * afresh.
     */
    private String oneRiskCompanyNumRate;

    private String twoRiskCompanyNumRate;
    private String threeRiskCompanyNumRate;
    private String fourRiskCompanyNumRate;
    private String fiveRiskCompanyNumRate;
    private String sixRiskCompanyNumRate;
    private String sevenRiskCompanyNumRate;
    private String eightRiskCompanyNumRate;

    /**
     * With one = 1 and the eight counts summing to 3, the ratio is 0.3333..., formatted as 33.33%
     * in a locale such as en-US. Raising the minimum fraction digits to 2 also lifts the maximum,
     * so two decimals always appear. The symbols depend on the default locale.
     */
    public String getOneRiskCompanyNumRate(){
        if (!isNormal()) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        // The double cast avoids integer division, which would give 0 for every level below the
        // whole total.
        return nf.format((double) getOneRiskCompanyNum() / this.total());
    }
    public String getTwoRiskCompanyNumRate(){
        if (!isNormal()) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format((double) getTwoRiskCompanyNum() / this.total());
    }
    public String getThreeRiskCompanyNumRate(){
        if (!isNormal()) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format((double) getThreeRiskCompanyNum() / this.total());
    }
    public String getFourRiskCompanyNumRate(){
        if (!isNormal()) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format((double) getFourRiskCompanyNum() / this.total());
    }
    public String getFiveRiskCompanyNumRate(){
        if (!isNormal()) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format((double) getFiveRiskCompanyNum() / this.total());
    }
    public String getSixRiskCompanyNumRate(){
        if (!isNormal()) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format((double) getSixRiskCompanyNum() / this.total());
    }
    public String getSevenRiskCompanyNumRate(){
        if (!isNormal()) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format((double) getSevenRiskCompanyNum() / this.total());
    }
    public String getEightRiskCompanyNumRate(){
        if (!isNormal()) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format((double) getEightRiskCompanyNum() / this.total());
    }



    /**
     * False only when every count is 0, since counts are not expected to be negative. That is the
     * case in which the rate getters return "-".
     */
    public boolean isNormal(){
        return this.total() > 0 ? true:false;
    }

    public Integer total() {
        return oneRiskCompanyNum + twoRiskCompanyNum +
                threeRiskCompanyNum + fourRiskCompanyNum +
                fiveRiskCompanyNum + sixRiskCompanyNum +
                sevenRiskCompanyNum + eightRiskCompanyNum;
    }
}
