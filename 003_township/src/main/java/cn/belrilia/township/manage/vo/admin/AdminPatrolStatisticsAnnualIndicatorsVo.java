/*
 * Holds one area's yearly patrol indicators: company counts split into normal and suspended, the
 * patrolled part of each, and three rate strings worked out from those counts when read. Lombok
 * supplies the other accessors, equality and toString, and every count starts at zero.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;
import java.text.NumberFormat;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class AdminPatrolStatisticsAnnualIndicatorsVo implements Serializable {

    private static final long serialVersionUID = 5632455259415123490L;

    private Long areaId;

    private String areaName;

    private Integer companyNum = 0;

    private Integer normalCompanyNum = 0;

    private Integer normalCompanyCurrNum = 0;

    private Integer suspensionCompanyNum = 0;

    private Integer patroledCompanyNum = 0;

    private Integer patroledNormalCompanyNum = 0;

    private Integer patroledSuspensionCompanyNum = 0;

    private Integer allCompanyNum = 0;

    private Integer allNormalCompanyNum = 0;

    private Integer allSuspensionCompanyNum = 0;

    /**
     * The three rate getters below compute from the counts and do not read these fields, so a
     * value passed to a setter here is not what the getter returns.
     */
    private String patroaledCompanyRate;

    private String normalPatroaledCompanyRate;

    private String suspensionPatroaledCompanyRate;

    // Rate getters compute a percentage with two decimals; "-" when the base count is missing or zero
    public String getPatroaledCompanyRate() {
        // The null checks stop an unboxing NullPointerException, and the zero check stops the
        // division from giving Infinity or NaN.
        if(patroledCompanyNum == null || companyNum == null || companyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        // For example, 3 patrolled out of 8 gives 0.375, shown as "37.50%" in common locales, and
        // 1 of 3 rounds to "33.33%".
        return nf.format((double)(patroledCompanyNum)/companyNum);
    }

    public String getNormalPatroaledCompanyRate() {
        if(patroledNormalCompanyNum == null || normalCompanyNum == null || normalCompanyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        // Same rule as the overall rate: the base is the normal companies only.
        return nf.format((double)(patroledNormalCompanyNum)/normalCompanyNum);
    }

    public String getSuspensionPatroaledCompanyRate() {
        if(patroledSuspensionCompanyNum == null || suspensionCompanyNum == null || suspensionCompanyNum == 0) {
            return "-";
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        // Same rule again: the base is the suspended companies only.
        return nf.format((double)(patroledSuspensionCompanyNum)/suspensionCompanyNum);
    }
}
