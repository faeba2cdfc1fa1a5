package cn.belrilia.township.manage.model.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 街镇企业统计参数
 **/
@Data
@EqualsAndHashCode(callSuper = true)
public class StreetCompanyStatisticsParam extends JqGridParam implements Serializable {
    // 缓存条件
    private String cacheKey;
    // 不缓存条件 system_deployment_source = 1 || level > 2
    private String nonCacheCondition;
    /**
     * 系统部署来源
     */
    private Byte systemDeploymentSource;
    private Integer isFcyth;
    // 受害人数
    private String victimsNum;
    // 经营状态
    private String businessState;

    @NotNull
    private Long areaId;
    private Byte level;
    @NotNull
    private Integer year;

    // 风险类型
    private Integer riskType;
    // 是否有逾期未验收
    private Integer hasOverdueNotAccepted;
    // 是否有逾期未整改
    private Integer hasOverdueNotRectified;
    // 是否有待整改
    private Integer hasToBeRectified;
    // 是否有待验收
    private Integer hasToBeAccepted;
    // 专项类型
    private Integer specialType;
    // 是否有当年巡查
    private Integer hasCurrYearPatrol;
    // 企业搜索 keyWord
    private String keyWord;
    /**
     * 企业归属类型
     */
    private Integer belongType;
    /**
     * 未完成数量条件
     */
    private Integer noCompletedNum;

    /**
     * This getter replaces the Lombok one for cacheKey and ignores the stored field. The key is
     * rebuilt from the filter values on every call.
     */
    public String getCacheKey() {
        StringBuilder sb = new StringBuilder();
        // Values are joined with ':' and nulls print as "null". level, keyWord and the
        // overdue flags are not part of the key.
        sb.append(this.areaId).append(':')
                .append(this.year).append(':')
                .append(this.belongType).append(':')
                .append(this.businessState).append(':')
                .append(this.victimsNum).append(':')
                .append(this.systemDeploymentSource).append(':').append(this.isFcyth).append(':')
                .append(this.riskType).append(':')
                .append(this.specialType).append(':')
                .append(this.hasToBeAccepted).append(':')
                .append(this.hasToBeRectified).append(':')
                .append(this.getHasCurrYearPatrol()).append(':')
                .append(this.getNoCompletedNum());
        return sb.toString();
    }

    /**
     * Returns Boolean although the field is a String, so Lombok generates no getter of its own.
     * An unset level is not above 2.
     */
    public Boolean getNonCacheCondition() {
        return SystemDeploymentSourceEnum.DONG_YANG.getCode().equals(this.systemDeploymentSource)
                || (this.level != null && this.level > 2);
    }
}
