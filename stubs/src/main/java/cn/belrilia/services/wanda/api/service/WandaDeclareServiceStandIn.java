package cn.belrilia.services.wanda.api.service;

import cn.belrilia.services.wanda.api.entity.WandaDeclare;

import lombok.RequiredArgsConstructor;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's hazard declaration service, over its own table wanda_declare.
 */
@DubboService
@RequiredArgsConstructor
public class WandaDeclareServiceStandIn implements IWandaDeclareService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public WandaDeclare getLastOneWandaDeclareByCid(Long cid) {
        List<WandaDeclare> list = jdbcTemplate.query("SELECT declare_time FROM wanda_declare WHERE cid = ?"
                + " ORDER BY declare_time DESC, id DESC LIMIT 1", new BeanPropertyRowMapper<>(WandaDeclare.class), cid);
        return list.isEmpty() ? null : list.get(0);
    }
}
