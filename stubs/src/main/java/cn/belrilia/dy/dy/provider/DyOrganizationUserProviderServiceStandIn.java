package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.entity.DyOrganizationUser;

import lombok.RequiredArgsConstructor;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the DONG_YANG platform's staff service, over the dy_organization_user table
 * of schema.sql.
 */
@DubboService
@RequiredArgsConstructor
public class DyOrganizationUserProviderServiceStandIn implements IDyOrganizationUserProviderService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public DyOrganizationUser getOneByDataSourceId(String dataSourceId) {
        List<DyOrganizationUser> list = jdbcTemplate.query("SELECT id, full_name FROM dy_organization_user"
                + " WHERE data_source_id = ? AND is_valid = 1 LIMIT 1", new BeanPropertyRowMapper<>(DyOrganizationUser.class), dataSourceId);
        return list.isEmpty() ? null : list.get(0);
    }
}
