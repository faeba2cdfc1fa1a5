package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.entity.DySmsTemplate;

import lombok.RequiredArgsConstructor;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the DONG_YANG platform's SMS template service, over its own table
 * dy_sms_template.
 */
@DubboService
@RequiredArgsConstructor
public class DySmsTemplateProviderServiceStandIn implements IDySmsTemplateProviderService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public DySmsTemplate getOneByType(Integer type) {
        List<DySmsTemplate> list = jdbcTemplate.query("SELECT id, content FROM dy_sms_template WHERE type = ? AND is_valid = 1"
                + " ORDER BY id LIMIT 1", new BeanPropertyRowMapper<>(DySmsTemplate.class), type);
        return list.isEmpty() ? null : list.get(0);
    }
}
