package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.datacentre.model.system.SysFileModel;

import lombok.RequiredArgsConstructor;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * In-JVM stand-in for the platform's file record service, over its own table sys_file.
 */
@DubboService
@RequiredArgsConstructor
public class SysFileProvideServiceStandIn implements ISysFileProvideService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public List<SysFileModel> getListByIds(String ids) {
        if (ids == null || ids.isBlank()) {
            return new ArrayList<>();
        }
        Object[] idList = Arrays.stream(ids.split(",")).map(String::trim).map(Long::valueOf).toArray();
        return jdbcTemplate.query("SELECT * FROM sys_file WHERE id IN (" + String.join(",", Collections.nCopies(idList.length, "?"))
                + ") ORDER BY id", new BeanPropertyRowMapper<>(SysFileModel.class), idList);
    }

    @Override
    public String getFileUrl(Long id) {
        List<String> urls = jdbcTemplate.queryForList("SELECT oss_url FROM sys_file WHERE id = ?", String.class, id);
        return urls.isEmpty() ? null : urls.get(0);
    }

    @Override
    public SysFileModel addSysFile(SysFileModel file, long userId) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement("INSERT INTO sys_file (file_name, file_size, file_ext, file_hash, oss_url,"
                    + " description, resource, create_by, create_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, NOW())", Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, file.getFileName());
            ps.setString(2, file.getFileSize());
            ps.setString(3, file.getFileExt());
            ps.setString(4, file.getFileHash());
            ps.setString(5, file.getOssUrl());
            ps.setString(6, file.getDescription());
            ps.setString(7, file.getResource());
            ps.setLong(8, userId);
            return ps;
        }, keyHolder);
        file.setId(keyHolder.getKey().longValue());
        return file;
    }
}
