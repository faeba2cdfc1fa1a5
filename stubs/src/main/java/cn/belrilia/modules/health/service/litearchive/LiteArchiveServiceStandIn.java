package cn.belrilia.modules.health.service.litearchive;

import cn.belrilia.modules.health.vo.litearchive.ZjArchiveCountView;

import lombok.RequiredArgsConstructor;

import java.time.LocalDate;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's occupational-health archive service, over its own table
 * lite_archive_count: one row of part states per company and year.
 */
@DubboService
@RequiredArgsConstructor
public class LiteArchiveServiceStandIn implements ILiteArchiveService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public ZjArchiveCountView getZjArchiveCountViewByCid(Long cid) {
        return byYear(cid, LocalDate.now().getYear());
    }

    @Override
    public ZjArchiveCountView getLastZjArchiveCountViewByCid(Long cid) {
        return byYear(cid, LocalDate.now().getYear() - 1);
    }

    private ZjArchiveCountView byYear(Long cid, int year) {
        List<ZjArchiveCountView> list = jdbcTemplate.query("SELECT * FROM lite_archive_count WHERE cid = ? AND year = ?"
                + " ORDER BY id DESC LIMIT 1", new BeanPropertyRowMapper<>(ZjArchiveCountView.class), cid, year);
        return list.isEmpty() ? null : list.get(0);
    }
}
