package cn.belrilia.township.manage.provider.company;

import cn.belrilia.township.manage.vo.company.CompanyPatrolDetailDataVo;
import cn.belrilia.township.manage.vo.company.CompanyPatrolIndexDataVo;
import cn.belrilia.township.manage.vo.company.CompanyRiskNotificationDataVo;
import cn.belrilia.township.manage.vo.company.CompanyTownShipIndexVo;

import java.util.List;
import java.util.Map;

/**
 * Company-side patrol data, keyed by company id or patrol id; results of the index methods are
 * maps from an Integer key to lists.
 */
public interface IPatrolToCompanyProviderService {

    public Map<Integer, List<CompanyPatrolIndexDataVo>> getCompanyPatrolIndexData(Long companyId);//街道长安全巡防主页（企业端）;

    /**
     * Takes a company id, an area id and an area level; per its note it serves township- or
     * district-level patrols.
     */
    public Map<Integer, List<CompanyPatrolIndexDataVo>> getCompanyPatrolAreaIndexData(Long cid,Long areaId,Integer areaLevel);//街道镇级/区级的巡防;

    public CompanyPatrolDetailDataVo getCompanyPatrolIDetailData(Long patrolId);

    public CompanyRiskNotificationDataVo getCompanyRiskNotificationData(Long patrolId);//风险通知书

    /**
     * Deprecated; getTownshipAssistanceData returns the same CompanyTownShipIndexVo type for a
     * company id.
     */
    @Deprecated
    public CompanyTownShipIndexVo getCompanyTownShipIndexData(Long companyId);//街道长安全巡防主页（企业端）;

    public CompanyTownShipIndexVo getTownshipAssistanceData(Long companyId);//街道长安全巡防主页（企业端）;



}
