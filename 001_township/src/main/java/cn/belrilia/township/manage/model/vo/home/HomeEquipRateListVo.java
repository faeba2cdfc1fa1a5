package cn.belrilia.township.manage.model.vo.home;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.Data;

@Data
public class HomeEquipRateListVo implements Serializable {

    private static final long serialVersionUID = 3059360570713456922L;

    private Long areaId;

    private Long areaId1;

    private Long areaId2;

    private String areaName;

    private Integer peopleNum;

    private Integer street;

    private Integer street2;

    private String equipRate;

    /**
     * Computed from street and street2 on every call, so the stored equipRate field is never read
     * here. A null rate, or an unset count, becomes "-", otherwise the value gets a "%" suffix.
     */
    public String getEquipRate() {
        BigDecimal result = street == null || street2 == null ? null : rateProcessing(street, street2);
        return result == null ? "-" : result + "%";
    }

    /**
     * 计算 numerator/denominator 的百分比，保留两位小数；numerator 为 0 时返回 0.00，denominator 为 0 时返回 null
     */
    public BigDecimal rateProcessing(int numerator, int denominator) {
        boolean numeratorZero = numerator == 0;
        boolean denominatorZero = denominator == 0;
        // The zero numerator is checked first, so 0 over 0 yields 0.00 rather than null.
        if (numeratorZero) {
            return new BigDecimal("0.00");
        }
        if (denominatorZero) {
            return null;
        }

        // Multiplying by 100 before dividing keeps two decimals of the percentage. For example, 1
        // and 3 give 33.33.
        return new BigDecimal(numerator).multiply(new BigDecimal(100))
                .divide(new BigDecimal(denominator), 2, RoundingMode.HALF_UP);


    }
}
