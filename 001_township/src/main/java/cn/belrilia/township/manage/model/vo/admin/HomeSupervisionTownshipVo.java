/*
 * Lombok-generated holder for one area's rectification statistics. Its rate is derived on each
 * read from reformedNum over riskNum: getRate and getRateNum both call rateProcessing, so the
 * getter recomputes rather than returning a stored rateNum. The rank setters turn -1 into null.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.Data;

/**
 * 整改雷达-乡镇数据统计
 */
@Data
public class HomeSupervisionTownshipVo implements Serializable {

    private static final long serialVersionUID = 7247018592405266602L;

    /**
     * 区域id 乡镇id
     */
    private Long areaId;

    /**
     * 区域id 街道id
     */
    private Long areaId1;

    /**
     * 区域id 市id
     */
    private Long areaId2;

    /**
     * 区域id 县id
     */
    private Long areaId3;


    /**
     * 区域id
     */
    private Long areaId4;

    /**
     * areaName
     */
    private String areaName;

    /**
     * 整改率
     */
    private String rate;


    /**
     * 整改率
     */
    private BigDecimal rateNum;
    /**
     * 当前市排名
     */
    private Integer rankCity;

    /**
     * 当前省份排名
     */
    private Integer rankProvince;

    /**
     * 已整改数（已录入整改报告）
     */
    private Integer reformedNum = 0;

    /**
     * 风险隐患数
     */
    private Integer riskNum = 0;

    /**
     * 公司一类问题
     */
    private Integer unPatrolCompany1;

    /**
     * 公司二类问题
     */
    private Integer unPatrolCompany2;

    /**
     * 一般企业数量
     */
    private Integer normalCompanyNum = 0;

    /**
     * 停工企业数量
     */
    private Integer suspensionCompanyNum = 0;

    // 没有数据是返回横杠
    public String getRate() {
        // Appends a percent sign to the computed rate, e.g. 3 reformed of 4 risks gives "75.00%".
        // It shows "-" when the rate is null, meaning risks are zero while reformed is not.
        BigDecimal result = rateProcessing(reformedNum, riskNum);
        return result == null ? "-" : result + "%";
    }

    // 没有数据是返回null
    public BigDecimal getRateNum() {
        return rateProcessing(reformedNum, riskNum);
    }

    /**
     * Returns numerator*100/denominator to two decimals, rounding half up. The zero-numerator
     * check runs first, so 0 over 0 yields 0.00, not null.
     */
    public BigDecimal rateProcessing(int numerator, int denominator) {
        boolean numeratorZero = numerator == 0;
        boolean denominatorZero = denominator == 0;
        if (numeratorZero) {
            return new BigDecimal("0.00");
        }
        if (denominatorZero) {
            return null;
        }
        // Multiplying before dividing keeps precision: 1 of 3 becomes 100/3 = 33.33.
        return new BigDecimal(numerator)
                .multiply(new BigDecimal(100))
                .divide(new BigDecimal(denominator), 2, RoundingMode.HALF_UP);
    }

    /**
     * 有效巡检的街道数量
     */
    private Integer street;

    /**
     * 待巡检
     */
    private Integer street2;

    /**
     * 人口
     */
    private Integer peopleNum;

    public HomeSupervisionTownshipVo() {
    }

    /**
     * Sets only the ids and rateNum; the counts keep their zero defaults, so getRateNum on such an
     * object returns 0.00.
     */
    public HomeSupervisionTownshipVo(Long areaId, Long areaId1, Long areaId2, BigDecimal rateNum) {
        this.areaId = areaId;
        this.areaId1 = areaId1;
        this.areaId2 = areaId2;
        this.rateNum = rateNum;
    }

    /**
     * A rank of -1 is stored as null, as is null itself; setRankProvince below applies the same
     * rule.
     */
    public void setRankCity(Integer rankCity) {
        this.rankCity = rankCity != null && rankCity != -1 ? rankCity : null;
    }

    public void setRankProvince(Integer rankProvince) {
        this.rankProvince = rankProvince != null && rankProvince != -1 ? rankProvince : null;
    }
}
