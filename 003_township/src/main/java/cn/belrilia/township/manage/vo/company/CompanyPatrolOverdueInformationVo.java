/*
 * Serializable value object holding hazard counts for one company patrol period. Lombok @Data
 * generates the accessors, but the getter for the left-over count is written by hand.
 */
package cn.belrilia.township.manage.vo.company;

import lombok.Data;

import java.io.Serializable;

@Data
public class CompanyPatrolOverdueInformationVo implements Serializable {

    private static final long serialVersionUID = -5828807854268142041L;

    /**
     * 本周期检查出的隐患
     */
    private Integer reformRiskNum;

    /**
     * 本周期整改完成隐患
     */
    private Integer reformedRiskNum;

    /**
     * 上一个周期遗留隐患
     */
    private Integer unReformRiskNum;

    private Integer unReformRiskNum1;

    private Integer unReformRiskNum5;

    /**
     * 逾期未接受的隐患数量
     */
    private Integer unAcceptRiskNum;

    /***
     * 逾期未整改隐患数量
     */
    private Integer exceedTimeUnReformRiskNum;

    /**
     * 逾期未接受的隐患数量
     */
    private Integer exceedTimeUnAcceptRiskNum;

    /**
     * Returns unReformRiskNum1 plus unReformRiskNum5 rather than the stored field, so 2 and 3 give
     * 5. A null in either field throws NullPointerException when unboxed.
     */
    public Integer getUnReformRiskNum() {
        return this.unReformRiskNum1 + this.unReformRiskNum5;
    }

}
