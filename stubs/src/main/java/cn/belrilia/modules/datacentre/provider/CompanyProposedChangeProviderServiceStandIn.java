package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.entity.CompanyProposedChange;
import cn.belrilia.modules.datacentre.model.CompanyProposedChangeClueLastParam;

import lombok.RequiredArgsConstructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's company change clue service, over the company_proposed_change
 * table of schema.sql (which the service's own SQL reads too). A clue is identified by its company,
 * data source and source id.
 */
@DubboService
@RequiredArgsConstructor
public class CompanyProposedChangeProviderServiceStandIn implements ICompanyProposedChangeProviderService {

    private static final String COLUMNS = "stop_type = ?, status = ?, stop_business_state = ?, stop_area_id = ?, before_area_id = ?,"
            + " before_business_state = ?, confirm_time = ?, contact_name = ?, contact_tel = ?, file_ids = ?, reason_type = ?,"
            + " repeat_cid = ?, historical_data = ?, is_valid = ?, update_by = ?, update_date = ?";

    private final JdbcTemplate jdbcTemplate;

    @Override
    public List<CompanyProposedChange> getClueList(CompanyProposedChangeClueLastParam param) {
        List<Object> args = new ArrayList<>(Arrays.asList(param.getCid(), param.getStopDataSource()));
        String types = "";
        if (param.getStopTypeList() != null && !param.getStopTypeList().isEmpty()) {
            types = " AND stop_type IN (" + String.join(",", Collections.nCopies(param.getStopTypeList().size(), "?")) + ")";
            args.addAll(param.getStopTypeList());
        }
        return jdbcTemplate.query("SELECT * FROM company_proposed_change WHERE cid = ? AND stop_data_source = ? AND is_valid = 1"
                + types + " ORDER BY create_date DESC, id DESC", new BeanPropertyRowMapper<>(CompanyProposedChange.class), args.toArray());
    }

    @Override
    public void saveOrUpdate(CompanyProposedChange e) {
        Object[] values = {e.getStopType(), e.getStatus(), e.getStopBusinessState(), e.getStopAreaId(), e.getBeforeAreaId(),
                e.getBeforeBusinessState(), e.getConfirmTime(), e.getContactName(), e.getContactTel(), e.getFileIds(),
                e.getReasonType(), e.getRepeatCid(), e.getHistoricalData(), e.getIsValid(), e.getUpdateBy(), e.getUpdateDate(),
                e.getCid(), e.getStopDataSource(), e.getSourceId()};
        int updated = jdbcTemplate.update("UPDATE company_proposed_change SET " + COLUMNS
                + " WHERE cid = ? AND stop_data_source = ? AND source_id = ?", values);
        if (updated == 0) {
            List<Object> args = new ArrayList<>(Arrays.asList(values));
            args.add(e.getCreateBy());
            args.add(e.getCreateDate());
            jdbcTemplate.update("INSERT INTO company_proposed_change SET " + COLUMNS
                    + ", cid = ?, stop_data_source = ?, source_id = ?, create_by = ?, create_date = ?", args.toArray());
        }
    }
}
