/*
 * Declares MapStruct conversions from incoming request params and DTOs into patrol-info,
 * patrol-item, reform-item and acceptance-record entities. With componentModel "spring" the
 * implementation is a Spring bean, while INSTANCE gives static access outside injection.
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

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface SynPatrolConverter {

    /**
     * Mappers.getMapper loads the implementing class by reflection, so it works without a Spring
     * context.
     */
    SynPatrolConverter INSTANCE = Mappers.getMapper(SynPatrolConverter.class);

    TmPatrolInfo PatrolParam2TmPatrolInfo(PatrolParam param);

    TmPatrolItem PatrolItemParam2TmPatrolItem(PatrolItemParam param);

    ReformItemBasic ReformItemBasicParam2ReformItemBasic(ReformItemBasicParam param);

    /**
     * The three file-related targets are excluded from the mapping, so they stay unset on the
     * result.
     */
    @Mappings({
            @Mapping(target = "reformNotification", ignore = true),
            @Mapping(target = "reformFinishedFiles", ignore = true),
            @Mapping(target = "acceptanceFiles", ignore = true)
    })
    ReformItemAcceptanceRecord ReformItemAcceptanceRecordParam2ReformItemAcceptanceRecord(ReformItemAcceptanceRecordParam param);

    /**
     * The list overload maps each element through the single-record method above, so the ignored
     * file fields apply to every element.
     */
    List<ReformItemAcceptanceRecord> ReformItemAcceptanceRecordParam2ReformItemAcceptanceRecord(List<ReformItemAcceptanceRecordParam> param);

    /**
     * patrolId is not copied, so the item is not linked to any patrol record after conversion.
     */
    @Mapping(target = "patrolId", ignore = true)
    TmPatrolItem PatrolItemReferenceDataVo2TmPatrolItem(PatrolItemReferenceDataVo referenceData);

    /**
     * Variant of the patrol-info mapping for DyPatrolInfoParam input.
     */
    TmPatrolInfo DyPatrolParam2TmPatrolInfo(DyPatrolInfoParam param);

    /**
     * Variant of the patrol-item mapping for DyPatrolItemParam input.
     */
    TmPatrolItem DyPatrolItemParam2TmPatrolItem(DyPatrolItemParam param);

    TmPatrolInfo BxPatrolInfoDto2TmPatrolInfo(BxPatrolInfoDto dto);
}
