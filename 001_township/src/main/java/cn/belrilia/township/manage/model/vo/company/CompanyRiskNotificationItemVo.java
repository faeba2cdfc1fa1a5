/*
 * Describes one hazard row of a safety risk notice: ids linking it to a patrol, a reform and a
 * reform record, plus its name, its measure and three dates. Each date has a string twin whose
 * getter formats the date as yyyy/MM/dd on demand and returns "-" when the date is null.
 */
package cn.belrilia.township.manage.model.vo.company;

import cn.hutool.core.date.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import lombok.Data;

/**
 * 安全风险公告 通知书可视化 item数据Vo
 */
@Data
public class CompanyRiskNotificationItemVo implements Serializable {

    private static final long serialVersionUID = -7854089995070485041L;

    private Long patrolId;

    private Long reformId;

    private Long reformRecordId;

    private String reformName;

    private Date findTime;

    private String findTimeStr;

    private Date actualFinishTime;

    private String actualFinishTimeStr;

    private Date acceptanceDate;

    private String acceptanceDateStr;

    private String reformMeasure;

    /**
     * The stored findTimeStr is never read here; the two getters below follow the same pattern for
     * their own fields.
     */
    public String getFindTimeStr() {

        if (Objects.isNull(findTime)) {

            return "-";
        }

        return DateUtil.format(findTime, "yyyy/MM/dd");
    }

    public String getActualFinishTimeStr() {

        if (Objects.isNull(actualFinishTime)) {

            return "-";
        }

        return DateUtil.format(actualFinishTime, "yyyy/MM/dd");
    }

    public String getAcceptanceDateStr() {

        if (Objects.isNull(acceptanceDate)) {

            return "-";
        }

        return DateUtil.format(acceptanceDate, "yyyy/MM/dd");
    }
}
