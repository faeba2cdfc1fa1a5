/*
 * Holds the filter values for an annual-indicator statistics query, alongside the paging and grid
 * parameters inherited from JqGridParam. Each of the seven filters is a nullable wrapper with a
 * plain getter and setter, so null means the caller left it unset. Equality, hashing and the text
 * form read exactly these seven filters through their getters and ignore inherited fields. Two
 * requests that differ only in grid paging therefore compare equal and hash alike.
 */
package cn.belrilia.township.manage.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;

import java.io.Serializable;

public class AdminPatrolStatisticsAnnualIndicatorsParam extends JqGridParam implements Serializable {
    /**
     * The fixed serialVersionUID lets serialized instances be read back after recompiling, as long
     * as the field set stays compatible.
     */
    private static final long serialVersionUID = -136931956046466120L;

    /**
     * Every filter is a wrapper type, not a primitive, so a value missing from the request stays
     * null instead of becoming 0.
     */
    private Integer areaScope;

    /**
     * Kept as Byte, so comparing it with equals against an Integer of the same number returns
     * false; the other value must be a Byte too.
     */
    private Byte systemDeploymentSource;

    private Integer isFcyth;

    /**
     * 伤亡人数
     */
    private String victimsNum;

    /**
     * String filters are matched exactly and case-sensitively in equals, so "1" and " 1" count as
     * different requests.
     */
    private String businessState;

    private Integer belongType;

    private Integer year;

    public Integer getAreaScope() {
        return areaScope;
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

    public Integer getBelongType() {
        return belongType;
    }

    public Integer getYear() {
        return year;
    }

    public void setAreaScope(final Integer areaScope) {
        this.areaScope = areaScope;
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

    public void setBelongType(final Integer belongType) {
        this.belongType = belongType;
    }

    public void setYear(final Integer year) {
        this.year = year;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdminPatrolStatisticsAnnualIndicatorsParam)) {
            return false;
        }
        final AdminPatrolStatisticsAnnualIndicatorsParam other = (AdminPatrolStatisticsAnnualIndicatorsParam) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass overrides canEqual to reject its parent type.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$areaScope = this.getAreaScope();
        final Object other$areaScope = other.getAreaScope();
        if (this$areaScope == null ? other$areaScope != null : !this$areaScope.equals(other$areaScope)) {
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
        final Object this$belongType = this.getBelongType();
        final Object other$belongType = other.getBelongType();
        if (this$belongType == null ? other$belongType != null : !this$belongType.equals(other$belongType)) {
            return false;
        }
        final Object this$year = this.getYear();
        final Object other$year = other.getYear();
        if (this$year == null ? other$year != null : !this$year.equals(other$year)) {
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
        return true;
    }

    /**
     * A subclass that adds fields to its equality should override this, so that a plain instance
     * never equals one of its own.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdminPatrolStatisticsAnnualIndicatorsParam;
    }

    /**
     * Folds the same seven fields that equals uses, so equal objects always hash alike. Each step
     * multiplies by 59 and adds the field's hash, or 43 for null. With every field null, the first
     * steps give 1*59+43=102 and then 102*59+43=6061. Int overflow in later steps just wraps
     * around.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $areaScope = this.getAreaScope();
        result = result * PRIME + ($areaScope == null ? 43 : $areaScope.hashCode());
        final Object $systemDeploymentSource = this.getSystemDeploymentSource();
        result = result * PRIME + ($systemDeploymentSource == null ? 43 : $systemDeploymentSource.hashCode());
        final Object $isFcyth = this.getIsFcyth();
        result = result * PRIME + ($isFcyth == null ? 43 : $isFcyth.hashCode());
        final Object $belongType = this.getBelongType();
        result = result * PRIME + ($belongType == null ? 43 : $belongType.hashCode());
        final Object $year = this.getYear();
        result = result * PRIME + ($year == null ? 43 : $year.hashCode());
        final Object $victimsNum = this.getVictimsNum();
        result = result * PRIME + ($victimsNum == null ? 43 : $victimsNum.hashCode());
        final Object $businessState = this.getBusinessState();
        result = result * PRIME + ($businessState == null ? 43 : $businessState.hashCode());
        return result;
    }

    /**
     * Prints only the seven filters, not the inherited grid fields, and writes null fields as
     * "null".
     */
    @Override
    public String toString() {
        return "AdminPatrolStatisticsAnnualIndicatorsParam(areaScope=" + this.getAreaScope()
                + ", systemDeploymentSource=" + this.getSystemDeploymentSource() + ", isFcyth=" + this.getIsFcyth()
                + ", victimsNum=" + this.getVictimsNum() + ", businessState=" + this.getBusinessState()
                + ", belongType=" + this.getBelongType() + ", year=" + this.getYear() + ")";
    }
}
