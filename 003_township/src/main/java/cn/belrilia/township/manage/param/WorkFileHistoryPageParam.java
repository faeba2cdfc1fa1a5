/*
 * Carries five nullable filter values for work file history: area, area level, batch code, belong
 * type and a direct-filing flag. It is a plain mutable holder with no validation and no derived
 * values. equals, hashCode and toString are written out by hand over all five fields through their
 * getters.
 */
package cn.belrilia.township.manage.param;

import java.io.Serializable;

/**
 * 工作档案包
 */
public class WorkFileHistoryPageParam implements Serializable {

    /**
     * Fixed so the serialized form keeps matching across recompiles; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -136931956046466120L;

    /** 区域ID */
    private Long areaId;
    /** 区域级别 */
    private Integer areaLevel;
    /** 工作档案批次的code */
    private String batchCode;
    /** 归属类型（1专家，2网格）**/
    private Integer belongType;
    /** 是否包含直接入档的工作档案 */
    private Integer includeDirectCard;

    public Long getAreaId() {
        return areaId;
    }

    public Integer getAreaLevel() {
        return areaLevel;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public Integer getBelongType() {
        return belongType;
    }

    public Integer getIncludeDirectCard() {
        return includeDirectCard;
    }

    public void setAreaId(final Long areaId) {
        this.areaId = areaId;
    }

    public void setAreaLevel(final Integer areaLevel) {
        this.areaLevel = areaLevel;
    }

    public void setBatchCode(final String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBelongType(final Integer belongType) {
        this.belongType = belongType;
    }

    public void setIncludeDirectCard(final Integer includeDirectCard) {
        this.includeDirectCard = includeDirectCard;
    }

    /**
     * Compares all five fields null-safely and stops at the first mismatch. The check order
     * differs from declaration order, which has no effect on the result.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorkFileHistoryPageParam)) return false;
        final WorkFileHistoryPageParam other = (WorkFileHistoryPageParam) o;
        // Asks the other object too, so a subclass that narrows canEqual can refuse equality in
        // both directions.
        if (!other.canEqual(this)) return false;
        final Object this$areaId = this.getAreaId();
        final Object other$areaId = other.getAreaId();
        if (this$areaId == null ? other$areaId != null : !this$areaId.equals(other$areaId)) return false;
        final Object this$areaLevel = this.getAreaLevel();
        final Object other$areaLevel = other.getAreaLevel();
        if (this$areaLevel == null ? other$areaLevel != null : !this$areaLevel.equals(other$areaLevel)) return false;
        final Object this$belongType = this.getBelongType();
        final Object other$belongType = other.getBelongType();
        if (this$belongType == null ? other$belongType != null : !this$belongType.equals(other$belongType))
            return false;
        final Object this$includeDirectCard = this.getIncludeDirectCard();
        final Object other$includeDirectCard = other.getIncludeDirectCard();
        if (this$includeDirectCard == null ? other$includeDirectCard != null : !this$includeDirectCard.equals(other$includeDirectCard))
            return false;
        final Object this$batchCode = this.getBatchCode();
        final Object other$batchCode = other.getBatchCode();
        if (this$batchCode == null ? other$batchCode != null : !this$batchCode.equals(other$batchCode))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WorkFileHistoryPageParam;
    }

    @Override
    public int hashCode() {
        // Mixes the same five values that equals uses, so equal instances hash alike. Each step
        // multiplies by 59, and a null value adds 43.
        final int PRIME = 59;
        int result = 1;
        final Object $areaId = this.getAreaId();
        // Example: a null areaId gives 1*59+43 = 102 after this first step.
        result = result * PRIME + ($areaId == null ? 43 : $areaId.hashCode());
        final Object $areaLevel = this.getAreaLevel();
        result = result * PRIME + ($areaLevel == null ? 43 : $areaLevel.hashCode());
        final Object $belongType = this.getBelongType();
        result = result * PRIME + ($belongType == null ? 43 : $belongType.hashCode());
        final Object $includeDirectCard = this.getIncludeDirectCard();
        result = result * PRIME + ($includeDirectCard == null ? 43 : $includeDirectCard.hashCode());
        final Object $batchCode = this.getBatchCode();
        result = result * PRIME + ($batchCode == null ? 43 : $batchCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all five fields; any that are unset appear as "null".
        return "WorkFileHistoryPageParam(areaId=" + this.getAreaId() + ", areaLevel=" + this.getAreaLevel() + ", batchCode=" + this.getBatchCode() + ", belongType=" + this.getBelongType() + ", includeDirectCard=" + this.getIncludeDirectCard() + ")";
    }
}
