package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.entity.DyOrganizationUser;

/**
 * Stand-in for the DONG_YANG platform's Dubbo staff service.
 */
public interface IDyOrganizationUserProviderService {

    DyOrganizationUser getOneByDataSourceId(String dataSourceId);
}
