/*
 * Carries the filters for an area-scoped patrol statistics query, on top of inherited jqGrid
 * paging, and derives from them what a caching layer needs. getCacheKey rebuilds a string key from
 * eight filter fields on every call. getNonCacheCondition reports whether this request should skip
 * the cache. parsingArgumentsForOnlyCurrentLevel turns a selected area level and an
 * only-current-level flag into a belongType code that it returns to the caller. Equality, hashing
 * and toString all call both derived getters, so each of them builds a fresh key string.
 */
package cn.belrilia.township.manage.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.List;

import javax.smarthse.framework.exception.ServiceException;

public class AdminPatrolStatisticsBackup20241231Param extends JqGridParam implements Serializable {
    private static final long serialVersionUID = -136931956046466120L;

    private String cacheKey;

    private String nonCacheCondition;

    private Byte systemDeploymentSource;

    private Integer isFcyth;

    /**
     * 伤亡人数
     */
    private String victimsNum;

    private String businessState;

    @NotNull
    private Long areaId;

    private Boolean companyLevelType;

    private Integer belongType;

    private Integer includeBelongType;

    /**
     * companyLevelType, areaListType, allAreas and allStreets also affect equality but are left
     * out of getCacheKey, so requests that differ only in them share one cache key.
     */
    private Integer areaListType;
    private Integer areaLevel;

    private Integer year;

    /**
     * Through this field, only the exact value 0 makes getNonCacheCondition true; null or any
     * other number leaves the decision to systemDeploymentSource.
     */
    private Integer isCached;

    private List<Long> areaIdList;

    /**
     * These flags start as false rather than null, but their setters accept null, and a null then
     * compares unequal to false in equals.
     */
    private Boolean allAreas = false;
    private Boolean allStreets = false;

    private Integer sortType;

    private Boolean isExport = false;

    /**
     * 根据所选区域层级（<= 2 为一类，其余为另一类）和是否仅本级计算 belongType；
     * onlyCurrentLevel 为 null 时返回 null。
     */
    public Integer parsingArgumentsForOnlyCurrentLevel(Integer selectedAreaLevel, Boolean onlyCurrentLevel) {
        // Unboxing selectedAreaLevel requires it to be non-null, otherwise a NullPointerException
        // is thrown. Levels up to 2, including 0 or negatives, form type 1, and level 3 and above
        // form type 2.
        Integer selectedLevelType = selectedAreaLevel <= 2 ? 1 : 2;
        Integer belongType = null;
        // A null flag yields null whatever the level, so no belongType is chosen.
        if (onlyCurrentLevel == null) {
            belongType = null;
        } else if (onlyCurrentLevel) {
            // With only the current level selected, level 2 maps to 2 and level 4 maps to 0.
            belongType = selectedLevelType == 1 ? 2 : 0;
        } else if (onlyCurrentLevel) {
            throw new ServiceException("本级参数错误");
        } else {
            // With the flag false, the codes are reversed: level 2 maps to 0 and level 4 maps to
            // 2.
            belongType = selectedLevelType == 1 ? 0 : 2;
        }
        // The code is only returned; the belongType field is left unchanged here.
        return belongType;
    }

    /**
     * The key is derived every time from the current field values, not from the cacheKey field. It
     * starts with the fixed prefix "20241231", then appends areaId, year, belongType,
     * businessState, victimsNum, includeBelongType, systemDeploymentSource and isFcyth, each but
     * areaId after a ':'. Null values append as "null". For example, areaId 5, year 2024 and
     * everything else null give "202412315:2024" followed by six ":null"s. Adding, removing or reordering
     * parts changes every key, so existing cache entries stop matching. isCached, sortType,
     * areaIdList, areaLevel and the export flag are not part of the key, so requests that differ
     * only in those share a key.
     */
    public String getCacheKey() {
        StringBuilder sb = new StringBuilder();
        sb.append("20241231").append(areaId).append(':').append(year).append(':').append(belongType).append(':').append(businessState).append(':').append(victimsNum).append(':')
                .append(includeBelongType).append(':').append(systemDeploymentSource).append(':').append(isFcyth);
        return sb.toString();
    }

    /**
     * True when isCached is exactly 0 or systemDeploymentSource equals the code of
     * SystemDeploymentSourceEnum.DONG_YANG. The null test before == 0 is needed because comparing
     * a null Integer with 0 unboxes it and throws. A null systemDeploymentSource is passed as the
     * argument to equals rather than dereferenced. For example, isCached 1 with any other source
     * gives false, so the cache may be used.
     */
    public Boolean getNonCacheCondition() {
        return (this.isCached != null && this.isCached == 0)
                || SystemDeploymentSourceEnum.DONG_YANG.getCode().equals(systemDeploymentSource);
    }

    public Byte getSystemDeploymentSource() {
        return systemDeploymentSource;
    }

    public Integer getIsFcyth() {
        return isFcyth;
    }

    public String getVictimsNum() {
        return victimsNum;
    }

    public String getBusinessState() {
        return businessState;
    }

    public Long getAreaId() {
        return areaId;
    }

    public Boolean getCompanyLevelType() {
        return companyLevelType;
    }

    public Integer getBelongType() {
        return belongType;
    }

    public Integer getIncludeBelongType() {
        return includeBelongType;
    }

    public Integer getAreaListType() {
        return areaListType;
    }

    public Integer getAreaLevel() {
        return areaLevel;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getIsCached() {
        return isCached;
    }

    /**
     * Returns the stored list itself, and the setter keeps the caller's list, so later changes to
     * that list show up in this object's equality and hash.
     */
    public List<Long> getAreaIdList() {
        return areaIdList;
    }

    public Boolean getAllAreas() {
        return allAreas;
    }

    public Boolean getAllStreets() {
        return allStreets;
    }

    public Integer getSortType() {
        return sortType;
    }

    public Boolean getIsExport() {
        return isExport;
    }

    public void setCacheKey(final String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setNonCacheCondition(final String nonCacheCondition) {
        this.nonCacheCondition = nonCacheCondition;
    }

    public void setSystemDeploymentSource(final Byte systemDeploymentSource) {
        this.systemDeploymentSource = systemDeploymentSource;
    }

    public void setIsFcyth(final Integer isFcyth) {
        this.isFcyth = isFcyth;
    }

    public void setVictimsNum(final String victimsNum) {
        this.victimsNum = victimsNum;
    }

    public void setBusinessState(final String businessState) {
        this.businessState = businessState;
    }

    public void setAreaId(final Long areaId) {
        this.areaId = areaId;
    }

    public void setCompanyLevelType(final Boolean companyLevelType) {
        this.companyLevelType = companyLevelType;
    }

    public void setBelongType(final Integer belongType) {
        this.belongType = belongType;
    }

    public void setIncludeBelongType(final Integer includeBelongType) {
        this.includeBelongType = includeBelongType;
    }

    public void setAreaListType(final Integer areaListType) {
        this.areaListType = areaListType;
    }

    public void setAreaLevel(final Integer areaLevel) {
        this.areaLevel = areaLevel;
    }

    public void setYear(final Integer year) {
        this.year = year;
    }

    public void setIsCached(final Integer isCached) {
        this.isCached = isCached;
    }

    public void setAreaIdList(final List<Long> areaIdList) {
        this.areaIdList = areaIdList;
    }

    public void setAllAreas(final Boolean allAreas) {
        this.allAreas = allAreas;
    }

    public void setAllStreets(final Boolean allStreets) {
        this.allStreets = allStreets;
    }

    public void setSortType(final Integer sortType) {
        this.sortType = sortType;
    }

    public void setIsExport(final Boolean isExport) {
        this.isExport = isExport;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdminPatrolStatisticsBackup20241231Param)) {
            return false;
        }
        final AdminPatrolStatisticsBackup20241231Param other = (AdminPatrolStatisticsBackup20241231Param) o;
        // Lets a subclass that overrides canEqual refuse equality with this type, keeping the
        // check symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$systemDeploymentSource = this.getSystemDeploymentSource();
        final Object other$systemDeploymentSource = other.getSystemDeploymentSource();
        if (this$systemDeploymentSource == null ? other$systemDeploymentSource != null
                : !this$systemDeploymentSource.equals(other$systemDeploymentSource)) {
            return false;
        }
        final Object this$isFcyth = this.getIsFcyth();
        final Object other$isFcyth = other.getIsFcyth();
        if (this$isFcyth == null ? other$isFcyth != null : !this$isFcyth.equals(other$isFcyth)) {
            return false;
        }
        final Object this$areaId = this.getAreaId();
        final Object other$areaId = other.getAreaId();
        if (this$areaId == null ? other$areaId != null : !this$areaId.equals(other$areaId)) {
            return false;
        }
        final Object this$companyLevelType = this.getCompanyLevelType();
        final Object other$companyLevelType = other.getCompanyLevelType();
        if (this$companyLevelType == null ? other$companyLevelType != null
                : !this$companyLevelType.equals(other$companyLevelType)) {
            return false;
        }
        final Object this$belongType = this.getBelongType();
        final Object other$belongType = other.getBelongType();
        if (this$belongType == null ? other$belongType != null : !this$belongType.equals(other$belongType)) {
            return false;
        }
        final Object this$includeBelongType = this.getIncludeBelongType();
        final Object other$includeBelongType = other.getIncludeBelongType();
        if (this$includeBelongType == null ? other$includeBelongType != null
                : !this$includeBelongType.equals(other$includeBelongType)) {
            return false;
        }
        final Object this$areaListType = this.getAreaListType();
        final Object other$areaListType = other.getAreaListType();
        if (this$areaListType == null ? other$areaListType != null : !this$areaListType.equals(other$areaListType)) {
            return false;
        }
        final Object this$areaLevel = this.getAreaLevel();
        final Object other$areaLevel = other.getAreaLevel();
        if (this$areaLevel == null ? other$areaLevel != null : !this$areaLevel.equals(other$areaLevel)) {
            return false;
        }
        final Object this$year = this.getYear();
        final Object other$year = other.getYear();
        if (this$year == null ? other$year != null : !this$year.equals(other$year)) {
            return false;
        }
        final Object this$isCached = this.getIsCached();
        final Object other$isCached = other.getIsCached();
        if (this$isCached == null ? other$isCached != null : !this$isCached.equals(other$isCached)) {
            return false;
        }
        final Object this$allAreas = this.getAllAreas();
        final Object other$allAreas = other.getAllAreas();
        if (this$allAreas == null ? other$allAreas != null : !this$allAreas.equals(other$allAreas)) {
            return false;
        }
        final Object this$allStreets = this.getAllStreets();
        final Object other$allStreets = other.getAllStreets();
        if (this$allStreets == null ? other$allStreets != null : !this$allStreets.equals(other$allStreets)) {
            return false;
        }
        final Object this$sortType = this.getSortType();
        final Object other$sortType = other.getSortType();
        if (this$sortType == null ? other$sortType != null : !this$sortType.equals(other$sortType)) {
            return false;
        }
        final Object this$isExport = this.getIsExport();
        final Object other$isExport = other.getIsExport();
        if (this$isExport == null ? other$isExport != null : !this$isExport.equals(other$isExport)) {
            return false;
        }
        // Both derived values are rebuilt on each side here. They come only from fields this
        // method compares anyway, so they never change the result; they only change where a
        // mismatch is first found.
        final Object this$cacheKey = this.getCacheKey();
        final Object other$cacheKey = other.getCacheKey();
        if (this$cacheKey == null ? other$cacheKey != null : !this$cacheKey.equals(other$cacheKey)) {
            return false;
        }
        final Object this$nonCacheCondition = this.getNonCacheCondition();
        final Object other$nonCacheCondition = other.getNonCacheCondition();
        if (this$nonCacheCondition == null ? other$nonCacheCondition != null
                : !this$nonCacheCondition.equals(other$nonCacheCondition)) {
            return false;
        }
        final Object this$victimsNum = this.getVictimsNum();
        final Object other$victimsNum = other.getVictimsNum();
        if (this$victimsNum == null ? other$victimsNum != null : !this$victimsNum.equals(other$victimsNum)) {
            return false;
        }
        final Object this$businessState = this.getBusinessState();
        final Object other$businessState = other.getBusinessState();
        if (this$businessState == null ? other$businessState != null : !this$businessState.equals(other$businessState)) {
            return false;
        }
        final Object this$areaIdList = this.getAreaIdList();
        final Object other$areaIdList = other.getAreaIdList();
        if (this$areaIdList == null ? other$areaIdList != null : !this$areaIdList.equals(other$areaIdList)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds fields to its equality should override this as well.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdminPatrolStatisticsBackup20241231Param;
    }

    /**
     * Uses the same 59-multiply, 43-for-null fold over the same fields as equals. For example, a
     * Byte source of 3 makes the first step 1*59+3=62, and a false Boolean such as the default
     * allAreas adds 1237. Because the list's hash changes with its contents, changing the list
     * while the object is a HashMap key or HashSet element leaves the entry unreachable.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $systemDeploymentSource = this.getSystemDeploymentSource();
        result = result * PRIME + ($systemDeploymentSource == null ? 43 : $systemDeploymentSource.hashCode());
        final Object $isFcyth = this.getIsFcyth();
        result = result * PRIME + ($isFcyth == null ? 43 : $isFcyth.hashCode());
        final Object $areaId = this.getAreaId();
        result = result * PRIME + ($areaId == null ? 43 : $areaId.hashCode());
        final Object $companyLevelType = this.getCompanyLevelType();
        result = result * PRIME + ($companyLevelType == null ? 43 : $companyLevelType.hashCode());
        final Object $belongType = this.getBelongType();
        result = result * PRIME + ($belongType == null ? 43 : $belongType.hashCode());
        final Object $includeBelongType = this.getIncludeBelongType();
        result = result * PRIME + ($includeBelongType == null ? 43 : $includeBelongType.hashCode());
        final Object $areaListType = this.getAreaListType();
        result = result * PRIME + ($areaListType == null ? 43 : $areaListType.hashCode());
        final Object $areaLevel = this.getAreaLevel();
        result = result * PRIME + ($areaLevel == null ? 43 : $areaLevel.hashCode());
        final Object $year = this.getYear();
        result = result * PRIME + ($year == null ? 43 : $year.hashCode());
        final Object $isCached = this.getIsCached();
        result = result * PRIME + ($isCached == null ? 43 : $isCached.hashCode());
        final Object $allAreas = this.getAllAreas();
        result = result * PRIME + ($allAreas == null ? 43 : $allAreas.hashCode());
        final Object $allStreets = this.getAllStreets();
        result = result * PRIME + ($allStreets == null ? 43 : $allStreets.hashCode());
        final Object $sortType = this.getSortType();
        result = result * PRIME + ($sortType == null ? 43 : $sortType.hashCode());
        final Object $isExport = this.getIsExport();
        result = result * PRIME + ($isExport == null ? 43 : $isExport.hashCode());
        // Builds a complete key string on every hashCode call.
        final Object $cacheKey = this.getCacheKey();
        result = result * PRIME + ($cacheKey == null ? 43 : $cacheKey.hashCode());
        final Object $nonCacheCondition = this.getNonCacheCondition();
        result = result * PRIME + ($nonCacheCondition == null ? 43 : $nonCacheCondition.hashCode());
        final Object $victimsNum = this.getVictimsNum();
        result = result * PRIME + ($victimsNum == null ? 43 : $victimsNum.hashCode());
        final Object $businessState = this.getBusinessState();
        result = result * PRIME + ($businessState == null ? 43 : $businessState.hashCode());
        final Object $areaIdList = this.getAreaIdList();
        result = result * PRIME + ($areaIdList == null ? 43 : $areaIdList.hashCode());
        return result;
    }

    /**
     * Prints the derived key and cache flag from their getters and shows the list through its own
     * toString.
     */
    @Override
    public String toString() {
        return "AdminPatrolStatisticsBackup20241231Param(cacheKey=" + this.getCacheKey() + ", nonCacheCondition="
                + this.getNonCacheCondition() + ", systemDeploymentSource=" + this.getSystemDeploymentSource()
                + ", isFcyth=" + this.getIsFcyth() + ", victimsNum=" + this.getVictimsNum() + ", businessState="
                + this.getBusinessState() + ", areaId=" + this.getAreaId() + ", companyLevelType="
                + this.getCompanyLevelType() + ", belongType=" + this.getBelongType() + ", includeBelongType="
                + this.getIncludeBelongType() + ", areaListType=" + this.getAreaListType() + ", areaLevel="
                + this.getAreaLevel() + ", year=" + this.getYear() + ", isCached=" + this.getIsCached()
                + ", areaIdList=" + this.getAreaIdList() + ", allAreas=" + this.getAllAreas() + ", allStreets="
                + this.getAllStreets() + ", sortType=" + this.getSortType() + ", isExport=" + this.getIsExport() + ")";
    }
}
