/*
 * Carries the filter values of a street-level company statistics query, on top of whatever
 * JqGridParam holds, and derives two values from them on demand: a colon-joined cache key and a
 * Boolean test of systemDeploymentSource and level. Neither derived value is stored; both getters
 * recompute from the current fields, so any setter call changes what they return. Callers
 * therefore set the filters before asking for the key or the test. equals, hashCode and toString
 * are written out by hand over the getters, including the two derived ones, and leave out every
 * inherited field.
 */
package cn.belrilia.township.manage.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

/**
 * 街道企业统计
 */
public class StreetCompanyStatisticsParam extends JqGridParam implements Serializable {

    /** 缓存key */
    private String cacheKey;
    /** 非缓存查询条件*/
    private String nonCacheCondition;
    /** 系统数据来源（检查业务/风险防控） */
    private Byte systemDeploymentSource;
    /** 是否第2次摸排 */
    private Integer isFcyth;
    /** 是否有事故 */
    private String victimsNum;
    /** 影响业务状态，1：停产停业整治，2：其他 */
    private String businessState;
    /** 区域ID */
    @NotNull
    private Long areaId;
    /** 区域层级 */
    private Byte level;
    /**年份*/
    @NotNull
    private Integer year;
    /**风险防控类别*/
    private Integer riskType;
    /** 是否首逾期未受理 1 是 0 否*/
    private Integer hasOverdueNotAccepted;
    /** 是否首逾期未整改 1 是 0 否*/
    private Integer hasOverdueNotRectified;
    /** 是否待整改 1 是 0 否*/
    private Integer hasToBeRectified;
    /** 是否待受理 1 是 0 否*/
    private Integer hasToBeAccepted;
    /** 专项类别 1 综合督查、2 专项督查、3 隐患点位 4 特殊类别督查*/
    private Integer specialType;
    /** 是否本年度已督查 */
    private Integer hasCurrYearPatrol;
    /** 关键词检索 */
    private String keyWord;
    /** 归属类型（1专家，2网格）**/
    private Integer belongType;
    /** 设定修复时限内未完成 */
    private Integer noCompletedNum;

    /**
     * 获取缓存key
     */
    public String getCacheKey(){
        // Builds a new string on every call from thirteen of the fields. level, keyWord,
        // hasOverdueNotAccepted, hasOverdueNotRectified and anything inherited from JqGridParam
        // are left out, so two requests that differ only in those produce the same key.
        StringBuilder sb = new StringBuilder();
        // Values are appended in this fixed order, each after a ':' so that adjacent values cannot
        // run together, and a null field appears as the text "null". Reordering or adding fields
        // changes every key produced.
        sb.append(this.areaId).append(':').append(this.year).append(':').append(this.belongType).append(':').append(this.businessState)
                .append(':').append(this.victimsNum).append(':').append(this.systemDeploymentSource).append(':').append(this.isFcyth)
                .append(':').append(this.riskType).append(':').append(this.specialType).append(':').append(this.hasToBeAccepted)
                .append(':').append(this.hasToBeRectified).append(':').append(this.getHasCurrYearPatrol()).append(':').append(this.getNoCompletedNum());
        // Example: with areaId 7 and every other keyed field null, the result is "7:null" followed
        // by eleven more ":null" segments, which is thirteen values joined by twelve colons.
        // Setting businessState to "1" then changes only the fourth segment.
        return sb.toString();
    }

    /**
     * 是否达到缓存要求===》非缓存的查询条件
     */
    public Boolean getNonCacheCondition(){
        // This returns a Boolean computed on each call, and the String field of the same name is
        // never read. The result is true when systemDeploymentSource is 1 or level is above 2; an
        // unset level is not above 2.
        return SystemDeploymentSourceEnum.DONG_YANG.getCode().equals(this.systemDeploymentSource) || (this.level != null && this.level > 2);
    }

    /**
     * Read by both getCacheKey and getNonCacheCondition, so changing this value can change the key
     * and the getNonCacheCondition result at once.
     */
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

    /**
     * Level affects getNonCacheCondition and equality but is not part of getCacheKey. Two params
     * that differ only in level therefore share a key while their getNonCacheCondition results can
     * differ.
     */
    public Byte getLevel() {
        return level;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getRiskType() {
        return riskType;
    }

    public Integer getHasOverdueNotAccepted() {
        return hasOverdueNotAccepted;
    }

    public Integer getHasOverdueNotRectified() {
        return hasOverdueNotRectified;
    }

    public Integer getHasToBeRectified() {
        return hasToBeRectified;
    }

    public Integer getHasToBeAccepted() {
        return hasToBeAccepted;
    }

    public Integer getSpecialType() {
        return specialType;
    }

    /**
     * getCacheKey calls this getter instead of reading the field, so whatever it returns,
     * including an override in a subclass, fills the key's twelfth segment.
     */
    public Integer getHasCurrYearPatrol() {
        return hasCurrYearPatrol;
    }

    /**
     * keyWord takes part in equals and hashCode but not in getCacheKey, so params that differ only
     * in it are unequal yet map to the same key.
     */
    public String getKeyWord() {
        return keyWord;
    }

    public Integer getBelongType() {
        return belongType;
    }

    /**
     * Supplies the thirteenth and last segment of getCacheKey, which also reads it through this
     * getter.
     */
    public Integer getNoCompletedNum() {
        return noCompletedNum;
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

    /**
     * Any level above 2 makes getNonCacheCondition true whatever systemDeploymentSource holds; for
     * example, level 3 gives true, while level 2 or null leaves the result to
     * systemDeploymentSource alone.
     */
    public void setLevel(final Byte level) {
        this.level = level;
    }

    public void setYear(final Integer year) {
        this.year = year;
    }

    public void setRiskType(final Integer riskType) {
        this.riskType = riskType;
    }

    /**
     * This flag and hasOverdueNotRectified are compared by equals and hashed, but neither is
     * written into getCacheKey.
     */
    public void setHasOverdueNotAccepted(final Integer hasOverdueNotAccepted) {
        this.hasOverdueNotAccepted = hasOverdueNotAccepted;
    }

    public void setHasOverdueNotRectified(final Integer hasOverdueNotRectified) {
        this.hasOverdueNotRectified = hasOverdueNotRectified;
    }

    public void setHasToBeRectified(final Integer hasToBeRectified) {
        this.hasToBeRectified = hasToBeRectified;
    }

    public void setHasToBeAccepted(final Integer hasToBeAccepted) {
        this.hasToBeAccepted = hasToBeAccepted;
    }

    public void setSpecialType(final Integer specialType) {
        this.specialType = specialType;
    }

    public void setHasCurrYearPatrol(final Integer hasCurrYearPatrol) {
        this.hasCurrYearPatrol = hasCurrYearPatrol;
    }

    public void setKeyWord(final String keyWord) {
        this.keyWord = keyWord;
    }

    public void setBelongType(final Integer belongType) {
        this.belongType = belongType;
    }

    public void setNoCompletedNum(final Integer noCompletedNum) {
        this.noCompletedNum = noCompletedNum;
    }

    /**
     * Compares nineteen values through their getters with null-safe equality and returns false at
     * the first mismatch. There is no super call, so inherited JqGridParam state never makes two
     * instances unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StreetCompanyStatisticsParam)) return false;
        final StreetCompanyStatisticsParam other = (StreetCompanyStatisticsParam) o;
        // Asks the other object as well, so a subclass that narrows canEqual can refuse equality
        // in both directions and keep equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$systemDeploymentSource = this.getSystemDeploymentSource();
        final Object other$systemDeploymentSource = other.getSystemDeploymentSource();
        if (this$systemDeploymentSource == null ? other$systemDeploymentSource != null : !this$systemDeploymentSource.equals(other$systemDeploymentSource))
            return false;
        final Object this$isFcyth = this.getIsFcyth();
        final Object other$isFcyth = other.getIsFcyth();
        if (this$isFcyth == null ? other$isFcyth != null : !this$isFcyth.equals(other$isFcyth)) return false;
        final Object this$areaId = this.getAreaId();
        final Object other$areaId = other.getAreaId();
        if (this$areaId == null ? other$areaId != null : !this$areaId.equals(other$areaId)) return false;
        final Object this$level = this.getLevel();
        final Object other$level = other.getLevel();
        if (this$level == null ? other$level != null : !this$level.equals(other$level)) return false;
        final Object this$year = this.getYear();
        final Object other$year = other.getYear();
        if (this$year == null ? other$year != null : !this$year.equals(other$year)) return false;
        final Object this$riskType = this.getRiskType();
        final Object other$riskType = other.getRiskType();
        if (this$riskType == null ? other$riskType != null : !this$riskType.equals(other$riskType)) return false;
        final Object this$hasOverdueNotAccepted = this.getHasOverdueNotAccepted();
        final Object other$hasOverdueNotAccepted = other.getHasOverdueNotAccepted();
        if (this$hasOverdueNotAccepted == null ? other$hasOverdueNotAccepted != null : !this$hasOverdueNotAccepted.equals(other$hasOverdueNotAccepted))
            return false;
        final Object this$hasOverdueNotRectified = this.getHasOverdueNotRectified();
        final Object other$hasOverdueNotRectified = other.getHasOverdueNotRectified();
        if (this$hasOverdueNotRectified == null ? other$hasOverdueNotRectified != null : !this$hasOverdueNotRectified.equals(other$hasOverdueNotRectified))
            return false;
        final Object this$hasToBeRectified = this.getHasToBeRectified();
        final Object other$hasToBeRectified = other.getHasToBeRectified();
        if (this$hasToBeRectified == null ? other$hasToBeRectified != null : !this$hasToBeRectified.equals(other$hasToBeRectified))
            return false;
        final Object this$hasToBeAccepted = this.getHasToBeAccepted();
        final Object other$hasToBeAccepted = other.getHasToBeAccepted();
        if (this$hasToBeAccepted == null ? other$hasToBeAccepted != null : !this$hasToBeAccepted.equals(other$hasToBeAccepted))
            return false;
        final Object this$specialType = this.getSpecialType();
        final Object other$specialType = other.getSpecialType();
        if (this$specialType == null ? other$specialType != null : !this$specialType.equals(other$specialType))
            return false;
        final Object this$hasCurrYearPatrol = this.getHasCurrYearPatrol();
        final Object other$hasCurrYearPatrol = other.getHasCurrYearPatrol();
        if (this$hasCurrYearPatrol == null ? other$hasCurrYearPatrol != null : !this$hasCurrYearPatrol.equals(other$hasCurrYearPatrol))
            return false;
        final Object this$belongType = this.getBelongType();
        final Object other$belongType = other.getBelongType();
        if (this$belongType == null ? other$belongType != null : !this$belongType.equals(other$belongType))
            return false;
        final Object this$noCompletedNum = this.getNoCompletedNum();
        final Object other$noCompletedNum = other.getNoCompletedNum();
        if (this$noCompletedNum == null ? other$noCompletedNum != null : !this$noCompletedNum.equals(other$noCompletedNum))
            return false;
        // Both keys are rebuilt here from current state, so this compares the derived strings
        // rather than the stored cacheKey field, and pays for two string builds on every equals
        // call.
        final Object this$cacheKey = this.getCacheKey();
        final Object other$cacheKey = other.getCacheKey();
        if (this$cacheKey == null ? other$cacheKey != null : !this$cacheKey.equals(other$cacheKey)) return false;
        // Compares the recomputed Boolean from getNonCacheCondition. As written that value comes
        // from a boxed boolean expression and is never null, so only the equals branch runs.
        final Object this$nonCacheCondition = this.getNonCacheCondition();
        final Object other$nonCacheCondition = other.getNonCacheCondition();
        if (this$nonCacheCondition == null ? other$nonCacheCondition != null : !this$nonCacheCondition.equals(other$nonCacheCondition))
            return false;
        final Object this$victimsNum = this.getVictimsNum();
        final Object other$victimsNum = other.getVictimsNum();
        if (this$victimsNum == null ? other$victimsNum != null : !this$victimsNum.equals(other$victimsNum))
            return false;
        final Object this$businessState = this.getBusinessState();
        final Object other$businessState = other.getBusinessState();
        if (this$businessState == null ? other$businessState != null : !this$businessState.equals(other$businessState))
            return false;
        final Object this$keyWord = this.getKeyWord();
        final Object other$keyWord = other.getKeyWord();
        if (this$keyWord == null ? other$keyWord != null : !this$keyWord.equals(other$keyWord)) return false;
        return true;
    }

    /**
     * Any instance of this class or a subclass qualifies here; a subclass that adds compared state
     * would override this to reject plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof StreetCompanyStatisticsParam;
    }

    /**
     * Hashes the same nineteen values that equals compares, so equal objects get equal hashes.
     * Each step multiplies the running result by 59 and adds the value's hash, or 43 for null, and
     * int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $systemDeploymentSource = this.getSystemDeploymentSource();
        // Example: a null systemDeploymentSource turns the starting 1 into 1*59+43 = 102.
        result = result * PRIME + ($systemDeploymentSource == null ? 43 : $systemDeploymentSource.hashCode());
        final Object $isFcyth = this.getIsFcyth();
        result = result * PRIME + ($isFcyth == null ? 43 : $isFcyth.hashCode());
        final Object $areaId = this.getAreaId();
        result = result * PRIME + ($areaId == null ? 43 : $areaId.hashCode());
        final Object $level = this.getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        final Object $year = this.getYear();
        result = result * PRIME + ($year == null ? 43 : $year.hashCode());
        final Object $riskType = this.getRiskType();
        result = result * PRIME + ($riskType == null ? 43 : $riskType.hashCode());
        final Object $hasOverdueNotAccepted = this.getHasOverdueNotAccepted();
        result = result * PRIME + ($hasOverdueNotAccepted == null ? 43 : $hasOverdueNotAccepted.hashCode());
        final Object $hasOverdueNotRectified = this.getHasOverdueNotRectified();
        result = result * PRIME + ($hasOverdueNotRectified == null ? 43 : $hasOverdueNotRectified.hashCode());
        final Object $hasToBeRectified = this.getHasToBeRectified();
        result = result * PRIME + ($hasToBeRectified == null ? 43 : $hasToBeRectified.hashCode());
        final Object $hasToBeAccepted = this.getHasToBeAccepted();
        result = result * PRIME + ($hasToBeAccepted == null ? 43 : $hasToBeAccepted.hashCode());
        final Object $specialType = this.getSpecialType();
        result = result * PRIME + ($specialType == null ? 43 : $specialType.hashCode());
        final Object $hasCurrYearPatrol = this.getHasCurrYearPatrol();
        result = result * PRIME + ($hasCurrYearPatrol == null ? 43 : $hasCurrYearPatrol.hashCode());
        final Object $belongType = this.getBelongType();
        result = result * PRIME + ($belongType == null ? 43 : $belongType.hashCode());
        final Object $noCompletedNum = this.getNoCompletedNum();
        result = result * PRIME + ($noCompletedNum == null ? 43 : $noCompletedNum.hashCode());
        final Object $cacheKey = this.getCacheKey();
        // Rebuilds the key string only to hash it. Because every setter can change the result, an
        // instance mutated while held in a HashSet or used as a HashMap key can no longer be found
        // there.
        result = result * PRIME + ($cacheKey == null ? 43 : $cacheKey.hashCode());
        final Object $nonCacheCondition = this.getNonCacheCondition();
        result = result * PRIME + ($nonCacheCondition == null ? 43 : $nonCacheCondition.hashCode());
        final Object $victimsNum = this.getVictimsNum();
        result = result * PRIME + ($victimsNum == null ? 43 : $victimsNum.hashCode());
        final Object $businessState = this.getBusinessState();
        result = result * PRIME + ($businessState == null ? 43 : $businessState.hashCode());
        final Object $keyWord = this.getKeyWord();
        result = result * PRIME + ($keyWord == null ? 43 : $keyWord.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Calls getCacheKey and getNonCacheCondition, so the printed cacheKey and
        // nonCacheCondition are computed values; inherited JqGridParam state is not printed.
        return "StreetCompanyStatisticsParam(cacheKey=" + this.getCacheKey() + ", nonCacheCondition=" + this.getNonCacheCondition() + ", systemDeploymentSource=" + this.getSystemDeploymentSource() + ", isFcyth=" + this.getIsFcyth() + ", victimsNum=" + this.getVictimsNum() + ", businessState=" + this.getBusinessState() + ", areaId=" + this.getAreaId() + ", level=" + this.getLevel() + ", year=" + this.getYear() + ", riskType=" + this.getRiskType() + ", hasOverdueNotAccepted=" + this.getHasOverdueNotAccepted() + ", hasOverdueNotRectified=" + this.getHasOverdueNotRectified() + ", hasToBeRectified=" + this.getHasToBeRectified() + ", hasToBeAccepted=" + this.getHasToBeAccepted() + ", specialType=" + this.getSpecialType() + ", hasCurrYearPatrol=" + this.getHasCurrYearPatrol() + ", keyWord=" + this.getKeyWord() + ", belongType=" + this.getBelongType() + ", noCompletedNum=" + this.getNoCompletedNum() + ")";
    }
}
