/*
 * Maps a stored TmPatrolInfo into two company-facing views: a near-complete CompanyPatrolInfoVo
 * and a narrow CompanyRiskNotificationDataVo. Both methods create a new object, copy selected
 * getters onto it, return null for a null entity and keep no state between calls.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolInfoVo;
import cn.belrilia.township.manage.model.vo.company.CompanyRiskNotificationDataVo;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing TownshipPatrolInfoToCompanyConverter, so it is what gets injected
 * wherever that interface is requested.
 */
@Component
public class TownshipPatrolInfoToCompanyConverterImpl implements TownshipPatrolInfoToCompanyConverter {

    /**
     * Carries the same patrol and unit fields as PatrolInfoVo plus sourceType, but leaves out
     * unitManageSign and guidePeople, so those two fields are not exposed in this view.
     */
    @Override
    public CompanyPatrolInfoVo EntityToCompanyPatrolInfoVo(TmPatrolInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CompanyPatrolInfoVo companyPatrolInfoVo = new CompanyPatrolInfoVo();

        // id is copied so the company side can refer back to the stored record.
        companyPatrolInfoVo.setId( entity.getId() );
        companyPatrolInfoVo.setPatrolName( entity.getPatrolName() );
        companyPatrolInfoVo.setCid( entity.getCid() );
        companyPatrolInfoVo.setUnitName( entity.getUnitName() );
        companyPatrolInfoVo.setUnitStatus( entity.getUnitStatus() );
        companyPatrolInfoVo.setManager( entity.getManager() );
        companyPatrolInfoVo.setTel( entity.getTel() );
        companyPatrolInfoVo.setHseManager( entity.getHseManager() );
        companyPatrolInfoVo.setHesTel( entity.getHesTel() );
        companyPatrolInfoVo.setAddress( entity.getAddress() );
        companyPatrolInfoVo.setWorkAddress( entity.getWorkAddress() );
        companyPatrolInfoVo.setAreaId( entity.getAreaId() );
        companyPatrolInfoVo.setIndustryCode( entity.getIndustryCode() );
        companyPatrolInfoVo.setIndustryName( entity.getIndustryName() );
        companyPatrolInfoVo.setScaleCode( entity.getScaleCode() );
        companyPatrolInfoVo.setEconomyCode( entity.getEconomyCode() );
        companyPatrolInfoVo.setEconomyName( entity.getEconomyName() );
        companyPatrolInfoVo.setYear( entity.getYear() );
        companyPatrolInfoVo.setPatrolPeople( entity.getPatrolPeople() );
        companyPatrolInfoVo.setPatrolTime( entity.getPatrolTime() );
        companyPatrolInfoVo.setPatrolFile( entity.getPatrolFile() );
        companyPatrolInfoVo.setPatrolStatus( entity.getPatrolStatus() );
        companyPatrolInfoVo.setStopType( entity.getStopType() );
        companyPatrolInfoVo.setSourceType( entity.getSourceType() );

        return companyPatrolInfoVo;
    }

/**
 * Keeps only six fields: patrolName, patrolPeople, patrolTime, manager, unitManageSign and
 * guidePeople. No id or unit details are copied, so the result alone cannot be traced back to its
 * record, and a caller needing that must keep the entity alongside it.
 */
@Override
public CompanyRiskNotificationDataVo EntityToRiskNotificationDataVo(TmPatrolInfo entity) {
    if ( entity == null ) {
        return null;
    }

    CompanyRiskNotificationDataVo companyRiskNotificationDataVo = new CompanyRiskNotificationDataVo();

    companyRiskNotificationDataVo.setPatrolName( entity.getPatrolName() );
    companyRiskNotificationDataVo.setPatrolPeople( entity.getPatrolPeople() );
    companyRiskNotificationDataVo.setPatrolTime( entity.getPatrolTime() );
    companyRiskNotificationDataVo.setManager( entity.getManager() );
    companyRiskNotificationDataVo.setUnitManageSign( entity.getUnitManageSign() );
    companyRiskNotificationDataVo.setGuidePeople( entity.getGuidePeople() );

    return companyRiskNotificationDataVo;
}
}
