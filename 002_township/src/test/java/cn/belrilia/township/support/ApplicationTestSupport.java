/*
 * Runs the whole application in one Spring test context pointed at the test database and Redis
 * database 1, and gives subclasses a MockMvc and a JdbcTemplate for it. The helpers write rows
 * straight into the tables and leave ids and cleanup to the calling tests; fileUrl hands out
 * addresses on a local file host started on first use.
 */
package cn.belrilia.township.support;

import cn.belrilia.township.manage.TownshipManageApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.util.List;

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

    // Static and never stopped, so every test class in the JVM shares one server; null until the
    // first fileUrl call.
    private static HttpServer files;

    /** A file's address on the third party's file host, {@link FileHost}, started at the first call. */
    protected static synchronized String fileUrl(String name) {
        try {
            // Synchronized, so concurrent or later callers reuse the first server and port; a
            // start failure is rethrown unchecked so the method fits inside string-building code.
            files = files == null ? FileHost.start() : files;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/" + name;
    }

    // The same where clause and arguments are applied to each table in list order.
    protected void deleteRows(List<String> tables, String where, Object... args) {
        for (String table : tables) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE " + where, args);
        }
    }

    protected void area(long id, Long parentId, String name, int level, Long provinceId, Long cityId, Long areaId, Long streetId) {
        jdbcTemplate.update("INSERT INTO sys_area (id, parent_id, name, level, province_id, city_id, area_id, street_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                id, parentId, name, level, provinceId, cityId, areaId, streetId);
    }

    // Name and credit code are built from the id; is_fcyth is always 0 and victims_num always 3.
    protected void company(long id, long areaId, int businessState, Integer isShowVictims, int belongType, Integer grade, Integer riskLevel, int valid) {
        jdbcTemplate.update("INSERT INTO tm_company (id, name, unified_social_cc, business_state, area_id, is_show_victims, belong_type,"
                        + " is_fcyth, victims_num, grade, risk_level, is_valid) VALUES (?, ?, ?, ?, ?, ?, ?, 0, 3, ?, ?, ?)",
                id, "企业" + id, "USCC" + id, businessState, areaId, isShowVictims, belongType, grade, riskLevel, valid);
    }

    /** The patrol's area_id1..4 are its company area's province, city, district and street. */
    protected void patrol(long id, long cid, long areaId, int year, int status, LocalDateTime time) {
        // INSERT ... SELECT copies the area ids from sys_area, so the area row must exist first:
        // for an unknown areaId no patrol is written and no error is raised.
        jdbcTemplate.update("INSERT INTO tm_patrol_info (id, cid, area_id, area_id1, area_id2, area_id3, area_id4, year, patrol_status, patrol_time, is_valid)"
                + " SELECT ?, ?, id, province_id, city_id, area_id, street_id, ?, ?, ?, 1 FROM sys_area WHERE id = ?", id, cid, year, status, time, areaId);
    }

    protected void reform(long id, long cid, int source, int status, int warningStatus, LocalDateTime found) {
        jdbcTemplate.update("INSERT INTO reform_item_basic (id, cid, reform_item_source, status, warning_status, find_time, is_valid)"
                + " VALUES (?, ?, ?, ?, ?, ?, 1)", id, cid, source, status, warningStatus, found);
    }

    protected void gradeCase(long id, long cid, int year, int selfCommit) {
        jdbcTemplate.update("INSERT INTO company_grade_case (id, cid, grade_year, self_commit) VALUES (?, ?, ?, ?)", id, cid, year, selfCommit);
    }
}
