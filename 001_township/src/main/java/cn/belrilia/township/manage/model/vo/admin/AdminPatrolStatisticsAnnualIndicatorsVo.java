/*
 * Holds one area's annual patrol counts and works out three patrol-rate strings from them when
 * they are read. Each count starts at zero. Each rate getter ignores its own stored field. It
 * divides a patrolled count by its base count and formats the result as a percentage with at least
 * two fraction digits. It returns "-" when either count is null or the base is zero. Lombok
 * supplies the other accessors.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.text.NumberFormat;

import lombok.Data;

@Data
public class AdminPatrolStatisticsAnnualIndicatorsVo implements Serializable {
    private static final long serialVersionUID = 5632455259415123490L;
    /**
     <p>机构id</p>
    */
    private Long areaId;
    /**
     <p>机构名称</p>
    */
    private String areaName;
    /**
     <p>云巡范围年度指标被检查单位总数</p>
    */
    private Integer companyNum = 0;
    /**
     <p>正常开业云巡范围年度指标在册正常开业企业户数</p>
    */
    private Integer normalCompanyNum = 0;
    /**
     <p>正常开业实时户数</p>
    */
    private Integer normalCompanyCurrNum = 0;
    /**
     <p>停业关闭云巡范围年度指标在册停业关闭企业户数</p>
    */
    private Integer suspensionCompanyNum = 0;
    /**
     <p>已巡检被检查单位数</p>
    */
    private Integer patroledCompanyNum = 0;
    /**
     <p>巡检正常开业企业户数</p>
    */
    private Integer patroledNormalCompanyNum = 0;
    /**
     <p>巡检停业关闭企业户数</p>
    */
    private Integer patroledSuspensionCompanyNum = 0;

    /**
     <p>云巡范围应完成巡检当年户数</p>
    */
    private Integer allCompanyNum = 0;
    /**
     <p>云巡范围应改变巡检应完成巡检当年正常开业企业户数</p>
    */
    private Integer allNormalCompanyNum = 0;
    /**
     <p>云巡范围应改变巡检应完成巡检当年停业关闭企业户数</p>
    */
    private Integer allSuspensionCompanyNum = 0;
    /**
     <p>巡检率(巡检单位数/应巡检单位数)</p>
    */
    private String patroaledCompanyRate;
    /**
     <p>巡检率(正常开业企业巡检数/正常开业企业户数)</p>
    */
    private String normalPatroaledCompanyRate;
    /**
     <p>巡检率(停业关闭巡检数/停业关闭企业户数)</p>
    */
    private String suspensionPatroaledCompanyRate;

    /**
     * Overall rate: patroledCompanyNum over companyNum. For example, in an English locale, 3
     * patrolled out of 8 gives 0.375, formatted as "37.50%".
     */
    public String getPatroaledCompanyRate() {
        // Without the zero check, the double division would give Infinity or NaN instead of "-".
        if ((this.patroledCompanyNum != null) && (this.companyNum != null) && this.companyNum != 0) {
            NumberFormat nf  = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(2);
            return  nf.format(this.patroledCompanyNum.doubleValue() / this.companyNum);
        } else {
            return "-";
        }
    }

    /**
     * The base here is normalCompanyNum, not allNormalCompanyNum. For example, 0 patrolled out of
     * 5 gives "0.00%".
     */
    public String getNormalPatroaledCompanyRate() {
        if ((this.patroledNormalCompanyNum != null) && (this.normalCompanyNum != null) && this.normalCompanyNum != 0) {
            NumberFormat nf  = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(2);
            return nf.format(this.patroledNormalCompanyNum.doubleValue() / this.normalCompanyNum);
        } else {
            return "-";
        }
    }

    /**
     * The base here is suspensionCompanyNum, not allSuspensionCompanyNum. A null or zero base
     * gives "-".
     */
    public String getSuspensionPatroaledCompanyRate() {
        if ((this.patroledSuspensionCompanyNum != null) && (this.suspensionCompanyNum != null) && this.suspensionCompanyNum != 0) {
            NumberFormat nf  = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(2);
            return nf.format(this.patroledSuspensionCompanyNum.doubleValue() / this.suspensionCompanyNum);
        } else {
            return "-";
        }
    }
}
