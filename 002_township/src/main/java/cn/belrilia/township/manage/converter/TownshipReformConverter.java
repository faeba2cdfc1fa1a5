/*
 * Declares the mappings between reform view objects and from reform add parameters to
 * ReformAddParamXzxg. Each has a list variant that applies the single-item mapping to every
 * element.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.modules.health.vo.summary.ReformAddParamXzxg;
import cn.belrilia.township.manage.model.param.AddReformParam;
import cn.belrilia.township.manage.model.vo.ReformListVo;
import cn.belrilia.township.manage.model.vo.ReformVo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface TownshipReformConverter {

    /**
     * INSTANCE gives access outside Spring through Mappers.getMapper, while componentModel spring
     * also lets the mapper be injected as a bean.
     */
    TownshipReformConverter INSTANCE = Mappers.getMapper(TownshipReformConverter.class);

    /**
     * vo转vo
     * @param vo
     * @return
     */
    @Mapping(target = "isThisFind", constant = "0")
    ReformListVo reformVoToReformListVo(ReformVo vo);

    /**
     * 列表vo转列表vo
     * @param voList
     * @return
     */
    List<ReformListVo> voToListVo(List<ReformVo> voList);

    /**
     * 隐患添加转缺陷添加
     * @param param
     * @return
     */
    @Mappings({
            // These two properties are renamed: reformName feeds name and patrolId feeds
            // reformItemSourceId. Properties with equal names map without an entry.
            @Mapping(target = "name", source = "reformName"),
            @Mapping(target = "reformItemSourceId", source = "patrolId")
    })
    ReformAddParamXzxg addParamToReformParam(AddReformParam param);

    /**
     * 列表转列表
     * @param paramList
     * @return
     */
    List<ReformAddParamXzxg> addParamToReformParam(List<AddReformParam> paramList);
}
