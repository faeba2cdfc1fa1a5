/*
 * Carries one area's reform, self-commitment and patrol counts and rates. The reform rate is
 * recomputed on each read from the reformed and risk counts via rateProcessing. The other two rate
 * strings hold whatever was set, defaulting to "-". Each ...V getter turns its rate string into a
 * number by dropping the trailing percent sign.
 */
package cn.belrilia.township.manage.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import lombok.Data;

@Data
public class ReformRateStatisticVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long areaId;

    private Long areaId1;
    private Long areaId2;
    private Long areaId3;
    private Long areaId4;

    private String areaName;
    private String areaLevel;

    private Boolean cityLevel = false;

    /**
     * 当前花乡已整治户数
     */
    private int huaxiangHasReformedNum;

    /**
     * 当前花乡风险业户数
     */
    private int huaxiangRiskNum;

    /**
     * 当前县城花乡已整治户数
     */
    private int cityHuaxiangHasReformedNum;

    /**
     * 当前县城风险业户数
     */
    private int cityHuaxiangRiskNum;

    /**
     * 当前整治率
     */
    private String currentHasReformedRate = "-";
    private Double currentHasReformedRateV;

    /**
     * 自查承诺率
     */
    private String selfCommitRate = "-";
    private Double selfCommitRateV;


    /**
     * 应巡查业户数(产废)
     */
    private int needPatrolBusinessCNum;


    /**
     * 应巡查业户数(当前)
     */
    private int needPatrolCurrBusinessCNum;


    /**
     * 已巡查业户数
     */
    private int patrolledCNum;

    /**
     * 巡查覆盖率
     */
    private String patrolCoverRate = "-";
    private Double patrolCoverRateV;


    /**
     * Ignores the stored field: 3 reformed of 8 at risk gives "37.50%", and a null result from
     * rateProcessing gives "-".
     */
    public String getCurrentHasReformedRate() {
        BigDecimal result = rateProcessing(huaxiangHasReformedNum, huaxiangRiskNum);
        return result == null ? "-" : result + "%";
    }

    public BigDecimal getHasReformedRate(){
        return rateProcessing(huaxiangHasReformedNum, huaxiangRiskNum);
    }

    /**
     * Returns numerator as a percentage of denominator at scale 2, rounded half up, so 1 of 3
     * gives 33.33. Both zero, or only the denominator zero, gives null; a zero numerator over a
     * nonzero denominator gives 0.00.
     */
    public BigDecimal rateProcessing(int numerator, int denominator){
        boolean numeratorZero = numerator == 0;
        boolean denominatorZero = denominator == 0;
        if (numeratorZero && denominatorZero){
            return null;
        } else if(numeratorZero){
            return new BigDecimal("0.00");
        } else if(denominatorZero){
            return null;
        }
        return new BigDecimal(numerator)
                .multiply(new BigDecimal(100))
                .divide(new BigDecimal(denominator), 2, RoundingMode.HALF_UP);
    }

    /**
     * Reads the computed rate string rather than the stored field, so "37.50%" yields 37.5 and "-"
     * yields 0.0.
     */
    public Double getCurrentHasReformedRateV() {
        if (!Objects.equals(getCurrentHasReformedRate(), "-")
                && getCurrentHasReformedRate().contains("%")) {
            return Double.parseDouble(getCurrentHasReformedRate().substring(0, getCurrentHasReformedRate().length() - 1));
        } else {
            return 0.0;
        }
    }

    public Double getSelfCommitRateV() {
        if (!Objects.equals(getSelfCommitRate(), "-")
                && getSelfCommitRate().contains("%")) {
            return Double.parseDouble(getSelfCommitRate().substring(0, getSelfCommitRate().length() - 1));
        } else {
            return 0.0;
        }
    }

    /**
     * Relies on patrolCoverRate having been set with a percent sign; any other value, including
     * the default "-", gives 0.0.
     */
    public Double getPatrolCoverRateV() {
        if (!Objects.equals(getPatrolCoverRate(), "-")
                && getPatrolCoverRate().contains("%")) {
            return Double.parseDouble(getPatrolCoverRate().substring(0, getPatrolCoverRate().length() - 1));
        } else {
            return 0.0;
        }
    }
}
