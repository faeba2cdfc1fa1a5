/*
 * Declares the single mapping from a TmPatrolItem entity to the company-facing
 * CompanyPatrolItemVo, available as a Spring bean or through INSTANCE.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolItemVo;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface TownshipPatrolItemToCompanyConverter {
    TownshipPatrolItemToCompanyConverter INSTANCE = Mappers.getMapper(TownshipPatrolItemToCompanyConverter.class);

    CompanyPatrolItemVo EntityToVo(TmPatrolItem entity);
}
