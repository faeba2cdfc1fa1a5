package cn.belrilia.modules.datacentre.provider.bigdata;

import com.sx.log.enums.ActionTypeEnum;
import com.sx.log.enums.UserRoleEnum;

/**
 * Stand-in for the platform's Dubbo big-data log service.
 */
public interface IBigDataLogProviderService {

    void handleBigDataLog(ActionTypeEnum actionType, UserRoleEnum userRole, String actionId, Long userId,
                          String regionCode, String appCode);
}
