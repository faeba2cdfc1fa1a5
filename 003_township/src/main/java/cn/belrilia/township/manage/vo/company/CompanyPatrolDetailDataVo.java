/*
 * Bundles the four parts of one patrol's detail view (basic info, items, overdue information and
 * system data) into a single serializable object, with Lombok supplying the accessors.
 */
package cn.belrilia.township.manage.vo.company;

import lombok.Data;

import java.io.Serializable;

@Data
public class CompanyPatrolDetailDataVo implements Serializable {
    private static final long serialVersionUID = 5148803106182499014L;
    /**
     * 巡视基本信息vo
     */
    private CompanyPatrolInfoVo patrolInfoVo;
    /**
     * 巡视项vo
     */
    private CompanyPatrolItemVo patrolItemVo;
    /**
     * 逾期信息
     */
    private CompanyPatrolOverdueInformationVo companyPatrolOverdueInformationVo;
    /**
     * 系统数据vo
     */
    private CompanyPatrolSystemDataVo companyPatrolSystemDataVo;
}
