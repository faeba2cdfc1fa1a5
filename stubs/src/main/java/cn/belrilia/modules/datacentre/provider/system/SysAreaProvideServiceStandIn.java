package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;

import lombok.RequiredArgsConstructor;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's area service, over the sys_area table that the service's
 * own statistics read too.
 */
@DubboService(version = "1.0.0")
@RequiredArgsConstructor
public class SysAreaProvideServiceStandIn implements ISysAreaProvideService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public AreaModel getAreaById(Long id) {
        List<AreaModel> list = jdbcTemplate.query("SELECT * FROM sys_area WHERE id = ?",
                new BeanPropertyRowMapper<>(AreaModel.class), id);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public SysAreaV3OneVo getAreaByIdV3(Long id) {
        List<SysAreaV3OneVo> list = jdbcTemplate.query(
                "SELECT a.id, a.name, a.level, a.province_id, p.name province_name, a.city_id, c.name city_name,"
                        + " a.area_id, d.name area_name, a.street_id, s.name street_name FROM sys_area a"
                        + " LEFT JOIN sys_area p ON p.id = a.province_id LEFT JOIN sys_area c ON c.id = a.city_id"
                        + " LEFT JOIN sys_area d ON d.id = a.area_id LEFT JOIN sys_area s ON s.id = a.street_id"
                        + " WHERE a.id = ?",
                new BeanPropertyRowMapper<>(SysAreaV3OneVo.class), id);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<AreaModel> getChildByParentId(Long pid, Byte level) {
        return jdbcTemplate.query("SELECT * FROM sys_area WHERE parent_id = ? AND (? IS NULL OR level = ?) ORDER BY id",
                new BeanPropertyRowMapper<>(AreaModel.class), pid, level, level);
    }
}
