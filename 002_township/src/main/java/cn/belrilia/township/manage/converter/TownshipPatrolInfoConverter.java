/*
 * MapStruct interface for patrol info. It builds a TmPatrolInfo entity from either the add or the
 * update parameters, turns an entity into a PatrolInfoVo, and copies HomeData into AdminHomeData.
 * Because componentModel is spring, callers inject it as a bean.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.model.param.AddPatrolInfoParam;
import cn.belrilia.township.manage.model.param.UpdatePatrolInfoParam;
import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.PatrolInfoVo;
import cn.belrilia.township.manage.model.vo.admin.AdminHomeData;

import org.mapstruct.Mapper;

/**
 * MapStruct mapper for patrol info; its implementation is TownshipPatrolInfoConverterImpl.
 */
@Mapper(componentModel = "spring")
public interface TownshipPatrolInfoConverter {

    TmPatrolInfo addParamToEntity(AddPatrolInfoParam addParam);

    TmPatrolInfo updateParamToEntity(UpdatePatrolInfoParam updateParam);

    PatrolInfoVo EntityToVo(TmPatrolInfo entity);

    AdminHomeData toHomeData(HomeData homeData);
}
