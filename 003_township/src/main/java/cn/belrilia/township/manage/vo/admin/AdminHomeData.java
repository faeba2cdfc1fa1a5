/*
 * Holds the self-check board figures for one entity: a name and address, percentages kept as
 * ready-formatted strings, a last update date, and Integer counts that default to zero rather than
 * null. Lombok @Data generates the accessors. The three-argument setAcceptRiskPercent derives
 * acceptRiskPercent from counts rather than taking a string.
 */
package cn.belrilia.township.manage.vo.admin;

import cn.hutool.core.util.NumberUtil;
import lombok.Data;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * 安全自查 看板信息
 */
@Data
public class AdminHomeData implements Serializable {

    private static final long serialVersionUID = -3108145319675065718L;


    private String name;

    private String address;

    private String selfCheckPercent;

    private Integer acceptRiskNum = 0;

    private String acceptRiskPercent;

    private Date lastUpdateDate;

    private Integer patrolCompanyNum = 0;

    private Integer unPatrolCompanyNum = 0;

    private Integer unPatrolCompanyNum1 = 0;

    private Integer unPatrolCompanyNum2 = 0;

    private Integer companyNum = 0;

    private Integer companyNum1 = 0;

    private Integer companyNum2 = 0;

    private Integer unacceptRiskNum = 0;

    private Integer unReformRiskNum = 0;

    private Integer reformRiskNum = 0;

    /**
     * 安全自查通过率计算方式
     * 安全自查通过率    通过数量/(已整改数量+未巡查状态企业数*4)
     *
     * @param acceptRiskNum
     * @param reformRiskNum
     * @param unPatrolCompanyNum
     */
    public void setAcceptRiskPercent(Integer acceptRiskNum, Integer reformRiskNum, Integer unPatrolCompanyNum) {
        // With no reformed risks the method returns early, leaving acceptRiskPercent as it was.
        if (reformRiskNum == null || reformRiskNum == 0) {
            return;
        }
        unPatrolCompanyNum = unPatrolCompanyNum == null ? 0 : unPatrolCompanyNum;
        // The percent pattern multiplies by 100 and keeps one decimal, and the 3-place division
        // gives exactly that precision.
        DecimalFormat df = new DecimalFormat("0.0%");
        // Example: accepted 6, reformed 10 and unpatrolled 5 give 6/(10+20)=0.200, which is
        // formatted as 20.0%.
        Integer count = reformRiskNum + unPatrolCompanyNum * 4;
        this.acceptRiskPercent = df.format(NumberUtil.div(acceptRiskNum, count, 3));
    }


}
