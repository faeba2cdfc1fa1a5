/*
 * Bundles four sub-views of one patrol into a single detail payload: basic info, patrol items,
 * overdue-progress information and system data.
 */
package cn.belrilia.township.manage.model.vo.company;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyPatrolDetailDataVo implements Serializable {

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 5148803106182499014L;

    /**
     * 巡查基本信息
     */
    private CompanyPatrolInfoVo patrolInfoVo;

    /**
     * 巡查项
     */
    private CompanyPatrolItemVo patrolItemVo;

    /**
     * 进度超期信息
     */
    private CompanyPatrolOverdueInformationVo companyPatrolOverdueInformationVo;

    /**
     * 系统数据
     */
    private CompanyPatrolSystemDataVo companyPatrolSystemDataVo;

}
