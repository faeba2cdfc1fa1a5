package cn.belrilia.modules.sys.provider;

import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordListParam;
import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordParam;
import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordVo;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's masked-field service: reads the plain value of a field, named
 * by its code, from the table it lives in, and records each reveal in its own table
 * desensitization_show_click_record.
 */
@DubboService
@RequiredArgsConstructor
public class DesensitizationFieldProviderServiceStandIn implements IDesensitizationFieldProviderService {

    /** Field code → table and column. */
    private static final Map<String, String[]> FIELDS = Map.of(
            "companyMainLeaderName", new String[]{"tm_company", "main_leader_name"},
            "companyMainLeaderTel", new String[]{"tm_company", "main_leader_tel"},
            "companyOccManagerName", new String[]{"tm_company", "occ_manager_name"},
            "companyOccManagerTel", new String[]{"tm_company", "occ_manager_tel"},
            "patrolManager", new String[]{"tm_patrol_info", "manager"},
            "patrolTel", new String[]{"tm_patrol_info", "tel"},
            "patrolHseManager", new String[]{"tm_patrol_info", "hse_manager"},
            "patrolHesTel", new String[]{"tm_patrol_info", "hes_tel"});

    private static final String FILTER = " FROM desensitization_show_click_record WHERE (? IS NULL OR system_wide = ?)"
            + " AND (? IS NULL OR user_id = ?) AND (? IS NULL OR code = ?) AND (? IS NULL OR create_date >= ?)"
            + " AND (? IS NULL OR create_date <= ?)";

    private final JdbcTemplate jdbcTemplate;

    @Override
    public String executeQuery(Long id, DesensitizationShowClickRecordParam param) {
        String[] field = FIELDS.get(param.getCode());
        if (field == null) {
            return null;
        }
        List<String> values = jdbcTemplate.queryForList("SELECT " + field[1] + " FROM " + field[0] + " WHERE id = ?", String.class, id);
        jdbcTemplate.update("INSERT INTO desensitization_show_click_record (system_wide, code, data_id, oid, user_id, username,"
                        + " ip_address, create_date) VALUES (?, ?, ?, ?, ?, ?, ?, NOW())",
                param.getSystemWideEnum() == null ? null : param.getSystemWideEnum().getCode(), param.getCode(), id,
                param.getOid(), param.getUserId(), param.getUsername(), param.getIpAddress());
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * One page, newest first. Paged by hand into PageHelper's Page: PageHelper.startPage only pages
     * MyBatis statements, and these go through JdbcTemplate.
     */
    @Override
    public PageInfo<DesensitizationShowClickRecordVo> selectRecordLogList(DesensitizationShowClickRecordListParam param) {
        Object[] args = {param.getSystemWide(), param.getSystemWide(), param.getUserId(), param.getUserId(),
                param.getCode(), param.getCode(), param.getBeginTime(), param.getBeginTime(), param.getEndTime(), param.getEndTime()};
        Page<DesensitizationShowClickRecordVo> page = new Page<>(param.getPage(), param.getRows());
        page.setTotal(jdbcTemplate.queryForObject("SELECT COUNT(*)" + FILTER, Long.class, args));
        Object[] pageArgs = Arrays.copyOf(args, args.length + 2);
        pageArgs[args.length] = page.getStartRow();
        pageArgs[args.length + 1] = page.getPageSize();
        page.addAll(jdbcTemplate.query("SELECT *" + FILTER + " ORDER BY create_date DESC, id DESC LIMIT ?, ?",
                new BeanPropertyRowMapper<>(DesensitizationShowClickRecordVo.class), pageArgs));
        PageInfo<DesensitizationShowClickRecordVo> pageInfo = new PageInfo<>(page);
        // Dubbo's serialization allow list takes a plain list, not PageHelper's Page
        pageInfo.setList(new ArrayList<>(page));
        return pageInfo;
    }
}
