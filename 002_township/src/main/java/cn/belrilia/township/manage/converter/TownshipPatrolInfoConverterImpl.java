/*
 * Translates patrol records between three shapes. The add and update request parameters become
 * TmPatrolInfo entities, an entity becomes the PatrolInfoVo view, and a HomeData summary becomes
 * AdminHomeData. Each method builds a fresh target, assigns it field by field from the source's
 * getters, and returns null for a null source, so callers must check the result. The methods share
 * no state and can be called in any order. The field set differs by direction, so a field added to
 * the entity has to be added by hand to each mapping that should carry it.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.model.param.AddPatrolInfoParam;
import cn.belrilia.township.manage.model.param.UpdatePatrolInfoParam;
import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.PatrolInfoVo;
import cn.belrilia.township.manage.model.vo.admin.AdminHomeData;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so services can inject it through the TownshipPatrolInfoConverter
 * interface; it holds no fields, so one instance can serve every caller.
 */
@Component
public class TownshipPatrolInfoConverterImpl implements TownshipPatrolInfoConverter {

    /**
     * Builds the entity for a new record: id is left unset and userId comes from the parameter.
     * patrolName, unitManageSign and guidePeople are not assigned, so they keep whatever initial
     * value a new TmPatrolInfo has.
     */
    @Override
    public TmPatrolInfo addParamToEntity(AddPatrolInfoParam addParam) {
        // A null parameter gives null, not an empty entity, so the caller must check for it before
        // using the result.
        if ( addParam == null ) {
            return null;
        }

        TmPatrolInfo tmPatrolInfo = new TmPatrolInfo();

        // Values are assigned exactly as the getters return them, with no trimming, defaulting or
        // validation; a null field on the parameter becomes null on the entity.
        tmPatrolInfo.setUserId( addParam.getUserId() );
        tmPatrolInfo.setCid( addParam.getCid() );
        tmPatrolInfo.setUnitName( addParam.getUnitName() );
        tmPatrolInfo.setUnitStatus( addParam.getUnitStatus() );
        tmPatrolInfo.setManager( addParam.getManager() );
        tmPatrolInfo.setTel( addParam.getTel() );
        tmPatrolInfo.setHseManager( addParam.getHseManager() );
        tmPatrolInfo.setHesTel( addParam.getHesTel() );
        tmPatrolInfo.setAddress( addParam.getAddress() );
        tmPatrolInfo.setWorkAddress( addParam.getWorkAddress() );
        tmPatrolInfo.setAreaId( addParam.getAreaId() );
        tmPatrolInfo.setIndustryCode( addParam.getIndustryCode() );
        tmPatrolInfo.setIndustryName( addParam.getIndustryName() );
        tmPatrolInfo.setScaleCode( addParam.getScaleCode() );
        tmPatrolInfo.setEconomyCode( addParam.getEconomyCode() );
        tmPatrolInfo.setEconomyName( addParam.getEconomyName() );
        tmPatrolInfo.setYear( addParam.getYear() );
        tmPatrolInfo.setPatrolPeople( addParam.getPatrolPeople() );
        tmPatrolInfo.setPatrolTime( addParam.getPatrolTime() );
        tmPatrolInfo.setPatrolFile( addParam.getPatrolFile() );
        tmPatrolInfo.setPatrolStatus( addParam.getPatrolStatus() );
        tmPatrolInfo.setStopType( addParam.getStopType() );

        return tmPatrolInfo;
    }

    /**
     * Unlike the add mapping, this copies id and not userId, so the result identifies an existing
     * row but carries no user. It also copies unitManageSign and guidePeople.
     */
    @Override
    public TmPatrolInfo updateParamToEntity(UpdatePatrolInfoParam updateParam) {
        if ( updateParam == null ) {
            return null;
        }

        // patrolName is not assigned in this mapping either, so the returned entity leaves it at
        // its initial value.
        TmPatrolInfo tmPatrolInfo = new TmPatrolInfo();

        tmPatrolInfo.setId( updateParam.getId() );
        tmPatrolInfo.setCid( updateParam.getCid() );
        tmPatrolInfo.setUnitName( updateParam.getUnitName() );
        tmPatrolInfo.setUnitStatus( updateParam.getUnitStatus() );
        tmPatrolInfo.setManager( updateParam.getManager() );
        tmPatrolInfo.setTel( updateParam.getTel() );
        tmPatrolInfo.setHseManager( updateParam.getHseManager() );
        tmPatrolInfo.setHesTel( updateParam.getHesTel() );
        tmPatrolInfo.setAddress( updateParam.getAddress() );
        tmPatrolInfo.setWorkAddress( updateParam.getWorkAddress() );
        tmPatrolInfo.setAreaId( updateParam.getAreaId() );
        tmPatrolInfo.setIndustryCode( updateParam.getIndustryCode() );
        tmPatrolInfo.setIndustryName( updateParam.getIndustryName() );
        tmPatrolInfo.setScaleCode( updateParam.getScaleCode() );
        tmPatrolInfo.setEconomyCode( updateParam.getEconomyCode() );
        tmPatrolInfo.setEconomyName( updateParam.getEconomyName() );
        tmPatrolInfo.setYear( updateParam.getYear() );
        tmPatrolInfo.setPatrolPeople( updateParam.getPatrolPeople() );
        tmPatrolInfo.setPatrolTime( updateParam.getPatrolTime() );
        tmPatrolInfo.setPatrolFile( updateParam.getPatrolFile() );
        tmPatrolInfo.setUnitManageSign( updateParam.getUnitManageSign() );
        tmPatrolInfo.setGuidePeople( updateParam.getGuidePeople() );
        tmPatrolInfo.setPatrolStatus( updateParam.getPatrolStatus() );
        tmPatrolInfo.setStopType( updateParam.getStopType() );

        return tmPatrolInfo;
    }

    /**
     * Copies id and patrolName, which neither parameter mapping sets, plus unitManageSign and
     * guidePeople. userId is the only field written by addParamToEntity that does not reach this
     * view.
     */
    @Override
    public PatrolInfoVo EntityToVo(TmPatrolInfo entity) {
        // A null entity, for example from a lookup that found nothing, gives a null view rather
        // than an empty one.
        if ( entity == null ) {
            return null;
        }

        PatrolInfoVo patrolInfoVo = new PatrolInfoVo();

        patrolInfoVo.setId( entity.getId() );
        patrolInfoVo.setPatrolName( entity.getPatrolName() );
        patrolInfoVo.setCid( entity.getCid() );
        patrolInfoVo.setUnitName( entity.getUnitName() );
        patrolInfoVo.setUnitStatus( entity.getUnitStatus() );
        patrolInfoVo.setManager( entity.getManager() );
        patrolInfoVo.setTel( entity.getTel() );
        patrolInfoVo.setHseManager( entity.getHseManager() );
        patrolInfoVo.setHesTel( entity.getHesTel() );
        patrolInfoVo.setAddress( entity.getAddress() );
        patrolInfoVo.setWorkAddress( entity.getWorkAddress() );
        patrolInfoVo.setAreaId( entity.getAreaId() );
        patrolInfoVo.setIndustryCode( entity.getIndustryCode() );
        patrolInfoVo.setIndustryName( entity.getIndustryName() );
        patrolInfoVo.setScaleCode( entity.getScaleCode() );
        patrolInfoVo.setEconomyCode( entity.getEconomyCode() );
        patrolInfoVo.setEconomyName( entity.getEconomyName() );
        patrolInfoVo.setYear( entity.getYear() );
        patrolInfoVo.setPatrolPeople( entity.getPatrolPeople() );
        patrolInfoVo.setPatrolTime( entity.getPatrolTime() );
        patrolInfoVo.setPatrolFile( entity.getPatrolFile() );
        patrolInfoVo.setUnitManageSign( entity.getUnitManageSign() );
        patrolInfoVo.setGuidePeople( entity.getGuidePeople() );
        patrolInfoVo.setPatrolStatus( entity.getPatrolStatus() );
        patrolInfoVo.setStopType( entity.getStopType() );

        return patrolInfoVo;
    }

    /**
     * Copies all sixteen summary fields one to one, and nothing is recomputed, so
     * acceptRiskPercent is passed through as given and never derived from acceptRiskNum and
     * unacceptRiskNum here. For example, a HomeData with companyNum 10 and patrolCompanyNum 7
     * yields an AdminHomeData with the same 10 and 7, whatever unPatrolCompanyNum holds.
     */
    @Override
    public AdminHomeData toHomeData(HomeData homeData) {
        if ( homeData == null ) {
            return null;
        }

        AdminHomeData adminHomeData = new AdminHomeData();

        adminHomeData.setName( homeData.getName() );
        adminHomeData.setAddress( homeData.getAddress() );
        adminHomeData.setSelfCheckPercent( homeData.getSelfCheckPercent() );
        adminHomeData.setAcceptRiskNum( homeData.getAcceptRiskNum() );
        adminHomeData.setAcceptRiskPercent( homeData.getAcceptRiskPercent() );
        adminHomeData.setLastUpdateDate( homeData.getLastUpdateDate() );
        // The unpatrolled and total company counts each come in plain, 1 and 2 variants, and each
        // goes to the setter with the same suffix; swapping a suffix would silently exchange two
        // figures.
        adminHomeData.setPatrolCompanyNum( homeData.getPatrolCompanyNum() );
        adminHomeData.setUnPatrolCompanyNum( homeData.getUnPatrolCompanyNum() );
        adminHomeData.setUnPatrolCompanyNum1( homeData.getUnPatrolCompanyNum1() );
        adminHomeData.setUnPatrolCompanyNum2( homeData.getUnPatrolCompanyNum2() );
        adminHomeData.setCompanyNum( homeData.getCompanyNum() );
        adminHomeData.setCompanyNum1( homeData.getCompanyNum1() );
        adminHomeData.setCompanyNum2( homeData.getCompanyNum2() );
        adminHomeData.setUnacceptRiskNum( homeData.getUnacceptRiskNum() );
        adminHomeData.setUnReformRiskNum( homeData.getUnReformRiskNum() );
        adminHomeData.setReformRiskNum( homeData.getReformRiskNum() );

        return adminHomeData;
    }
}
