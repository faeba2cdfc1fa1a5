/*
 * Declares one mapping that turns an AdminPatrolStatisticsVo into a TownshipWorkFile entity, with
 * properties matched by name. The mapping is reachable through INSTANCE or through Spring
 * injection.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TownshipWorkFile;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * 工作档案转换器
 */
@Mapper(componentModel = "spring")
public interface TownshipWorkFileConverter {

    TownshipWorkFileConverter INSTANCE = Mappers.getMapper(TownshipWorkFileConverter.class);

    /**
     * 巡检统计对象，转工作档案对象
     * @param vo
     * @return
     */
    TownshipWorkFile adminPatrolStatisticsVo2Entity(AdminPatrolStatisticsVo vo);
}
