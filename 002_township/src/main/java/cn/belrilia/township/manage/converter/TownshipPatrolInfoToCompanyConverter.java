/*
 * Declares the two company-side views of a TmPatrolInfo: a full patrol record and risk
 * notification data. Implementations are injected as Spring beans, and INSTANCE offers the same
 * mapper outside Spring.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolInfoVo;
import cn.belrilia.township.manage.model.vo.company.CompanyRiskNotificationDataVo;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper(componentModel = "spring")
public interface TownshipPatrolInfoToCompanyConverter {
    TownshipPatrolInfoToCompanyConverter INSTANCE = Mappers.getMapper(TownshipPatrolInfoToCompanyConverter.class);

    CompanyPatrolInfoVo EntityToCompanyPatrolInfoVo(TmPatrolInfo entity);
    CompanyRiskNotificationDataVo EntityToRiskNotificationDataVo(TmPatrolInfo entity);

}
