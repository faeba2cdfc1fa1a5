/*
 * Converts patrol checklist items. The add and update parameters become TmPatrolItem entities, and
 * an entity becomes the PatrolItemVo view. Each item holds, per inspection topic, an ifExists
 * value with its date or count, plus HSE file fields that each have a matching Last field. Every
 * method returns null for a null source and otherwise copies fields one by one onto a new object,
 * with no shared state. The *Flag fields travel only from entity to view, while cid and patrolId
 * travel only from parameters to entity.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.model.param.AddPatrolItemParam;
import cn.belrilia.township.manage.model.param.UpdatePatrolItemParam;
import cn.belrilia.township.manage.model.vo.PatrolItemVo;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing TownshipPatrolItemConverter; it has no fields, so concurrent callers
 * share it without interference.
 */
@Component
public class TownshipPatrolItemConverterImpl implements TownshipPatrolItemConverter {

    /**
     * Builds a new item with no id, tied to its owner through cid and patrolId taken straight from
     * the parameter. It copies 29 fields with no checks, so the ifExists values are never compared
     * with their dates or counts.
     */
    @Override
    public TmPatrolItem addParamToEntity(AddPatrolItemParam addParam) {
        // A null parameter gives null, not an empty item; the caller has to handle that before
        // using the result.
        if ( addParam == null ) {
            return null;
        }

        TmPatrolItem tmPatrolItem = new TmPatrolItem();

        tmPatrolItem.setCid( addParam.getCid() );
        tmPatrolItem.setPatrolId( addParam.getPatrolId() );
        tmPatrolItem.setIfExistsDeclare( addParam.getIfExistsDeclare() );
        tmPatrolItem.setDeclareDate( addParam.getDeclareDate() );
        tmPatrolItem.setIfExistsHealth( addParam.getIfExistsHealth() );
        tmPatrolItem.setHealthDate( addParam.getHealthDate() );
        tmPatrolItem.setIfExistsCheck( addParam.getIfExistsCheck() );
        tmPatrolItem.setCheckDate( addParam.getCheckDate() );
        // checkDate and evalDate are both copied independently, and neither is derived from the
        // other.
        tmPatrolItem.setEvalDate( addParam.getEvalDate() );
        tmPatrolItem.setIfExistsTrain( addParam.getIfExistsTrain() );
        // trainMianData must keep the same accessor name on the parameter, entity and view
        // classes, because each mapping calls it by that exact name.
        tmPatrolItem.setTrainMianData( addParam.getTrainMianData() );
        tmPatrolItem.setTrainManageData( addParam.getTrainManageData() );
        tmPatrolItem.setIfExistsThree( addParam.getIfExistsThree() );
        tmPatrolItem.setThreeNum( addParam.getThreeNum() );
        tmPatrolItem.setIfExistsPpe( addParam.getIfExistsPpe() );
        tmPatrolItem.setIfExistsWarning( addParam.getIfExistsWarning() );
        tmPatrolItem.setIfExistsHseFile( addParam.getIfExistsHseFile() );
        // Each HSE file field is followed by its Last counterpart; both are copied as given, and
        // the current value is never moved into the Last slot.
        tmPatrolItem.setHseFileThree( addParam.getHseFileThree() );
        tmPatrolItem.setHseFileThreeLast( addParam.getHseFileThreeLast() );
        tmPatrolItem.setHseFileManage( addParam.getHseFileManage() );
        tmPatrolItem.setHseFileManageLast( addParam.getHseFileManageLast() );
        tmPatrolItem.setHseFileTrain( addParam.getHseFileTrain() );
        tmPatrolItem.setHseFileTrainLast( addParam.getHseFileTrainLast() );
        tmPatrolItem.setHseFileCheck( addParam.getHseFileCheck() );
        tmPatrolItem.setHseFileCheckLast( addParam.getHseFileCheckLast() );
        tmPatrolItem.setHseFileUnitHealth( addParam.getHseFileUnitHealth() );
        tmPatrolItem.setHseFileUnitHealthLast( addParam.getHseFileUnitHealthLast() );
        tmPatrolItem.setHseFileStaffHealth( addParam.getHseFileStaffHealth() );
        tmPatrolItem.setHseFileStaffHealthLast( addParam.getHseFileStaffHealthLast() );

        return tmPatrolItem;
    }

    /**
     * Identical to the add mapping except that it also copies id. The *Flag fields are not copied,
     * so they stay unset on the returned object.
     */
    @Override
    public TmPatrolItem updateParamToEntity(UpdatePatrolItemParam updateParam) {
        if ( updateParam == null ) {
            return null;
        }

        TmPatrolItem tmPatrolItem = new TmPatrolItem();

        // A null id from the parameter is copied as null, and the result then looks the same as
        // the output of addParamToEntity.
        tmPatrolItem.setId( updateParam.getId() );
        tmPatrolItem.setCid( updateParam.getCid() );
        tmPatrolItem.setPatrolId( updateParam.getPatrolId() );
        tmPatrolItem.setIfExistsDeclare( updateParam.getIfExistsDeclare() );
        tmPatrolItem.setDeclareDate( updateParam.getDeclareDate() );
        tmPatrolItem.setIfExistsHealth( updateParam.getIfExistsHealth() );
        tmPatrolItem.setHealthDate( updateParam.getHealthDate() );
        tmPatrolItem.setIfExistsCheck( updateParam.getIfExistsCheck() );
        tmPatrolItem.setCheckDate( updateParam.getCheckDate() );
        tmPatrolItem.setEvalDate( updateParam.getEvalDate() );
        tmPatrolItem.setIfExistsTrain( updateParam.getIfExistsTrain() );
        tmPatrolItem.setTrainMianData( updateParam.getTrainMianData() );
        tmPatrolItem.setTrainManageData( updateParam.getTrainManageData() );
        tmPatrolItem.setIfExistsThree( updateParam.getIfExistsThree() );
        tmPatrolItem.setThreeNum( updateParam.getThreeNum() );
        tmPatrolItem.setIfExistsPpe( updateParam.getIfExistsPpe() );
        tmPatrolItem.setIfExistsWarning( updateParam.getIfExistsWarning() );
        tmPatrolItem.setIfExistsHseFile( updateParam.getIfExistsHseFile() );
        tmPatrolItem.setHseFileThree( updateParam.getHseFileThree() );
        tmPatrolItem.setHseFileThreeLast( updateParam.getHseFileThreeLast() );
        tmPatrolItem.setHseFileManage( updateParam.getHseFileManage() );
        tmPatrolItem.setHseFileManageLast( updateParam.getHseFileManageLast() );
        tmPatrolItem.setHseFileTrain( updateParam.getHseFileTrain() );
        tmPatrolItem.setHseFileTrainLast( updateParam.getHseFileTrainLast() );
        tmPatrolItem.setHseFileCheck( updateParam.getHseFileCheck() );
        tmPatrolItem.setHseFileCheckLast( updateParam.getHseFileCheckLast() );
        tmPatrolItem.setHseFileUnitHealth( updateParam.getHseFileUnitHealth() );
        tmPatrolItem.setHseFileUnitHealthLast( updateParam.getHseFileUnitHealthLast() );
        tmPatrolItem.setHseFileStaffHealth( updateParam.getHseFileStaffHealth() );
        tmPatrolItem.setHseFileStaffHealthLast( updateParam.getHseFileStaffHealthLast() );

        return tmPatrolItem;
    }

    /**
     * Produces a 36-field view: id, the topic values and dates, eight *Flag values and the HSE
     * file pairs. cid and patrolId are not copied, so a caller needing the owning patrol must keep
     * the entity or look it up separately.
     */
    @Override
    public PatrolItemVo EntityToVo(TmPatrolItem entity) {
        // A null entity gives a null view, so list mappings built on this method can contain null
        // elements.
        if ( entity == null ) {
            return null;
        }

        PatrolItemVo patrolItemVo = new PatrolItemVo();

        patrolItemVo.setId( entity.getId() );
        patrolItemVo.setIfExistsDeclare( entity.getIfExistsDeclare() );
        patrolItemVo.setDeclareDate( entity.getDeclareDate() );
        // Flags reach the view only from the entity. For an entity built by either parameter
        // mapping, they hold whatever initial value a new TmPatrolItem has, unless something else
        // has filled them.
        patrolItemVo.setDeclareFlag( entity.getDeclareFlag() );
        patrolItemVo.setIfExistsHealth( entity.getIfExistsHealth() );
        patrolItemVo.setHealthDate( entity.getHealthDate() );
        patrolItemVo.setHealthFlag( entity.getHealthFlag() );
        patrolItemVo.setIfExistsCheck( entity.getIfExistsCheck() );
        patrolItemVo.setCheckDate( entity.getCheckDate() );
        patrolItemVo.setEvalDate( entity.getEvalDate() );
        patrolItemVo.setCheckFlag( entity.getCheckFlag() );
        patrolItemVo.setIfExistsTrain( entity.getIfExistsTrain() );
        patrolItemVo.setTrainMianData( entity.getTrainMianData() );
        patrolItemVo.setTrainManageData( entity.getTrainManageData() );
        patrolItemVo.setTrainFlag( entity.getTrainFlag() );
        patrolItemVo.setIfExistsThree( entity.getIfExistsThree() );
        patrolItemVo.setThreeNum( entity.getThreeNum() );
        patrolItemVo.setThreeFlag( entity.getThreeFlag() );
        patrolItemVo.setIfExistsPpe( entity.getIfExistsPpe() );
        patrolItemVo.setPpeFlag( entity.getPpeFlag() );
        patrolItemVo.setIfExistsWarning( entity.getIfExistsWarning() );
        patrolItemVo.setWarningFlag( entity.getWarningFlag() );
        patrolItemVo.setIfExistsHseFile( entity.getIfExistsHseFile() );
        // The HSE topic has a single flag named hseFlag, and the file pairs below carry no flags
        // of their own.
        patrolItemVo.setHseFlag( entity.getHseFlag() );
        patrolItemVo.setHseFileThree( entity.getHseFileThree() );
        patrolItemVo.setHseFileThreeLast( entity.getHseFileThreeLast() );
        patrolItemVo.setHseFileManage( entity.getHseFileManage() );
        patrolItemVo.setHseFileManageLast( entity.getHseFileManageLast() );
        patrolItemVo.setHseFileTrain( entity.getHseFileTrain() );
        patrolItemVo.setHseFileTrainLast( entity.getHseFileTrainLast() );
        patrolItemVo.setHseFileCheck( entity.getHseFileCheck() );
        patrolItemVo.setHseFileCheckLast( entity.getHseFileCheckLast() );
        patrolItemVo.setHseFileUnitHealth( entity.getHseFileUnitHealth() );
        patrolItemVo.setHseFileUnitHealthLast( entity.getHseFileUnitHealthLast() );
        patrolItemVo.setHseFileStaffHealth( entity.getHseFileStaffHealth() );
        patrolItemVo.setHseFileStaffHealthLast( entity.getHseFileStaffHealthLast() );

        return patrolItemVo;
    }
}
