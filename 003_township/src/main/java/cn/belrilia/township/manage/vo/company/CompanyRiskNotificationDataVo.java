/*
 * Carries the data for one company risk notification card: patrol header details plus a list of
 * item objects, one per inspected issue. Lombok @Data generates the accessors, except the
 * hand-written getter below, which overrides the generated one.
 */
package cn.belrilia.township.manage.vo.company;

import cn.belrilia.common.util.date.DateUtil;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 企业风险告知卡数据
 **/
@Data
public class CompanyRiskNotificationDataVo implements Serializable {

    private static final long serialVersionUID = 3635808070046493360L;

    /**
     * 巡查环节名称
     */
    private String patrolName;

    /**
     * 巡查人
     */
    private String patrolPeople;

    /**
     * 巡查时间
     */
    private Date patrolTime;

    /**
     * 巡查时间(实际显示)
     */
    private String patrolTimeStr;

    /**
     * 主要负责人
     */
    private String manager;

    /**
     * 部门单位签管
     */
    private Long unitManageSign;

    /**
     * 驻街（村）指导员
     */
    private String guidePeople;

    /**
     * 巡查信息列表
     */
    private List<CompanyRiskNotificationItemVo> companyRiskNotificationItemVoList;

    /**
     * Ignores any value stored through setPatrolTimeStr and rebuilds the text from patrolTime on
     * every call. A missing time shows as "-" instead of null, so a serializer or template reading
     * this getter never gets an empty date.
     */
    public String getPatrolTimeStr() {
        if (Objects.isNull(this.patrolTime)) {
            return "-";
        }
        return DateUtil.format(this.patrolTime, "yyyy/MM/dd");
    }
}
