package cn.belrilia.modules.datacentre.provider.bigdata;

import com.sx.log.enums.ActionTypeEnum;
import com.sx.log.enums.UserRoleEnum;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's big-data log service: each event becomes a row of its own
 * table big_data_log.
 */
@DubboService
@RequiredArgsConstructor
public class BigDataLogProviderServiceStandIn implements IBigDataLogProviderService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public void handleBigDataLog(ActionTypeEnum actionType, UserRoleEnum userRole, String actionId, Long userId,
                                 String regionCode, String appCode) {
        jdbcTemplate.update("INSERT INTO big_data_log (action_type, user_role, action_id, user_id, region_code, app_code,"
                        + " create_date) VALUES (?, ?, ?, ?, ?, ?, NOW())",
                actionType.name(), userRole.name(), actionId, userId, regionCode, appCode);
    }
}
