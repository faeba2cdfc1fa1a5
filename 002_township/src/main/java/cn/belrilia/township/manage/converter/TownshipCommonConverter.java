/*
 * Declares four list conversions from platform and datacentre models into the township id-and-name
 * views, injected as a Spring bean. Because TownshipCommonConverterImpl implements this interface,
 * every method added here needs a matching method there.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.modules.datacentre.model.system.IndustryModel;
import cn.belrilia.modules.datacentre.model.system.SysParamModel;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.model.vo.sys.AreaVo;
import cn.belrilia.township.manage.model.vo.sys.EconomyVo;
import cn.belrilia.township.manage.model.vo.sys.IndustryDetailVo;
import cn.belrilia.township.manage.model.vo.sys.IndustryVo;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * MapStruct mapper for the reference data of areas, industries and economy types; its
 * implementation is TownshipCommonConverterImpl.
 */
@Mapper(componentModel = "spring")
public interface TownshipCommonConverter {

    List<AreaVo> areaModel2AreaVo(List<AreaModel> list);

    /**
     * In the implementation, IndustryDetailVo receives the same id and name that IndustryVo does.
     */
    List<IndustryDetailVo> industryModel2IndustryDetailVo(List<IndustryModel> list);

    List<IndustryVo> industryModel2IndustryVo(List<IndustryModel> list);

    List<EconomyVo> sysParamModel2EconomyVo(List<SysParamModel> list);
}
