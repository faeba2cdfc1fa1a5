/*
 * Implements the patrol conversion interface with plain getter-to-setter copies. Each method
 * returns null for null input; otherwise it builds a new entity and copies only the fields named
 * in that method, leaving every other field at the entity's default. Number-typed source values
 * are narrowed with byteValue, and only when they are non-null. The list method calls the
 * single-record mapping for each element. As a Spring component, this class is what gets injected
 * wherever SynPatrolConverter is required.
 */
package cn.belrilia.township.syn.converter;

import cn.belrilia.modules.health.entity.work.reform.ReformItemAcceptanceRecord;
import cn.belrilia.modules.health.entity.work.reform.ReformItemBasic;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.model.vo.PatrolItemReferenceDataVo;
import cn.belrilia.township.syn.dto.BxPatrolInfoDto;
import cn.belrilia.township.syn.model.param.PatrolItemParam;
import cn.belrilia.township.syn.model.param.PatrolParam;
import cn.belrilia.township.syn.model.param.ReformItemAcceptanceRecordParam;
import cn.belrilia.township.syn.model.param.ReformItemBasicParam;
import cn.belrilia.township.syn.param.DyPatrolInfoParam;
import cn.belrilia.township.syn.param.DyPatrolItemParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SynPatrolConverterImpl implements SynPatrolConverter {

    @Override
    public TmPatrolInfo PatrolParam2TmPatrolInfo(PatrolParam param) {
        // Null input gives null output rather than an empty entity.
        if ( param == null ) {
            return null;
        }

        TmPatrolInfo tmPatrolInfo = new TmPatrolInfo();

        // Eleven fields are copied; unitStatus and guidePeople are not set here, unlike in the Dy
        // variant below.
        tmPatrolInfo.setCid( param.getCid() );
        tmPatrolInfo.setUnitName( param.getUnitName() );
        tmPatrolInfo.setPatrolName( param.getPatrolName() );
        tmPatrolInfo.setYear( param.getYear() );
        tmPatrolInfo.setPatrolPeople( param.getPatrolPeople() );
        tmPatrolInfo.setPatrolPeopleMobile( param.getPatrolPeopleMobile() );
        tmPatrolInfo.setPatrolTime( param.getPatrolTime() );
        tmPatrolInfo.setPatrolStatus( param.getPatrolStatus() );
        tmPatrolInfo.setStopType( param.getStopType() );
        tmPatrolInfo.setSourceType( param.getSourceType() );
        tmPatrolInfo.setSourceId( param.getSourceId() );

        return tmPatrolInfo;
    }

    @Override
    public TmPatrolItem PatrolItemParam2TmPatrolItem(PatrolItemParam param) {
        if ( param == null ) {
            return null;
        }

        TmPatrolItem tmPatrolItem = new TmPatrolItem();

        // Only the eight ifExists flags are copied; cid, dates and file fields stay unset.
        tmPatrolItem.setIfExistsDeclare( param.getIfExistsDeclare() );
        tmPatrolItem.setIfExistsHealth( param.getIfExistsHealth() );
        tmPatrolItem.setIfExistsCheck( param.getIfExistsCheck() );
        tmPatrolItem.setIfExistsTrain( param.getIfExistsTrain() );
        tmPatrolItem.setIfExistsThree( param.getIfExistsThree() );
        tmPatrolItem.setIfExistsPpe( param.getIfExistsPpe() );
        tmPatrolItem.setIfExistsWarning( param.getIfExistsWarning() );
        tmPatrolItem.setIfExistsHseFile( param.getIfExistsHseFile() );

        return tmPatrolItem;
    }

    @Override
    public ReformItemBasic ReformItemBasicParam2ReformItemBasic(ReformItemBasicParam param) {
        if ( param == null ) {
            return null;
        }

        ReformItemBasic reformItemBasic = new ReformItemBasic();

        reformItemBasic.setFindTime( param.getFindTime() );
        // The null check avoids unboxing a null. byteValue keeps values from -128 to 127 unchanged
        // but wraps larger ones, so 300 becomes 44 (300 - 256).
        if ( param.getGenerationSource() != null ) {
            reformItemBasic.setGenerationSource( param.getGenerationSource().byteValue() );
        }
        reformItemBasic.setCid( param.getCid() );
        reformItemBasic.setFinderName( param.getFinderName() );
        reformItemBasic.setName( param.getName() );
        // Narrowed the same way as generationSource: a null source leaves the target unset.
        if ( param.getReformItemSource() != null ) {
            reformItemBasic.setReformItemSource( param.getReformItemSource().byteValue() );
        }
        reformItemBasic.setReformItemSourceId( param.getReformItemSourceId() );
        reformItemBasic.setReformItemSn( param.getReformItemSn() );

        return reformItemBasic;
    }

    @Override
    public ReformItemAcceptanceRecord ReformItemAcceptanceRecordParam2ReformItemAcceptanceRecord(ReformItemAcceptanceRecordParam param) {
        if ( param == null ) {
            return null;
        }

        ReformItemAcceptanceRecord reformItemAcceptanceRecord = new ReformItemAcceptanceRecord();

        // reformNotification, reformFinishedFiles and acceptanceFiles are never copied, matching
        // the ignore rules on the interface.
        reformItemAcceptanceRecord.setAcceptanceResultExplain( param.getAcceptanceResultExplain() );
        reformItemAcceptanceRecord.setReformMeasure( param.getReformMeasure() );
        reformItemAcceptanceRecord.setReformDirectorName( param.getReformDirectorName() );
        reformItemAcceptanceRecord.setRequireFinishTime( param.getRequireFinishTime() );
        reformItemAcceptanceRecord.setActualFinishTime( param.getActualFinishTime() );
        // status and acceptanceResult are narrowed to byte only when non-null, with the same
        // wraparound above 127.
        if ( param.getStatus() != null ) {
            reformItemAcceptanceRecord.setStatus( param.getStatus().byteValue() );
        }
        reformItemAcceptanceRecord.setAcceptanceDirectorName( param.getAcceptanceDirectorName() );
        reformItemAcceptanceRecord.setAcceptanceDate( param.getAcceptanceDate() );
        if ( param.getAcceptanceResult() != null ) {
            reformItemAcceptanceRecord.setAcceptanceResult( param.getAcceptanceResult().byteValue() );
        }
        reformItemAcceptanceRecord.setReformSolution( param.getReformSolution() );
        reformItemAcceptanceRecord.setReformCollaboratorName( param.getReformCollaboratorName() );

        return reformItemAcceptanceRecord;
    }

    @Override
    public List<ReformItemAcceptanceRecord> ReformItemAcceptanceRecordParam2ReformItemAcceptanceRecord(List<ReformItemAcceptanceRecordParam> param) {
        // A null list gives null, while an empty list gives an empty ArrayList.
        if ( param == null ) {
            return null;
        }

        // The list is presized to the input size; order is kept, and a null element becomes a null
        // entry because the single-record method returns null for it.
        List<ReformItemAcceptanceRecord> list = new ArrayList<ReformItemAcceptanceRecord>( param.size() );
        for ( ReformItemAcceptanceRecordParam reformItemAcceptanceRecordParam : param ) {
            list.add( ReformItemAcceptanceRecordParam2ReformItemAcceptanceRecord( reformItemAcceptanceRecordParam ) );
        }

        return list;
    }

    @Override
    public TmPatrolItem PatrolItemReferenceDataVo2TmPatrolItem(PatrolItemReferenceDataVo referenceData) {
        if ( referenceData == null ) {
            return null;
        }

        TmPatrolItem tmPatrolItem = new TmPatrolItem();

        // cid is copied here, while patrolId is deliberately left out.
        tmPatrolItem.setCid( referenceData.getCid() );
        tmPatrolItem.setDeclareDate( referenceData.getDeclareDate() );
        tmPatrolItem.setHealthDate( referenceData.getHealthDate() );
        tmPatrolItem.setCheckDate( referenceData.getCheckDate() );
        tmPatrolItem.setEvalDate( referenceData.getEvalDate() );
        // All the date, count and HSE file values are copied straight across without conversion.
        tmPatrolItem.setTrainMianData( referenceData.getTrainMianData() );
        tmPatrolItem.setTrainManageData( referenceData.getTrainManageData() );
        tmPatrolItem.setThreeNum( referenceData.getThreeNum() );
        tmPatrolItem.setHseFileThree( referenceData.getHseFileThree() );
        tmPatrolItem.setHseFileThreeLast( referenceData.getHseFileThreeLast() );
        tmPatrolItem.setHseFileManage( referenceData.getHseFileManage() );
        tmPatrolItem.setHseFileManageLast( referenceData.getHseFileManageLast() );
        tmPatrolItem.setHseFileTrain( referenceData.getHseFileTrain() );
        tmPatrolItem.setHseFileTrainLast( referenceData.getHseFileTrainLast() );
        tmPatrolItem.setHseFileCheck( referenceData.getHseFileCheck() );
        tmPatrolItem.setHseFileCheckLast( referenceData.getHseFileCheckLast() );
        tmPatrolItem.setHseFileUnitHealth( referenceData.getHseFileUnitHealth() );
        tmPatrolItem.setHseFileUnitHealthLast( referenceData.getHseFileUnitHealthLast() );
        tmPatrolItem.setHseFileStaffHealth( referenceData.getHseFileStaffHealth() );
        tmPatrolItem.setHseFileStaffHealthLast( referenceData.getHseFileStaffHealthLast() );

        return tmPatrolItem;
    }

    @Override
    public TmPatrolInfo DyPatrolParam2TmPatrolInfo(DyPatrolInfoParam param) {
        if ( param == null ) {
            return null;
        }

        TmPatrolInfo tmPatrolInfo = new TmPatrolInfo();

        tmPatrolInfo.setCid( param.getCid() );
        tmPatrolInfo.setUnitName( param.getUnitName() );
        // Unlike the PatrolParam mapping, this one also copies unitStatus and guidePeople.
        tmPatrolInfo.setUnitStatus( param.getUnitStatus() );
        tmPatrolInfo.setPatrolName( param.getPatrolName() );
        tmPatrolInfo.setYear( param.getYear() );
        tmPatrolInfo.setPatrolPeople( param.getPatrolPeople() );
        tmPatrolInfo.setPatrolPeopleMobile( param.getPatrolPeopleMobile() );
        tmPatrolInfo.setPatrolTime( param.getPatrolTime() );
        tmPatrolInfo.setGuidePeople( param.getGuidePeople() );
        tmPatrolInfo.setPatrolStatus( param.getPatrolStatus() );
        tmPatrolInfo.setStopType( param.getStopType() );
        tmPatrolInfo.setSourceType( param.getSourceType() );
        tmPatrolInfo.setSourceId( param.getSourceId() );

        return tmPatrolInfo;
    }

    @Override
    public TmPatrolItem DyPatrolItemParam2TmPatrolItem(DyPatrolItemParam param) {
        if ( param == null ) {
            return null;
        }

        TmPatrolItem tmPatrolItem = new TmPatrolItem();

        // Copies the same eight flags as the PatrolItemParam mapping.
        tmPatrolItem.setIfExistsDeclare( param.getIfExistsDeclare() );
        tmPatrolItem.setIfExistsHealth( param.getIfExistsHealth() );
        tmPatrolItem.setIfExistsCheck( param.getIfExistsCheck() );
        tmPatrolItem.setIfExistsTrain( param.getIfExistsTrain() );
        tmPatrolItem.setIfExistsThree( param.getIfExistsThree() );
        tmPatrolItem.setIfExistsPpe( param.getIfExistsPpe() );
        tmPatrolItem.setIfExistsWarning( param.getIfExistsWarning() );
        tmPatrolItem.setIfExistsHseFile( param.getIfExistsHseFile() );

        return tmPatrolItem;
    }

    @Override
    public TmPatrolInfo BxPatrolInfoDto2TmPatrolInfo(BxPatrolInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        TmPatrolInfo tmPatrolInfo = new TmPatrolInfo();

        return tmPatrolInfo;
    }
}
