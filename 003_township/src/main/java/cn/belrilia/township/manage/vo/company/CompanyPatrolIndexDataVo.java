/*
 * Represents one row of the patrol list: name, year, unit, group leader, feedback time, feedback
 * status, stop type and overdue information, with two getters that turn the feedback time into
 * display text.
 */
package cn.belrilia.township.manage.vo.company;

import cn.belrilia.common.util.date.DateUtil;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@Data
public class CompanyPatrolIndexDataVo implements Serializable {
    private static final long serialVersionUID = 163821645875977262L;

    /**
     * id
     */
    private Long id;

    /**
     * 巡察名称
     */
    private String patrolName;
    /**
     * 巡察年度
     */
    private Integer year;
    /**
     * 被巡察单位
     */
    private String unitName;
    /**
     * 巡察组组长
     */
    private String patrolPeople;
    /**
     * 巡察反馈时间
     */
    private Date patrolTime;
    /**
     * 巡察反馈时间字符串
     */
    private String patrolTimeStr;
    /**
     * 巡察反馈情况，未反馈，已反馈
     */
    private Integer patrolStatus;
    /**
     * 停止类型，停转，停报
     */
    private Integer stopType;

    /**
     * 逾期信息
     */
    private CompanyPatrolOverdueInformationVo companyPatrolOverdueInformationVo;

    /**
     * Takes the place of the Lombok getter, so the text is always built from patrolTime and never
     * from the stored field; a null time gives "-".
     */
    public String getPatrolTimeStr() {
        if (Objects.isNull(patrolTime)) {
            return "-";
        }
        return DateUtil.format(patrolTime, "yyyy/MM/dd");
    }
    /**
     * Same rule with dashes instead of slashes, for callers that need the yyyy-MM-dd form.
     */
    public String getPatrolTimeStrByShortLine() {
        if (Objects.isNull(patrolTime)) {
            return "-";
        }
        return DateUtil.format(patrolTime, "yyyy-MM-dd");
    }
}
