/*
 * Holds one area's patrol progress for an admin statistics view: its identity, its counts of
 * patrol items and companies, and four percentage strings. Lombok @Data generates the accessors,
 * but the four rate getters below are written by hand. They compute their result from the count
 * fields on each call and do not read the stored rate strings. The company counts default to 0, so
 * their rates show "-" until a nonzero total is set.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Date;

import lombok.Data;

/**
 * 责任单位巡查进度
 *
 */
@Data
public class AdminPatrolStatisticsVo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class's fields.
     */
    private static final long serialVersionUID = 5632455259415123490L;

    /** 部门ID **/
    private Long areaId;
    /** 部门名称 **/
    private String areaName;
    /** 部门级别 **/
    private Integer areaLevel;

    /** 已整改巡查项数 **/
    private Integer rectifiedNum;
    /** 重大风险巡查项数 **/
    private Integer riskNum;
    /** 已解除巡查项数 **/
    private Integer resolvedNum;
    /** 停产整顿(整改完成)企业个数 **/
    private Integer rectificationRate1;
    /** 停产整顿企业个数 **/
    private Integer rectificationRate2;
    /** 停产整顿整改完成率 **/
    private String rectificationRate;
    /** 待整改 **/
    private Integer toBeRectifiedNum;
    /** 待验收 **/
    private Integer toBeAccepted;
    /** 逾期未整改 **/
    private Integer overdueNotRectifiedNum;
    /** 逾期未验收 **/
    private Integer overdueNotAcceptedNum;
    /** 红色预警通知单 **/
    private Integer redAlertNum;
    /** 执法立案 **/
    private Integer startEnforcementNum;

    /** 有专职安全管理人员镇区数 **/
    private Integer subAreaNum = 0;
    /** 有专职安全管理人员园区数 **/
    private Integer hasStaffAreaNum = 0;
    /** 园区专职安全管理人员数 */
    private Integer hasStaffAreaNum17;
    /** 镇区专职安全管理人员数 */
    private Integer hasStaffAreaNum18;
    /** 专职安全管理人员数 */
    private Integer staffNum;
    /** 企业个数 **/
    private Integer companyNum = 0;
    /** 正常生产 **/
    private Integer normalCompanyNum = 0;
    /** 正常生产(当前) **/
    private Integer normalCompanyCurrNum = 0;
    /** 停产整顿 **/
    private Integer suspensionCompanyNum = 0;
    /** 已巡查企业个数 **/
    private Integer patroledCompanyNum = 0;
    /** 已巡查正常生产个数 **/
    private Integer patroledNormalCompanyNum = 0;
    /** 已巡查停产整顿个数 **/
    private Integer patroledSuspensionCompanyNum = 0;
    /** 小面积区域全部企业总数 */
    private Integer allLT4AreaCompanyNum = 0;
    /** 全部应巡查企业的总数 */
    private Integer allCompanyNum = 0;
    /** 全部应巡查正常生产企业的总数 */
    private Integer allNormalCompanyNum = 0;
    /** 全部应巡查停产整顿企业的总数 */
    private Integer allSuspensionCompanyNum = 0;
    /** 镇街巡查的企业个数 */
    private Integer irCompanyNum = 0;
    /** 镇街巡巡查的正常生产企业个数 */
    private Integer irNormalCompanyNum = 0;
    /** 镇街巡查的停产整顿企业个数 */
    private Integer irSuspensionCompanyNum = 0;
    /** 镇街巡查的该街道已巡查企业个数 */
    private Integer irPatroledCompanyNum = 0;
    /** 镇街巡查的该街道已巡查的正常生产企业个数 */
    private Integer irPatroledNormalCompanyNum = 0;
    /** 镇街巡查的该街道已巡查的停产整顿企业个数 */
    private Integer irPatroledSuspensionCompanyNum = 0;


    /** 自查完成率 **/
    private String selfInspectionRate;
    /** 企业巡查率 **/
    private String patroaledCompanyRate;
    /** 正常生产企业巡查率 **/
    private String normalPatroaledCompanyRate;
    /** 停产整顿企业巡查率 **/
    private String suspensionPatroaledCompanyRate;
    /** 最后巡查时间 **/
    private Date lastPatrolTime;
    /** 最后更新时间 **/
    private Date lastUpdateTime;
    /** 所属组织 */
    private Integer belongType;

    /**
     * 停产整顿整改完成率
     */
    public String getRectificationRate(){
        // A missing count or a zero denominator yields "-". Dividing doubles by zero would not
        // throw; it would format as an infinity or NaN symbol instead of a rate.
        if (rectificationRate1 == null || rectificationRate2 == null || rectificationRate2 == 0){
            return "-";
        }

        // The percent formatter uses the default locale and multiplies the ratio by 100 before
        // adding the percent sign.
        NumberFormat nf = NumberFormat.getPercentInstance();
        // Raising the minimum also raises the formatter's default maximum of 0 fraction digits, so
        // results always have exactly two decimals. For example, 1 of 3 formats as 33.33% in an
        // English locale.
        nf.setMinimumFractionDigits(2 );
        // The counts are widened to double so that integer division does not truncate; 3 of 8
        // gives 0.375, shown as 37.50%.
        return nf.format(rectificationRate1.doubleValue() / rectificationRate2.doubleValue());
    }

    /**
     * 企业巡查率 = 已巡查企业个数 / 企业个数
     */
    public String getPatroaledCompanyRate(){
        // companyNum starts at 0, so this rate is "-" until a positive company total is set. The
        // patrolled count is not capped, so values above the total produce rates over 100%.
        if (patroledCompanyNum == null || companyNum == null || companyNum == 0){
            return "-";
        }

        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2 );
        // Same calculation as the rectification rate, for example 5 patrolled of 20 companies
        // gives 25.00%.
        return nf.format(patroledCompanyNum.doubleValue() / companyNum.doubleValue());
    }

    /**
     * 正常生产企业巡查率 = 已巡查正常生产企业个数 / 正常生产企业个数
     */
    public String getNormalPatroaledCompanyRate(){
        // Uses only the normalCompanyNum total, not normalCompanyCurrNum or allNormalCompanyNum.
        if (patroledNormalCompanyNum == null || normalCompanyNum == null || normalCompanyNum == 0){
            return "-";
        }

        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2 );
        return nf.format(patroledNormalCompanyNum.doubleValue() / normalCompanyNum.doubleValue());
    }

    /**
     * 停产整顿企业巡查率 = 已巡查停产整顿企业个数 / 停产整顿企业个数
     */
    public String getSuspensionPatroaledCompanyRate(){
        // Uses suspensionCompanyNum as the denominator; the separate all- and ir-prefixed
        // suspension totals play no part here.
        if (patroledSuspensionCompanyNum == null || suspensionCompanyNum == null || suspensionCompanyNum == 0){
            return "-";
        }

        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2 );
        // For example, 2 patrolled of 4 suspended companies gives 50.00%.
        return nf.format(patroledSuspensionCompanyNum.doubleValue() / suspensionCompanyNum.doubleValue());
    }
}
