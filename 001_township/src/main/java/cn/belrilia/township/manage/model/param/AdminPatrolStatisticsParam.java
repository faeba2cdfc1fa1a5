package cn.belrilia.township.manage.model.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;

import jakarta.validation.constraints.NotNull;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

import javax.smarthse.framework.exception.ServiceException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AdminPatrolStatisticsParam extends JqGridParam implements Serializable {
    /**
     * 缓存key
     */
    private String cacheKey;
    /**
     * 非缓存情况
     */
    private String nonCacheCondition;
    /**
     * 系统部署来源
     */
    private Byte systemDeploymentSource;
    private Integer isFcyth;
    private String victimsNum;
    /**
     * 企业条件
     */
    private String businessState;
    /**
     * Changing this value stops previously serialized instances from deserializing.
     */
    @Serial
    private static final long serialVersionUID = -136931956046466120L;

    /**
     * 区域ID
     */
    @NotNull
    private Long areaId;
    /**
     * 企业层级
     */
    private Boolean companyLevelType;
    /**
     * 归属类型
     */
    private Integer belongType;
    /**
     * 包含的归属类型
     */
    private Integer includeBelongType;
    /**
     * 区域列表类型
     */
    private Integer areaListType;
    /**
     * 区域级别
     */
    private Integer areaLevel;
    /**
     * 年份
     */
    private Integer year;
    /**
     * 是否走缓存
     */
    private Integer isCached;
    /**
     * 区域IDList
     */
    private List<Long> areaIdList;
    /**
     * 所有区域
     */
    private Boolean allAreas = false;
    /**
     * 所有街道
     */
    private Boolean allStreets = false;
    /**
     * 排序类型
     */
    private Integer sortType;
    /**
     * 是否导出
     */
    private Boolean isExport = false;

    /**
     * Maps the selected area level and the "current level only" flag to a belongType. Levels up to
     * 2 count as street level, and higher levels count as village level. A null flag returns null.
     * selectedAreaLevel must not be null, since unboxing it throws.
     */
    public Integer parsingArgumentsForOnlyCurrentLevel(Integer selectedAreaLevel, Boolean onlyCurrentLevel) {
        // =1街道级别 =2村居级别
        Integer selectedLevelType = selectedAreaLevel <= 2 ? 1 : 2;
        Integer belongType = null;
        if (onlyCurrentLevel == null) {
            belongType = null;
        } else {
            // 街道级别和村居级别时，参数onlyCurrentLevel有不同意义
            if (onlyCurrentLevel) {
                // 本级参数：街道级 belongType=2，村居级 belongType=0
                belongType = selectedLevelType == 1 ? 2 : 0;
            } else {
                if (onlyCurrentLevel) {
                    throw new ServiceException("本级参数错误");
                }
                // 非本级参数：街道级 belongType=0，村居级 belongType=2
                belongType = selectedLevelType == 1 ? 0 : 2;
            }
        }
        return belongType;
    }

    /**
     * Builds the key from the fields each time, so the cacheKey field is never read. Values are
     * joined with ':', and null values become the text "null". For example, areaId 7 with all
     * other fields null gives "7:null:null:null:null:null:null:null".
     */
    public String getCacheKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(areaId).append(':')
                .append(year).append(':')
                .append(belongType).append(':')
                .append(businessState).append(':')
                .append(victimsNum).append(':')
                .append(includeBelongType).append(':')
                .append(systemDeploymentSource).append(':')
                .append(isFcyth);
        return sb.toString();
    }

    /**
     * True when caching is turned off (isCached 0), when the deployment source is 1, or when
     * areaLevel is above 2. An unset areaLevel is not above 2.
     */
    public Boolean getNonCacheCondition() {
        return (isCached != null && isCached == 0)
                || SystemDeploymentSourceEnum.DONG_YANG.getCode().equals(systemDeploymentSource)
                || (areaLevel != null && areaLevel > 2);
    }
}
