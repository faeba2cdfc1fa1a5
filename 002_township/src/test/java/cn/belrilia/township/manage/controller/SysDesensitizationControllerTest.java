/*
 * Integration tests for the masking endpoints under /sys/dsi. /show answers the unmasked value of
 * a field, picked by code, for one record id, and writes one click record per successful call.
 * /list pages those click records by user, code and time range. Before each test, rows() clears
 * everything in the id band and the cached login, seeds a user, a company and a patrol record, and
 * signs the JWT that every request sends in the token header.
 */
package cn.belrilia.township.manage.controller;

import cn.belrilia.township.manage.bootstrap.properties.JwtProperties;
import cn.belrilia.township.manage.bootstrap.security.JwtUtil;
import cn.belrilia.township.support.ApplicationTestSupport;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Showing a masked field and listing who did, under /sys/dsi (ids 5200000–5299999).
 */
class SysDesensitizationControllerTest extends ApplicationTestSupport {

    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private JwtProperties jwtProperties;

    /**
     * Signed afresh before each test for user 5200001, so its username and id match the seeded
     * sys_user row.
     */
    private String token;

    @BeforeEach
    void rows() {
        // Removes any cached login for the seeded user so one test's session state cannot carry
        // into the next.
        redis.delete("LOGIN:USER:5200001");
        // Click records written by /show get ids the test never chooses, so they are also caught
        // through the user_id band.
        jdbcTemplate.update("DELETE FROM desensitization_show_click_record WHERE id BETWEEN 5200000 AND 5299999"
                + " OR user_id BETWEEN 5200000 AND 5299999");
        jdbcTemplate.update("DELETE FROM sys_user WHERE id BETWEEN 5200000 AND 5299999");
        jdbcTemplate.update("DELETE FROM tm_company WHERE id BETWEEN 5200000 AND 5299999");
        jdbcTemplate.update("DELETE FROM tm_patrol_info WHERE id BETWEEN 5200000 AND 5299999");
        LoginControllerTest.insertUser(jdbcTemplate, 5200001L, "ds5200001", "16", 0, 5200001L);
        jdbcTemplate.update("INSERT INTO tm_company (id, name, main_leader_name, main_leader_tel) VALUES (5200001, '测试企业', '李四', '13900005200')");
        jdbcTemplate.update("INSERT INTO tm_patrol_info (id, cid, manager) VALUES (5200001, 5200001, '王五')");
        token = JwtUtil.createToken("ds5200001", 5200001L, "张三丰", "127.0.0.1", jwtProperties.getSecret(), jwtProperties.getAudience(), 60000L);
    }

    /**
     * Inserts a click record directly with a chosen create_date, which /show cannot do, so the
     * list test controls where records fall against day boundaries.
     */
    private void record(long id, long userId, String code, long dataId, LocalDateTime at) {
        jdbcTemplate.update("INSERT INTO desensitization_show_click_record (id, system_wide, code, data_id, user_id, create_date)"
                + " VALUES (?, 1, ?, ?, ?, ?)", id, code, dataId, userId, Timestamp.valueOf(at));
    }

    /**
     * Epoch milliseconds in the JVM's default zone, the form that the list body's beginTime and
     * endTime take.
     */
    private static long millis(LocalDateTime at) {
        return Timestamp.valueOf(at).getTime();
    }

    @Test
    void showAnswersThePlainValueAndRecordsTheClick() throws Exception {
        mockMvc.perform(post("/sys/dsi/show").header("token", token).header("X-Forwarded-For", "10.0.52.1")
                        .param("code", "companyMainLeaderTel").param("id", "5200001"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").value("13900005200"));
        mockMvc.perform(post("/sys/dsi/show").header("token", token).param("code", "patrolManager").param("id", "5200001"))
                .andExpect(jsonPath("$.data").value("王五"));
        assertThat(jdbcTemplate.queryForList("SELECT system_wide, code, data_id, oid, username, ip_address"
                + " FROM desensitization_show_click_record WHERE user_id = 5200001 ORDER BY id")).isEqualTo(List.of(
                Map.of("system_wide", 1, "code", "companyMainLeaderTel", "data_id", 5200001L, "oid", 5200001L,
                        "username", "ds5200001", "ip_address", "10.0.52.1"),
                Map.of("system_wide", 1, "code", "patrolManager", "data_id", 5200001L, "oid", 5200001L,
                        "username", "ds5200001", "ip_address", "127.0.0.1")));
    }

    @Test
    void showRefusals() throws Exception {
        // An empty code fails validation before anything is recorded, which the count below
        // confirms.
        ErrorDispatch.perform(mockMvc, post("/sys/dsi/show").header("token", token).param("code", "").param("id", "5200001"))
                .andExpect(jsonPath("$.message").value("show.code: code不能为空"));
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM desensitization_show_click_record"
                + " WHERE user_id BETWEEN 5200000 AND 5299999", Integer.class)).isZero();
    }

    @Test
    void listPagesTheUsersRecordsOfWholeDays() throws Exception {
        // The window from 03-01 12:00 to 03-02 06:00 widens to whole days. 5200102 (03-01
        // 00:00:05) and 5200104 (03-02 23:59:50) match. 5200101 falls the day before, 5200105 at
        // 03-03 00:00:00, 5200103 has another code and 5200106 another user.
        record(5200101, 5200001L, "patrolTel", 5200001L, LocalDateTime.of(2025, 2, 28, 23, 59, 59));
        record(5200102, 5200001L, "patrolTel", 5200002L, LocalDateTime.of(2025, 3, 1, 0, 0, 5));
        record(5200103, 5200001L, "patrolManager", 5200001L, LocalDateTime.of(2025, 3, 1, 15, 0, 0));
        record(5200104, 5200001L, "patrolTel", 5200003L, LocalDateTime.of(2025, 3, 2, 23, 59, 50));
        record(5200105, 5200001L, "patrolTel", 5200001L, LocalDateTime.of(2025, 3, 3, 0, 0, 0));
        record(5200106, 5200002L, "patrolTel", 5200001L, LocalDateTime.of(2025, 3, 2, 10, 0, 0));
        String body = String.format("{\"userId\":5200001,\"code\":\"patrolTel\",\"beginTime\":%d,\"endTime\":%d,\"page\":1,\"rows\":10}",
                millis(LocalDateTime.of(2025, 3, 1, 12, 0)), millis(LocalDateTime.of(2025, 3, 2, 6, 0)));
        // The two matches come back newest first, so dataId 5200003 precedes 5200002.
        mockMvc.perform(post("/sys/dsi/list").header("token", token).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.data.records").value(2))
                .andExpect(jsonPath("$.data.rows[*].dataId", contains(5200003, 5200002)))
                .andExpect(jsonPath("$.data.rows[0].userId").value(5200001));
    }
}
