package cn.belrilia.modules.health.service.work.check;

import lombok.RequiredArgsConstructor;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's occupational physical check service, over its own table
 * phc_physical_check (check_stage 1 pre-job, 2 on-the-job, 3 leaving).
 */
@DubboService
@RequiredArgsConstructor
public class PhcPhysicalCheckServiceStandIn implements IPhcPhysicalCheckService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public Date getLastPhcCheckDateJobing(Long cid) {
        // A plain Date: the driver's Timestamp does not cross Dubbo's serialization as a return value.
        Timestamp date = jdbcTemplate.queryForObject("SELECT MAX(check_date) FROM phc_physical_check WHERE cid = ? AND check_stage = 2",
                Timestamp.class, cid);
        return date == null ? null : new Date(date.getTime());
    }
}
