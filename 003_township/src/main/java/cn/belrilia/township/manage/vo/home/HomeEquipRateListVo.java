/*
 * Holds one area's row for the homepage equipment installation rate list, with Lombok generating
 * the accessors. The hand-written getEquipRate replaces the generated getter, so callers get a
 * rate computed from street and street2 instead of the stored equipRate field.
 */
package cn.belrilia.township.manage.vo.home;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 首页会议设备安装率
 *
 */
@Data
public class HomeEquipRateListVo implements Serializable {

    private static final long serialVersionUID = 3059360570713456922L;

    /**
     * 地区ID
     */
    private Long areaId;

    private Long areaId1;

    private Long areaId2;

    /**
     * 地区名称
     */
    private String areaName;

    /**
     * 该地区的台账人数
     */
    private Integer peopleNum;

    /**
     * 安装了设备的台账人数
     */
    private Integer street;

    private Integer street2;

    /**
     * 安装率
     */
    private String equipRate;

    public String getEquipRate() {
        // street is the numerator and street2 the denominator, and both must be non-null because
        // they are unboxed to int.
        BigDecimal result = rateProcessing(street, street2);
        // A null result (non-zero numerator over zero) becomes "-". For example, 3 of 8 gives
        // 37.50 and is returned as "37.50%".
        return result == null ? "-" : result + "%";
    }
    /**
     * 安装的百分比
     */
    public BigDecimal rateProcessing(int numerator, int denominator) {
        // The numerator == 0 check runs first, so 0 of 0 yields 0.00 rather than null.
        boolean numeratorZero = numerator == 0;
        boolean denominatorZero = denominator == 0;
        if (numeratorZero) {
            return new BigDecimal("0.00");
        }
        // 若denominator = 0，做除数无意义，为防报错，直接返回null
        if (denominatorZero) {
            return null;
        }
        // Multiplying by 100 before dividing keeps the two-decimal precision; for example, 1 of 3
        // gives 100/3, rounded HALF_UP to 33.33.
        return new BigDecimal(numerator).multiply(new BigDecimal(100)).divide(new BigDecimal(denominator), 2, RoundingMode.HALF_UP);
    }
}
