/*
 * Holds the header of a safety risk notice for display: patrol name, patrol people, manager, guide
 * people, a unit sign value and the list of item rows. The three name fields carry NAME
 * desensitization annotations. The patrol date string is derived from patrolTime rather than taken
 * from its own field.
 */
package cn.belrilia.township.manage.model.vo.company;

import cn.hutool.core.date.DateUtil;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.Data;

/**
 * 安全风险公告 通知书可视化 数据Vo
 */
@Data
public class CompanyRiskNotificationDataVo implements Serializable {

    private static final long serialVersionUID = 3635808070046493360L;

    private String patrolName;

    @Desensitization(type = DesensitizationType.NAME)
    private String patrolPeople;

    private Date patrolTime;

    private String patrolTimeStr;

    @Desensitization(type = DesensitizationType.NAME)
    private String manager;

    private Long unitManageSign;

    @Desensitization(type = DesensitizationType.NAME)
    private String guidePeople;

    private List<CompanyRiskNotificationItemVo> companyRiskNotificationItemVoList;

    /**
     * Recomputes the text from patrolTime on every call, so a value put into patrolTimeStr through
     * its setter is never returned, and a null time yields "-".
     */
    public String getPatrolTimeStr() {

        if (Objects.isNull(patrolTime)) {

            return "-";
        }

        return DateUtil.format(patrolTime, "yyyy/MM/dd");
    }
}
