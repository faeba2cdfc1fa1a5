package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;

import lombok.RequiredArgsConstructor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the supervision system's company service, over the tm_company table of
 * schema.sql (a company's DONG_YANG id is its data_source_dy_id).
 */
@DubboService(version = "1.0.0")
@RequiredArgsConstructor
public class CompanyProvideBySuperviseServiceStandIn implements ICompanyProvideBySuperviseService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public List<CompanySuperviseModel> getOnlyCompanyByDataSourceDyIdExcludeDelete(List<String> dyIds) {
        if (dyIds == null || dyIds.isEmpty()) {
            return new ArrayList<>();
        }
        return jdbcTemplate.query("SELECT id, name, unified_social_cc, occ_manager_tel, area_id area_detail_id FROM tm_company"
                        + " WHERE data_source_dy_id IN (" + String.join(",", Collections.nCopies(dyIds.size(), "?")) + ") AND is_valid = 1"
                        + " ORDER BY id", new BeanPropertyRowMapper<>(CompanySuperviseModel.class), dyIds.toArray());
    }
}
