package cn.belrilia.township.manage.model.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.List;

import javax.smarthse.framework.exception.ServiceException;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 巡查统计查询参数（20241231备份）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdminPatrolStatisticsBackup20241231Param extends JqGridParam implements Serializable{
    private static final long serialVersionUID = -136931956046466120L;
    /**
     * 缓存key --计算出来不设值
     */
    private String cacheKey;
    /**
     * 非缓存条件--计算出来不设值
     */
    private String nonCacheCondition;

    /**
     * 应用来源，为1时不使用缓存
     */
    private Byte systemDeploymentSource;
    private Integer isFcyth;
    /**
     * 过滤受害人数: 0-所有 1-大于0 2-等于0 3-等于1 4-大于1
     */
    private String victimsNum;
    /**
     * 过滤业务状态 '0-所有 1-已核销 2-未核销'
     */
    private String businessState;

    /**
     * 地区id
     */
    @NotNull
    private Long areaId;
    /**
     * 地区层级类型，false=基层考核-使用默认片区；true=链长考核-使用企业片区
     */
    private Boolean companyLevelType;
    /**
     * 0=统计全部地址包含街道、片区；2=仅统计街道地址；1=不统计街道地址（片区地址）
     */
    private Integer belongType;
    /**
     * 参数用来查询包含前端所选的地区及地址
     * 0=统计全部地址包含街道、片区；2=仅统计街道地址；1=不统计街道地址（片区地址）
     */
    private Integer includeBelongType;
    /**
     * 地区列表类型
     * 0=仅查询当前地区信息
     * 1=仅查询下级地区信息（不查询本级）
     * 2=查询本级及下级所有地区信息
     */
    private Integer areaListType;
    /**
     * 所选地区级别(1:智慧城市;2:行政区;3:街道;4:社区)，地区列表类型使用
     */
    private Integer areaLevel;
    /**
     * 数据截止年份
     */
    private Integer year;
    /**
     * 当前统计数据是否使用缓存
     * 0：不使用缓存
     * 1：使用缓存
     */
    private Integer isCached;

    /**
     * 存储areaId的list对象
     */
    private List<Long> areaIdList;
    /**
     * 是否查询全部地区，优先级最高，为true时不再对areaid进行搜索
     */
    private Boolean allAreas = false;
    /**
     * 是否查询所有街道
     */
    private Boolean allStreets = false;

    /**
     * 排序方式，0=按街道排序；1=按状态+组织排序
     */
    private Integer sortType;
    /**
     * 导出显示受害人
     */
    private Boolean isExport = false;

    /**
     * 解析仅当前级参数
     *
     * @param selectedAreaLevel 所选地区层级类型
     * @param onlyCurrentLevel  仅当前级
     * @return 所属类型
     */
    public Integer parsingArgumentsForOnlyCurrentLevel(Integer selectedAreaLevel, Boolean onlyCurrentLevel) {
        // 本级类型：1=街道及以上，2=社区
        Integer currentLevelType = selectedAreaLevel <= 2 ? 1 : 2;
        // 所属类型
        Integer resultBelongType = null;
        // selectedAreaLevel is unboxed above, so a null level throws before this point. A null
        // flag yields a null belong type. For example, level 3 with true gives type 2, so the
        // result is 0. Level 2 with false gives 0.
        if (onlyCurrentLevel == null) {
            resultBelongType = null;
        } else if (onlyCurrentLevel) {
            // 本级
            resultBelongType = currentLevelType == 1 ? 2 : 0;
        } else {
            if (onlyCurrentLevel) {
                throw new ServiceException("本级参数错误");
            }
            // 下级
            // 街道数据包含下级社区数据
            resultBelongType = currentLevelType == 1 ? 0 : 2;
        }
        // The result is one of 0, 2 or null, and never 1.
        return resultBelongType;
    }

    /**
     * The key is always rebuilt from the current fields, so the stored cacheKey value is never
     * read.
     */
    public String getCacheKey() {
        StringBuilder sb = new StringBuilder();
        // Fields are joined with ':', and a null field appears as the text "null". For example,
        // areaId 12, year 2024 and belongType 0 give "20241231" + "12:2024:0:" + … as the key.
        sb.append("20241231").append(areaId).append(':')
                .append(year).append(':').append(belongType).append(':')
                .append(businessState).append(':').append(victimsNum).append(':').append(includeBelongType).append(':')
                .append(systemDeploymentSource).append(':').append(isFcyth);
        return sb.toString();
    }

    /**
     * This is computed on every call, and the stored nonCacheCondition string is not read.
     */
    public Boolean getNonCacheCondition() {
        // The cache is bypassed only when isCached is exactly 0 or the source is exactly 1. A null
        // in either field still allows caching.
        return (isCached != null && isCached == 0) || SystemDeploymentSourceEnum.DONG_YANG.getCode().equals(systemDeploymentSource);
    }

}
