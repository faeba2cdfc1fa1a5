package cn.belrilia.township.manage.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.List;

import javax.smarthse.framework.exception.ServiceException;

import lombok.Data;

/**
 * 平台统计查询参数
 */
@Data
public class AdminPatrolStatisticsParam extends JqGridParam implements Serializable {

    private static final long serialVersionUID = -136931956046466120L;

    /** 缓存关键key */
    private String cacheKey;

    /** 非缓存条件 */
    private String nonCacheCondition;

    /** 系统部署来源 */
    private Byte systemDeploymentSource;

    /** 是否风采渝腔，1-是 0-不是 */
    private Integer isFcyth;

    private String victimsNum;

    /** 业务状态 */
    private String businessState;

    /** 区域标识，比如区id，比如区县id，街道id等 */
    @NotNull
    private Long areaId;

    /** 是否为公司级别类型 */
    private Boolean companyLevelType;

    /** 指定区县或街道下的归属类型，0-本级+下级，1-仅独立案件 2-仅转办案件  null-不限  优先级大于includeBelongType参数*/
    private Integer belongType;

    /** 仅用来区分指定区县及以下的本下级包含 0-本级+下级，1-仅独立案件 2-仅转办案件  null-不限 */
    private Integer includeBelongType;

    /** 辖区列表类型，-1-获取区县列表 0-获取街道列表 */
    private Integer areaListType;

    /** 区域级别，1-区县 2-街道 3-网格 4-小区 */
    private Integer areaLevel;

    /** 指定的年份 */
    private Integer year;

    /** 缓存方式，0-不使用缓存 */
    private Integer isCached;

    /** 辖区id集合，目前在获取当前级别单位当前级别单位案件列表时用于模糊查询条件 */
    private List<Long> areaIdList;

    /** 是否返回市级案件数据，默认否 */
    private Boolean allAreas = false;

    /** 是否返回所有辖区街道级数据，默认仅返回本级 */
    private Boolean allStreets = false;

    /** 排序字段，约定：0-归属模糊查询 1-上报时间 升序  2-上报时间 降序 */
    private Integer sortType;

    /** 是否导出 */
    private Boolean isExport = false;


    /**
     * 解析传入的参数，返回本级参数
     * @param selectedAreaLevel 页面选中的级别
     * @param onlyCurrentLevel 仅当前级别标识
     * @return 本级对应的归属类型
     */
    public Integer parsingArgumentsForOnlyCurrentLevel(Integer selectedAreaLevel, Boolean onlyCurrentLevel) {
        //页面选中的级别类型 关联的级别<=2 1-区县级 其余关联2-街道级
        Integer selectedLevelType = selectedAreaLevel <= 2? 1: 2;
        // Maps the flag to a belong type by level: null gives null (no limit); true gives 2 for
        // district level (selected level 1 or 2) and 0 for street level; false gives the reverse,
        // 0 and 2.
        Integer belongType = null;
        if (null == onlyCurrentLevel) {
            //为空，说明所有级别
            belongType = null;
        } else if (onlyCurrentLevel) {
            //为真，说明仅本级：区县级传2，街道级传0
            belongType = selectedLevelType == 1? 2: 0;
        } else {
            //为假：区县级传0，街道级传2
            if (onlyCurrentLevel) {
                throw new ServiceException("本级参数错误");
            }
            belongType = selectedLevelType == 1? 0: 2;
        }

        // Null when onlyCurrentLevel is null, otherwise 0 or 2. selectedAreaLevel must be
        // non-null, because it is unboxed for the comparison.
        return belongType;
    }

    /**
     * 获取关键缓存key
     */
    public String getCacheKey() {
        // Fields are appended in a fixed order, each after a ':' so that adjacent values cannot run
        // together, and null fields append "null". Changing the order or the field set changes
        // every key.
        final StringBuilder sb = new StringBuilder();
        sb.append(areaId).append(':').append(year).append(':').append(belongType).append(':').append(businessState)
          .append(':').append(victimsNum).append(':').append(includeBelongType).append(':').append(systemDeploymentSource)
          .append(':').append(isFcyth);
        return sb.toString();
    }

    /**
     * True means the result is not read from the cache: caching is switched off (0), deployment
     * source is 1, or the level is below street (above 2). An unset areaLevel is not above 2.
     */
    public Boolean getNonCacheCondition() {
        return (isCached != null && isCached == 0)
               || SystemDeploymentSourceEnum.DONG_YANG.getCode().equals(systemDeploymentSource)
               || (areaLevel != null && areaLevel > 2);
    }
}
