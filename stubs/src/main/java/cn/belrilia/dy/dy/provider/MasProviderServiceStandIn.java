package cn.belrilia.dy.dy.provider;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the DONG_YANG platform's SMS gateway (MAS): it sends nothing, it records
 * each message in its own table mas_sms_message and reports it accepted.
 */
@DubboService
@RequiredArgsConstructor
public class MasProviderServiceStandIn implements IMasProviderService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public Boolean sendOrdinaryMsg(String tel, String content) {
        return jdbcTemplate.update("INSERT INTO mas_sms_message (tel, content, create_date) VALUES (?, ?, NOW())", tel, content) == 1;
    }
}
