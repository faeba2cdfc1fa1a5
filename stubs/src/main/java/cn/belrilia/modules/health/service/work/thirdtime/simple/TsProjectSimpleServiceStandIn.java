package cn.belrilia.modules.health.service.work.thirdtime.simple;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.modules.health.entity.work.thirdtime.TsProjectSimple;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;

import lombok.RequiredArgsConstructor;

import java.util.ArrayList;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's "three simultaneous" project service, over its own table
 * ts_project_simple; the page is a PageHelper page of the company's projects.
 */
@DubboService
@RequiredArgsConstructor
public class TsProjectSimpleServiceStandIn implements ITsProjectSimpleService {

    private static final String WHERE = " FROM ts_project_simple WHERE cid = ?"
            + " AND (? IS NULL OR name LIKE CONCAT('%', ?, '%')) AND (? IS NULL OR status = ?)";

    private final JdbcTemplate jdbcTemplate;

    @Override
    public PageInfo<TsProjectSimple> pageTsProjectSimple(JqGridParam param, String keyword, Integer status) {
        Page<TsProjectSimple> page = new Page<>(param.getPage(), param.getRows());
        page.setTotal(jdbcTemplate.queryForObject("SELECT COUNT(*)" + WHERE, Long.class,
                param.getCid(), keyword, keyword, status, status));
        page.addAll(jdbcTemplate.query("SELECT id" + WHERE + " ORDER BY id LIMIT ? OFFSET ?", (rs, i) -> new TsProjectSimple(),
                param.getCid(), keyword, keyword, status, status, page.getPageSize(), page.getStartRow()));
        PageInfo<TsProjectSimple> info = new PageInfo<>(page);
        // A plain list: Dubbo's serialization check rejects PageHelper's Page class.
        info.setList(new ArrayList<>(page));
        return info;
    }
}
