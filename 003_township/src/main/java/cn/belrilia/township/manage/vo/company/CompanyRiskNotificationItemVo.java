/*
 * Describes one issue listed on a risk notification card, linking the patrol, the reform and the
 * reform record by their ids. Each of the three Date fields has a matching display string. The
 * display string is not read from its stored field; its getter rebuilds it from the Date on each
 * call.
 */
package cn.belrilia.township.manage.vo.company;

import cn.belrilia.common.util.date.DateUtil;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 具体巡查项
 **/
@Data
public class CompanyRiskNotificationItemVo implements Serializable {

    private static final long serialVersionUID = -7854089995070485041L;

    /**
     * 巡查编号
     */
    private Long patrolId;

    /**
     * 整改编号
     */
    private Long reformId;

    /**
     * 整改记录编号
     */
    private Long reformRecordId;

    /**
     * 隐患或问题或事故名称
     */
    private String reformName;

    /**
     * 发现时间
     */
    private Date findTime;

    /**
     * 发现时间(实际显示)
     */
    private String findTimeStr;

    /**
     * 实际完成日期
     */
    private Date actualFinishTime;

    /**
     * 实际完成日期(实际展示)
     */
    private String actualFinishTimeStr;

    /**
     * 验收时间
     */
    private Date acceptanceDate;

    /**
     * 验收时间(实际展示)
     */
    private String acceptanceDateStr;

    /**
     * 整改措施
     */
    private String reformMeasure;

    /**
     * The same rule holds for all three display getters. The text is derived from the Date,
     * formatted as year/month/day with slashes, or "-" when the Date is null. Values passed to the
     * String setters are therefore never returned by these getters.
     */
    public String getFindTimeStr() {
        if (Objects.isNull(this.findTime)) {
            return "-";
        }
        return DateUtil.format(this.findTime, "yyyy/MM/dd");
    }

    public String getActualFinishTimeStr() {
        if (Objects.isNull(this.actualFinishTime)) {
            return "-";
        }
        return DateUtil.format(this.actualFinishTime, "yyyy/MM/dd");
    }

    public String getAcceptanceDateStr() {
        if (Objects.isNull(this.acceptanceDate)) {
            return "-";
        }
        return DateUtil.format(this.acceptanceDate, "yyyy/MM/dd");
    }

}
