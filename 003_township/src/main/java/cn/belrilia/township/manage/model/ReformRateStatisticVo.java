/*
 * Carries one area's statistics: household counts for reformed and at-risk facility farming,
 * merchant patrol counts, and three rates as display strings with numeric twins. The reform-rate
 * string is derived from its counts through rateProcessing. Each numeric getter parses its
 * matching string getter, so callers can sort or compare rates as doubles.
 */
package cn.belrilia.township.manage.model;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * Lombok generates getters and setters for the other fields; the hand-written getters below take
 * their place for those fields.
 */
@Data
public class ReformRateStatisticVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 存储管各行政级别ID
     */
    private Long areaId;
    private Long areaId1;
    private Long areaId2;
    private Long areaId3;
    private Long areaId4;


    private String areaName;

    /**
     * 区域等级
     */
    private String areaLevel;

    /**
     * 是否为城市级别
     */
    private Boolean cityLevel = false;

    /**
     * 当前已改造设施农业家庭个数
     */
    private int huaxiangHasReformedNum;

    /**
     * 当前风险设施农业家庭个数
     */
    private int huaxiangRiskNum;

    /**
     * 城中村已改造农业家庭个数
     */
    private int cityHuaxiangHasReformedNum;

    /**
     * 城中村设施农业家庭总个数
     */
    private int cityHuaxiangRiskNum;

    /**
     * 当前完成改造率
     */
    private String currentHasReformedRate = "-";

    /**
     * 当前完成改造率 数据类型
     */
    private Double currentHasReformedRateV;


    /**
     * 自由承诺完成率
     */
    private String selfCommitRate = "-";

    /**
     * 自由承诺完成率 数据类型
     */
    private Double selfCommitRateV;

    // 需要巡查商户数
    private int needPatrolBusinessCNum;

    /**
     * 当前需要巡查商户数
     */
    private int needPatrolCurrBusinessCNum;

    /**
     * 巡查周期内已巡商户数量
     */
    private int patrolledCNum;

    /**
     * 当前巡查覆盖率
     */
    private String patrolCoverRate = "-";

    /**
     * 当前巡查覆盖率 数据类型
     */
    private Double patrolCoverRateV;


    /**
     * 当前完成改造率 string
     *
     * @return 当前完成改造率 string
     */
    public String getCurrentHasReformedRate() {
        // Recomputed from the two counts on each call, so a value set into the field is not what
        // this returns; 3 reformed of 8 gives "37.50%", and a null rate gives "-".
        BigDecimal result = rateProcessing(this.huaxiangHasReformedNum, this.huaxiangRiskNum);
        return result == null ? "-" : result + "%";
    }

    /**
     * 获取改造率 BigDecimal
     *
     * @return BigDecimal
     */
    public BigDecimal getHasReformedRate() {
        return rateProcessing(this.huaxiangHasReformedNum, this.huaxiangRiskNum);
    }

    /**
     * numerator 占 denominator 的百分比，保留两位小数；denominator 为 0 时返回 null
     */
    public BigDecimal rateProcessing(int numerator, int denominator) {
        boolean numeratorZero = (numerator == 0);
        boolean denominatorZero = (denominator == 0);
        // A zero total yields null, which callers show as "-"; zero reformed of a non-zero total
        // gives 0.00.
        if (numeratorZero && denominatorZero) {
            return null;
        } else if (numeratorZero) {
            return new BigDecimal("0.00");
        } else if (denominatorZero) {
            return null;
        }
        // Scaling by 100 before dividing keeps the two decimals exact; 2 of 3 becomes 200/3,
        // rounded half-up to 66.67.
        return new BigDecimal(numerator).multiply(new BigDecimal(100))
                .divide(new BigDecimal(denominator), 2, RoundingMode.HALF_UP);
    }

    public Double getCurrentHasReformedRateV() {
        // Drops the trailing percent sign and parses the rest, so "37.50%" becomes 37.5; "-" or
        // text without a percent sign gives 0.0.
        if (!Objects.equals(getCurrentHasReformedRate(), "-") && getCurrentHasReformedRate().contains("%")) {
            return Double.parseDouble(getCurrentHasReformedRate().substring(0, getCurrentHasReformedRate().length() - 1));
        }
        return 0.0;
    }

    public Double getSelfCommitRateV() {
        // Parses the stored string from the Lombok getter rather than a computed one.
        if (!Objects.equals(getSelfCommitRate(), "-") && getSelfCommitRate().contains("%")) {
            return Double.parseDouble(getSelfCommitRate().substring(0, getSelfCommitRate().length() - 1));
        }
        return 0.0;
    }

    public Double getPatrolCoverRateV() {
        // Parses the stored coverage string the same way.
        if (!Objects.equals(getPatrolCoverRate(), "-") && getPatrolCoverRate().contains("%")) {
            return Double.parseDouble(getPatrolCoverRate().substring(0, getPatrolCoverRate().length() - 1));
        }
        return 0.0;
    }
}
