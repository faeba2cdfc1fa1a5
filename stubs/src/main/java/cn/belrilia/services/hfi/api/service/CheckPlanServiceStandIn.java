package cn.belrilia.services.hfi.api.service;

import lombok.RequiredArgsConstructor;

import java.time.LocalDateTime;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's periodic inspection plan service, over its own table
 * hfi_check_plan (one row per inspection carried out).
 */
@DubboService
@RequiredArgsConstructor
public class CheckPlanServiceStandIn implements ICheckPlanService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public LocalDateTime getLatestCheckDate(Long cid) {
        return jdbcTemplate.queryForObject("SELECT MAX(check_date) FROM hfi_check_plan WHERE cid = ?",
                LocalDateTime.class, cid);
    }
}
