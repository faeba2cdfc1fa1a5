package cn.belrilia.modules.health.service.work.reform;

import cn.belrilia.modules.health.vo.work.reform.ReformAddParam;

import lombok.RequiredArgsConstructor;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's reform generation service: each parameter becomes a pending
 * row of the reform_item_basic table of schema.sql.
 */
@DubboService
@RequiredArgsConstructor
public class ReformItemBasicNewServiceStandIn implements IReformItemBasicNewService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public void generateReform(List<ReformAddParam> params) {
        for (ReformAddParam p : params) {
            jdbcTemplate.update("INSERT INTO reform_item_basic (cid, name, description, finder_name, find_time, reform_item_source,"
                            + " reform_item_source_id, generation_source, reform_measure, status, create_by, create_date, is_valid)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, NOW(), 1)",
                    p.getCid(), p.getName(), p.getDescription(), p.getFinderName(), p.getFindTime(), p.getReformItemSource(),
                    p.getReformItemSourceId(), p.getGenerationSource(), p.getReformMeasure(), p.getCreateBy());
        }
    }
}
