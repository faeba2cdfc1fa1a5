/*
 * Copies a TmPatrolItem entity into a new CompanyPatrolItemVo, one property at a time, and is
 * registered as a Spring component implementing TownshipPatrolItemToCompanyConverter. Each value
 * goes straight from a getter to the setter of the same name with no conversion, so the two types
 * must keep matching property types for the code to compile.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolItemVo;

import org.springframework.stereotype.Component;

@Component
public class TownshipPatrolItemToCompanyConverterImpl implements TownshipPatrolItemToCompanyConverter {

    @Override
    public CompanyPatrolItemVo EntityToVo(TmPatrolItem entity) {
        // A null entity yields null rather than an empty view object, so callers must null-check
        // the result.
        if ( entity == null ) {
            return null;
        }

        CompanyPatrolItemVo companyPatrolItemVo = new CompanyPatrolItemVo();

        // Only the properties listed here are copied. Any other property of the view keeps its
        // default, and a property added to the entity reaches the view only if a line is added
        // here.
        companyPatrolItemVo.setIfExistsDeclare( entity.getIfExistsDeclare() );
        companyPatrolItemVo.setDeclareDate( entity.getDeclareDate() );
        companyPatrolItemVo.setIfExistsHealth( entity.getIfExistsHealth() );
        companyPatrolItemVo.setHealthDate( entity.getHealthDate() );
        companyPatrolItemVo.setIfExistsCheck( entity.getIfExistsCheck() );
        companyPatrolItemVo.setCheckDate( entity.getCheckDate() );
        // EvalDate is copied without a matching existence flag, unlike the declare, health and
        // check dates above it.
        companyPatrolItemVo.setEvalDate( entity.getEvalDate() );
        companyPatrolItemVo.setIfExistsTrain( entity.getIfExistsTrain() );
        companyPatrolItemVo.setTrainMianData( entity.getTrainMianData() );
        companyPatrolItemVo.setTrainManageData( entity.getTrainManageData() );
        companyPatrolItemVo.setIfExistsThree( entity.getIfExistsThree() );
        companyPatrolItemVo.setThreeNum( entity.getThreeNum() );
        companyPatrolItemVo.setIfExistsPpe( entity.getIfExistsPpe() );
        companyPatrolItemVo.setIfExistsWarning( entity.getIfExistsWarning() );
        companyPatrolItemVo.setIfExistsHseFile( entity.getIfExistsHseFile() );
        // Each HSE file item travels as a pair, a value and its Last counterpart, and both are
        // copied side by side.
        companyPatrolItemVo.setHseFileThree( entity.getHseFileThree() );
        companyPatrolItemVo.setHseFileThreeLast( entity.getHseFileThreeLast() );
        companyPatrolItemVo.setHseFileManage( entity.getHseFileManage() );
        companyPatrolItemVo.setHseFileManageLast( entity.getHseFileManageLast() );
        companyPatrolItemVo.setHseFileTrain( entity.getHseFileTrain() );
        companyPatrolItemVo.setHseFileTrainLast( entity.getHseFileTrainLast() );
        companyPatrolItemVo.setHseFileCheck( entity.getHseFileCheck() );
        companyPatrolItemVo.setHseFileCheckLast( entity.getHseFileCheckLast() );
        companyPatrolItemVo.setHseFileUnitHealth( entity.getHseFileUnitHealth() );
        companyPatrolItemVo.setHseFileUnitHealthLast( entity.getHseFileUnitHealthLast() );
        companyPatrolItemVo.setHseFileStaffHealth( entity.getHseFileStaffHealth() );
        companyPatrolItemVo.setHseFileStaffHealthLast( entity.getHseFileStaffHealthLast() );

        return companyPatrolItemVo;
    }
}
