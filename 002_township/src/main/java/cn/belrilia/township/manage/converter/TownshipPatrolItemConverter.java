/*
 * Declares the three TmPatrolItem mappings: from the add and update parameters to the entity, and
 * from the entity to PatrolItemVo. MapStruct's spring component model exposes the mapper as a
 * Spring bean.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.model.param.AddPatrolItemParam;
import cn.belrilia.township.manage.model.param.UpdatePatrolItemParam;
import cn.belrilia.township.manage.model.vo.PatrolItemVo;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface TownshipPatrolItemConverter {
    /**
     * INSTANCE lets code outside Spring use the mapper; Mappers.getMapper loads the class named
     * after this interface with an Impl suffix.
     */
    TownshipPatrolItemConverter INSTANCE = Mappers.getMapper(TownshipPatrolItemConverter.class);

    TmPatrolItem addParamToEntity(AddPatrolItemParam addParam);
    TmPatrolItem updateParamToEntity(UpdatePatrolItemParam updateParam);
    PatrolItemVo EntityToVo(TmPatrolItem entity);

}
