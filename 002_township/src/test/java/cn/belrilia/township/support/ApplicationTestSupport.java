package cn.belrilia.township.support;

import cn.belrilia.township.manage.TownshipManageApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.time.LocalDateTime;

/**
 * The whole program against the MariaDB and Redis that bin/services starts, on a database and a
 * Redis database of the tests' own. Every test of 002 extends this class, so all of them share
 * one running context.
 */
@SpringBootTest(classes = TownshipManageApplication.class, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/township_test?useUnicode=true&characterEncoding=utf8",
        "spring.data.redis.database=1"})
@AutoConfigureMockMvc
public abstract class ApplicationTestSupport {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    protected void area(long id, Long parentId, String name, int level, Long provinceId, Long cityId, Long areaId, Long streetId) {
        jdbcTemplate.update("INSERT INTO sys_area (id, parent_id, name, level, province_id, city_id, area_id, street_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                id, parentId, name, level, provinceId, cityId, areaId, streetId);
    }

    protected void reform(long id, long cid, int source, int status, int warningStatus, LocalDateTime found) {
        jdbcTemplate.update("INSERT INTO reform_item_basic (id, cid, reform_item_source, status, warning_status, find_time, is_valid)"
                + " VALUES (?, ?, ?, ?, ?, ?, 1)", id, cid, source, status, warningStatus, found);
    }

    protected void gradeCase(long id, long cid, int year, int selfCommit) {
        jdbcTemplate.update("INSERT INTO company_grade_case (id, cid, grade_year, self_commit) VALUES (?, ?, ?, ?)", id, cid, year, selfCommit);
    }
}
