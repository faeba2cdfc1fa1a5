/*
 * Holds an area's patrol figures, with the patrol rate derived from reformedNum over riskNum
 * instead of stored. getRate formats that rate as a percent string, while getRateNum prefers an
 * explicit rateNum when one was supplied. The rank setters turn -1 into null, and both counts must
 * stay non-null because they unbox to int.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class HomeSupervisionTownshipVo implements Serializable {

    private static final long serialVersionUID = 7247018592405266602L;

    private Long areaId;

    private Long areaId1;

    private Long areaId2;

    private Long areaId3;

    private Long areaId4;

    private String areaName;

    /**
     * 巡查率
     */
    private String rate;
    /**
     * 巡查率数值
     */
    private BigDecimal rateNum;

    /**
     * 市级别排名
     */
    private Integer rankCity;
    /**
     * 省级别排名
     */
    private Integer rankProvince;

    /**
     * 已巡查企业数量
     */
    private Integer reformedNum = 0;
    /**
     * 风险企业总数
     */
    private Integer riskNum = 0;
    /**
     * 未巡查企业，一次未巡查
     */
    private Integer unPatrolCompany1;
    /**
     * 未巡查企业，二次未巡查
     */
    private Integer unPatrolCompany2;
    /**
     * 正常企业
     */
    private Integer normalCompanyNum = 0;
    /**
     * 停工停产企业
     */
    private Integer suspensionCompanyNum = 0;
    /**
     * 巡查街道数量
     */
    private Integer street;
    /**
     * 巡查第二街道数量
     */
    private Integer street2;
    /**
     * 人数
     */
    private Integer peopleNum;



    /**
     * Ignores any explicit rateNum. For example, 3 of 8 gives "37.50%", and a riskNum of 0 with a
     * non-zero reformedNum gives "-".
     */
    public String getRate() {
        BigDecimal decimal = rateProcessing(reformedNum, riskNum);
        return decimal == null ? "-" : decimal + "%";
    }

    /**
     * A rateNum passed to the constructor or setter; without one, recomputed from the counts.
     */
    public BigDecimal getRateNum() {
        return rateNum != null ? rateNum : rateProcessing(reformedNum, riskNum);
    }

    /**
     * A zero reformed count is checked before a zero risk count, so 0 of 0 yields 0.00 rather than
     * null. Otherwise the percent is rounded half-up to two decimals, so 1 of 3 gives 33.33.
     */
    public BigDecimal rateProcessing(int reformedNum, int riskNum) {
        boolean reformedIsZero = reformedNum == 0;
        boolean riskIsZero = riskNum == 0;
        if (reformedIsZero) {
            return new BigDecimal("0.00");
        }
        if (riskIsZero) {
            return null;
        }

        return new BigDecimal(reformedNum).multiply(new BigDecimal(100)).divide(new BigDecimal(riskNum), 2, RoundingMode.HALF_UP);
    }

    /**
     * Sets only three ids and rateNum; the counts keep their 0 defaults, and areaId3, areaId4, the
     * name and both ranks stay null.
     */
    public HomeSupervisionTownshipVo(Long areaId, Long areaId1, Long areaId2, BigDecimal rateNum) {
        this.areaId = areaId;
        this.areaId1 = areaId1;
        this.areaId2 = areaId2;
        this.rateNum = rateNum;
    }

    /**
     * A -1 is treated like null, so -1 is never stored as a rank; setRankProvince below applies
     * the same rule.
     */
    public void setRankCity(Integer rankCity) {
        this.rankCity = rankCity == null || rankCity == -1 ? null : rankCity;
    }

    public void setRankProvince(Integer rankProvince) {
        this.rankProvince = rankProvince == null || rankProvince == -1 ? null : rankProvince;
    }
}
