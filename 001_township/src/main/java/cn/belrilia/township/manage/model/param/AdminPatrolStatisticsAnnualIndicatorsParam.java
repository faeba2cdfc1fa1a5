/*
 * Holds the filter values for admin-side annual patrol statistics on top of the grid query fields
 * inherited from JqGridParam. Because callSuper is true, equals and hashCode also compare those
 * inherited fields.
 */
package cn.belrilia.township.manage.model.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/***
 * @Description: 管理端巡察统计年度指标参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdminPatrolStatisticsAnnualIndicatorsParam extends JqGridParam implements Serializable {
    private static final long serialVersionUID = -136931956046466120L;
    /** 区域范围 */
    private Integer areaScope;
    /** 系统部署来源 */
    private Byte systemDeploymentSource;
    private Integer isFcyth;
    /** 受害人数 */
    private String victimsNum;
    /** 经营状态 */
    private String businessState;
    /** 所属区域类型 */
    private Integer belongType;
    /** 统计年份 */
    private Integer year;

    /**
     * A public no-argument constructor lets frameworks create the object by reflection and then
     * fill it through the generated setters.
     */
    public AdminPatrolStatisticsAnnualIndicatorsParam() {
    }
}
