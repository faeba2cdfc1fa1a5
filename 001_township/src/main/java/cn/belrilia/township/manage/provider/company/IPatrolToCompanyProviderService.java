package cn.belrilia.township.manage.provider.company;

import cn.belrilia.township.manage.model.vo.company.CompanyPatrolDetailDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolIndexDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyRiskNotificationDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyTownShipIndexVo;

import java.util.List;
import java.util.Map;

/**
 * Company-side patrol views; the Map results are keyed by an Integer status that separates pending
 * from completed entries.
 */
public interface IPatrolToCompanyProviderService {


    /**
     * 功能描述: 企业-待完成，已完成数据
     */
    Map<Integer, List<CompanyPatrolIndexDataVo>> getCompanyPatrolIndexData(Long companyId);


    /**
     * 功能描述:  区县企业待完成，已完成数据
     */
    Map<Integer, List<CompanyPatrolIndexDataVo>> getCompanyPatrolAreaIndexData(Long companyId, Long areaId, Integer areaLevel);

    /**
     * 功能描述:
     * 巡查统计（主要是完成率、未完成率及日期统计、企业排行情况）
     */
    CompanyPatrolDetailDataVo getCompanyPatrolIDetailData(Long patrolId);

    /**
     * Risk notification summary for the company of one patrol, looked up by patrolId only.
     */
    CompanyRiskNotificationDataVo getCompanyRiskNotificationData(Long patrolId);

    /**
     * 功能描述:
     * <p>
     * 街道帮扶纪实
     */
    @Deprecated
    CompanyTownShipIndexVo getCompanyTownShipIndexData(Long companyId);

    /**
     * 功能描述:
     * <p>
     * 街道帮扶纪实
     */
    CompanyTownShipIndexVo getTownshipAssistanceData(Long companyId);
}
