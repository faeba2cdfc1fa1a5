package cn.belrilia.modules.health.service.work.reform;

import cn.belrilia.modules.health.entity.work.reform.ReformItemBasic;
import cn.belrilia.modules.health.entity.work.reform.param.ReformRecordAcceptanceParam;
import cn.belrilia.modules.health.enums.reform.ReformStatusEnum;
import cn.belrilia.modules.health.vo.work.reform.RiskTypeVo;

import lombok.RequiredArgsConstructor;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * In-JVM stand-in for the platform's reform item service, over the reform_item_basic and
 * reform_item_acceptance_record tables of schema.sql; a company's risk types come from its own
 * table company_risk_type.
 */
@DubboService
@RequiredArgsConstructor
public class ReformItemBasicServiceStandIn implements IReformItemBasicService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public ReformItemBasic add(ReformItemBasic b) {
        if (b.getCreateDate() == null) {
            b.setCreateDate(new Date());
        }
        Object[] values = {b.getCid(), b.getReformItemSn(), b.getName(), b.getDescription(), b.getFinderName(), b.getFindTime(),
                b.getGenerationSource(), b.getReformItemSource(), b.getReformItemSourceId(), b.getAcceptanceObject(), b.getStatus(),
                b.getDataSource(), b.getIsShowInReformModular(), b.getBatchNum(), b.getAreaId(), b.getAreaId1(), b.getAreaId2(),
                b.getAreaId3(), b.getAreaId4(), b.getIsValid(), b.getCreateBy(), b.getUpdateBy(), b.getCreateDate(), b.getUpdateDate()};
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement("INSERT INTO reform_item_basic (cid, reform_item_sn, name, description,"
                    + " finder_name, find_time, generation_source, reform_item_source, reform_item_source_id, acceptance_object,"
                    + " status, data_source, is_show_in_reform_modular, batch_num, area_id, area_id1, area_id2, area_id3, area_id4,"
                    + " is_valid, create_by, update_by, create_date, update_date)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, COALESCE(?, 0), ?, ?, ?, ?, ?, ?, ?, ?, COALESCE(?, 1), ?, ?, ?, ?)",
                    Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i] instanceof Date d ? new Timestamp(d.getTime()) : values[i]);
            }
            return ps;
        }, keyHolder);
        b.setId(keyHolder.getKey().longValue());
        return b;
    }

    @Override
    public void reformRecordAcceptance(ReformRecordAcceptanceParam p) {
        // 1 passed: the item is finished; otherwise it goes back to the company.
        jdbcTemplate.update("UPDATE reform_item_basic SET status = ?, update_by = ?, update_date = NOW() WHERE id = ?",
                Byte.valueOf((byte) 1).equals(p.getAcceptanceResult()) ? ReformStatusEnum.WC.getValue() : ReformStatusEnum.TH.getValue(), p.getUserId(), p.getReformItemId());
        jdbcTemplate.update("INSERT INTO reform_item_acceptance_record (reform_item_id, cid, acceptance_director_name, acceptance_date,"
                        + " acceptance_result, acceptance_result_explain, acceptance_files, create_by, create_date, is_valid)"
                        + " SELECT id, cid, ?, NOW(), ?, ?, ?, ?, NOW(), 1 FROM reform_item_basic WHERE id = ?",
                p.getAcceptanceDirectorName(), p.getAcceptanceResult(), p.getAcceptanceResultExplain(), p.getAcceptanceFiles(),
                p.getUserId(), p.getReformItemId());
    }

    @Override
    public List<RiskTypeVo> getRiskTypeListDataNew(Long cid) {
        return jdbcTemplate.query("SELECT risk_type_code, risk_type_status FROM company_risk_type WHERE cid = ? ORDER BY id",
                new BeanPropertyRowMapper<>(RiskTypeVo.class), cid);
    }
}
