/*
 * Runs the program's scheduled job handlers end to end, the way the XXL-JOB scheduler does.
 * trigger() posts a run request to the executor on port 9999. The handler's effects appear later,
 * so await() polls the database, Redis or the job log until they show. A JDK HttpServer, started
 * once for the class, answers the token and page requests of the BX handler. Its handler threads
 * share static state with the tests: refuseToken makes the token endpoint refuse, and pageQueries
 * records every page request. rows() resets that state, clears the Redis key and the 82 id range,
 * then seeds an area pair, three companies and one already-delivered patrol.
 */
package cn.belrilia.township.syn;

import cn.belrilia.common.util.MD5Utils;
import cn.belrilia.township.support.ApplicationTestSupport;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The XXL-JOB handlers, triggered as the scheduler does by a POST to the executor's /run
 * (ids 8200000–8299999). The BX partner server (bx.tokenUrl / bx.pageUrl) is a JDK HttpServer on
 * 127.0.0.1:18082; the pictures are on the file host. A handler that fails writes its exception to
 * the job's log, which the scheduler reads through the executor's /log.
 */
class SynTaskTest extends ApplicationTestSupport {

    /**
     * The format slots are the task code (used twice, once inside the t82- name), the jdSourceCode
     * that the import matches to a company id, and one picture URL. For these three items the
     * tests expect 0, 1 and 2 in the declare, check and three columns.
     */
    private static final String RECORD = "{\"taskCode\":\"%s\",\"taskName\":\"t82-%s\",\"yearNo\":2024,\"reportTime\":\"2024-03-05 10:00:00\","
            + "\"reportUserName\":\"标玺巡查员\",\"jdSourceCode\":\"%s\",\"picUrlList\":[\"%s\"],"
            + "\"itemDTOS\":[{\"itemCode\":\"4001\",\"isSelected\":\"1\"},{\"itemCode\":\"4002\",\"isSelected\":\"0\"},"
            + "{\"itemCode\":\"4006\",\"isSelected\":\"2\"}]}";

    private static HttpServer bx;
    /**
     * Volatile because the test thread writes it and the server's handler threads read it.
     */
    private static volatile boolean refuseToken;
    /**
     * A copy-on-write list, because handler threads append to it while the test thread reads it.
     */
    private static final List<String> pageQueries = new CopyOnWriteArrayList<>();
    private static final HttpClient http = HttpClient.newHttpClient();

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * The task code also names the picture file, so each record points at its own file on the
     * host.
     */
    private static String record(String taskCode, String jdSourceCode) {
        return String.format(RECORD, taskCode, taskCode, jdSourceCode, fileUrl(taskCode + ".jpg"));
    }

    /**
     * The length sent is the UTF-8 byte count, not the character count, because bodies such as the
     * refusal message contain multi-byte characters. close() ends the exchange so the client sees
     * a complete response.
     */
    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The token only for a correct signature, two pages of two records. */
    @BeforeAll
    static void startBxServer() throws Exception {
        // The port must match the configured BX URLs. A backlog of 0 leaves the queue length to
        // the system default.
        bx = HttpServer.create(new InetSocketAddress("127.0.0.1", 18082), 0);
        bx.createContext("/token", exchange -> {
            JsonNode in = new ObjectMapper().readTree(exchange.getRequestBody());
            // The expected signature is the MD5 of the app id, the shared secret and the request
            // time joined in that order. The handler under test must build the same string.
            String sign = MD5Utils.getMD5String(in.path("appId").asText() + "township-local-bx-secret" + in.path("requestTime").asText());
            // Any of three things refuses the token: the flag is set, the app id is wrong, or the
            // signature differs. Code 10200 marks success and 10401 marks refusal.
            boolean ok = !refuseToken && "township-local-bx-app".equals(in.path("appId").asText()) && sign.equals(in.path("sign").asText());
            answer(exchange, ok ? "{\"code\":\"10200\",\"data\":\"tok-8200\"}" : "{\"code\":\"10401\",\"msg\":\"签名错误\"}");
        });
        bx.createContext("/page", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            pageQueries.add(query);
            // Pages need the issued token in the token header. Both pages report 2 pages and 4
            // records, so the handler is expected to ask for page 2 after page 1. Page 1 holds a
            // known company (T8200-1) and a non-numeric source code (T8200-2). Page 2 holds an
            // already-stored task (T8200-0) and an unknown company (T8200-3).
            if (!"tok-8200".equals(exchange.getRequestHeaders().getFirst("token"))) {
                answer(exchange, "{\"code\":\"10401\"}");
            } else if (query.contains("pageIndex=2")) {
                answer(exchange, "{\"code\":\"10200\",\"data\":{\"pages\":2,\"total\":4,\"records\":["
                        + record("T8200-0", "8200201") + "," + record("T8200-3", "8200299") + "]}}");
            } else {
                answer(exchange, "{\"code\":\"10200\",\"data\":{\"pages\":2,\"total\":4,\"records\":["
                        + record("T8200-1", "8200201") + "," + record("T8200-2", "JD-X") + "]}}");
            }
        });
        bx.start();
    }

    @AfterAll
    static void stopBxServer() {
        // A delay of 0 stops the server at once.
        bx.stop(0);
    }

    @BeforeEach
    void rows() {
        refuseToken = false;
        pageQueries.clear();
        // The initReferenceData test writes this key through addPatrol, so a leftover value would
        // confuse its wait.
        redisTemplate.delete("syn:referenceData:8200203");
        deleteRows(List.of("tm_patrol_item", "tm_patrol_info"), "cid BETWEEN 8200000 AND 8299999");
        deleteRows(List.of("lite_archive_count", "phc_physical_check", "hfi_check_plan", "certificate_staff_detail", "ts_project_simple",
                "tm_external_source_data", "tm_company", "tm_xzxg_secret", "sys_area"), "id BETWEEN 8200000 AND 8299999");
        // Parked records do not get ids in the 82 range, so they are found by the task codes
        // inside their JSON.
        jdbcTemplate.update("DELETE FROM tm_external_source_data WHERE source_data LIKE '%\"T8200-%'");
        jdbcTemplate.update("DELETE FROM tm_xzxg_secret_area WHERE secret_id BETWEEN 8200000 AND 8299999");
        jdbcTemplate.update("DELETE FROM sys_file WHERE file_name LIKE 't82-%'");

        // Only levels 3 and 4 are inserted. The higher ancestors exist only as ids in the chain
        // columns.
        area(8200003, null, "标玺区", 3, 8200001L, 8200002L, 8200003L, null);
        area(8200004, 8200003L, "标玺街道", 4, 8200001L, 8200002L, 8200003L, 8200004L);
        // Only 8200203 has a create_date. The reference-data test expects it as declare_date.
        jdbcTemplate.update("INSERT INTO tm_company (id, name, business_state, area_id, create_date) VALUES"
                + " (8200201, '己公司', 1, 8200004, NULL), (8200202, '庚公司', 1, 8200004, NULL),"
                + " (8200203, '辛公司', 1, 8200004, '2020-05-06 07:08:09')");
        // a patrol BX already delivered
        jdbcTemplate.update("INSERT INTO tm_patrol_info (id, cid, source_type, source_id, is_valid) VALUES (8200501, 8200201, 3, 'T8200-0', 1)");
    }

    /**
     * The current millisecond serves as both log id and log time, so jobLog can later ask for this
     * run's log. The code 200 answer only means the run was accepted, so callers wait for its
     * effects.
     */
    private static long trigger(int jobId, String handler, String params) throws Exception {
        long logId = System.currentTimeMillis();
        String body = new ObjectMapper().writeValueAsString(Map.of("jobId", jobId, "executorHandler", handler,
                "executorParams", params, "glueType", "BEAN", "executorBlockStrategy", "SERIAL_EXECUTION", "logId", logId,
                "logDateTime", logId, "broadcastIndex", 0, "broadcastTotal", 1));
        assertThat(executor("/run", body)).contains("\"code\":200");
        return logId;
    }

    /**
     * The access token header must equal the token the executor is configured with, or the call is
     * refused.
     */
    private static String executor(String path, String body) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9999" + path))
                .header("XXL-JOB-ACCESS-TOKEN", "township-local-xxl-token").header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The job's log as the scheduler reads it from the executor. */
    private static String jobLog(long logId) throws Exception {
        String answer = executor("/log", "{\"logDateTim\":" + logId + ",\"logId\":" + logId + ",\"fromLineNum\":1}");
        String content = JsonPath.read(answer, "$.content.logContent");
        return content == null ? "" : content;
    }

    /**
     * Polls up to 100 times, 200 ms apart (about 20 seconds), then asserts once more, so a timeout
     * fails the test instead of passing silently.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(200);
        }
        assertThat(done.getAsBoolean()).isTrue();
    }

    private int count(String sql, Object... args) {
        return jdbcTemplate.queryForObject(sql, Integer.class, args);
    }

    @Test
    void obtainBxPatrolDataImportsEveryPageStoringKnownCompaniesAndParkingTheRest() throws Exception {
        // pageSize 2 matches the two records the server returns per page.
        trigger(8200031, "SynTask-obtainBxPatrolData", "{\"areaCode\":\"330783\",\"reportStartDay\":\"2024-03-01 00:00:00\","
                + "\"reportEndDay\":\"2024-03-31 23:59:59\",\"pageSize\":2}");
        // T8200-3 is on the second page, so its parked row shows that both pages were read.
        await(() -> count("SELECT COUNT(*) FROM tm_external_source_data WHERE source_data LIKE '%\"T8200-3\"%'") == 1);

        // the day is read as GMT+8 and sent in the program's own time zone
        String start = DateFormatUtils.format(Date.from(Instant.parse("2024-02-29T16:00:00Z")), "yyyy-MM-dd HH:mm:ss");
        // Both page requests must carry the same area and start filter.
        assertThat(pageQueries).hasSize(2).allMatch(q -> q.contains("areaCode=330783") && q.contains("reportStartDay=" + start));
        assertThat(pageQueries.get(1)).contains("pageIndex=2");
        Map<String, Object> info = jdbcTemplate.queryForMap("SELECT * FROM tm_patrol_info WHERE source_id = 'T8200-1'");
        assertThat(info).containsEntry("cid", 8200201L).containsEntry("unit_name", "己公司").containsEntry("area_id4", 8200004L)
                .containsEntry("patrol_name", "t82-T8200-1").containsEntry("year", 2024).containsEntry("patrol_status", 2)
                .containsEntry("done_type", 0).containsEntry("stop_type", 3).containsEntry("source_type", 3);
        assertThat(info.get("acquisition_time")).isNotNull();
        // patrol_file holds the sys_file id as a string. The file is named after the task name
        // with index suffix _0.
        assertThat(jdbcTemplate.queryForObject("SELECT file_name FROM sys_file WHERE id = ?", String.class, Long.valueOf((String) info.get("patrol_file"))))
                .isEqualTo("t82-T8200-1_0");
        assertThat(jdbcTemplate.queryForMap("SELECT if_exists_declare, if_exists_check, if_exists_three FROM tm_patrol_item WHERE patrol_id = ?",
                info.get("id"))).containsEntry("if_exists_declare", 0).containsEntry("if_exists_check", 1).containsEntry("if_exists_three", 2);

        // Ordering by the LIKE test puts the T8200-2 row (false) before the T8200-3 row (true).
        // The non-numeric code is parked with type 2 and the unknown numeric company with a null
        // type. No row appears for the stored or duplicate tasks.
        assertThat(jdbcTemplate.queryForList("SELECT type FROM tm_external_source_data WHERE source_data LIKE '%\"T8200-%'"
                + " ORDER BY source_data LIKE '%\"T8200-3\"%'", Integer.class)).containsExactly(2, null);
        // The already-delivered task is not imported a second time.
        assertThat(count("SELECT COUNT(*) FROM tm_patrol_info WHERE source_id = 'T8200-0'")).isEqualTo(1);
        // Two patrols: the seeded 8200501 and the new T8200-1.
        assertThat(count("SELECT COUNT(*) FROM tm_patrol_info WHERE cid BETWEEN 8200000 AND 8299999")).isEqualTo(2);
    }

    @Test
    void obtainBxPatrolDataFailsInTheJobLogOnBadParametersOrARefusedToken() throws Exception {
        long badJson = trigger(8200031, "SynTask-obtainBxPatrolData", "not json");
        await(() -> log(badJson).contains("xxljob参数解析失败"));

        // With the token refused, the handler must stop before any page request, as the final
        // assertion checks.
        refuseToken = true;
        long refused = trigger(8200031, "SynTask-obtainBxPatrolData", "{\"areaCode\":\"330783\"}");
        await(() -> log(refused).contains("获取标玺token失败"));
        assertThat(pageQueries).isEmpty();
    }

    /**
     * Read errors count as an empty log, so await() keeps polling until the executor has written
     * the log.
     */
    private static String log(long logId) {
        try {
            return jobLog(logId);
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    void reStorageBxDataImportsParkedRecordsWhoseCompanyIsNowKnown() throws Exception {
        // Three parked rows cover three cases: a company that now exists (8200202), one that still
        // does not (8200298), and a task already stored as a patrol (T8200-0).
        jdbcTemplate.update("INSERT INTO tm_external_source_data (id, source_data, source_type, type) VALUES (8200601, ?, 3, NULL),"
                + " (8200602, ?, 3, NULL), (8200603, ?, 3, NULL)",
                record("T8200-6", "8200202"), record("T8200-7", "8200298"), record("T8200-0", "8200201"));

        // The job parameter is a JSON array of the parked row ids to retry.
        trigger(8200032, "SynTask-reStorageBxData", "[8200601,8200602,8200603]");
        await(() -> count("SELECT is_processed FROM tm_external_source_data WHERE id = 8200601") == 1);

        // The result is 1, 0, 1: the first row is imported, the unknown company stays pending, and
        // the duplicate is marked processed without a second patrol, as the count below shows.
        assertThat(jdbcTemplate.queryForList("SELECT is_processed FROM tm_external_source_data WHERE id BETWEEN 8200601 AND 8200603"
                + " ORDER BY id", Integer.class)).containsExactly(1, 0, 1);
        assertThat(jdbcTemplate.queryForMap("SELECT cid, patrol_status, source_type FROM tm_patrol_info WHERE source_id = 'T8200-6'"))
                .containsEntry("cid", 8200202L).containsEntry("patrol_status", 2).containsEntry("source_type", 3);
        assertThat(count("SELECT COUNT(*) FROM tm_patrol_info WHERE source_id IN ('T8200-7', 'T8200-0')")).isEqualTo(1);
    }

    @Test
    void initReferenceDataFillsTheItemAnApiPatrolLeftWithTheCompanysArchiveFacts() throws Exception {
        // Archive rows are looked up by year, so rows are seeded for this year and last year
        // relative to today.
        int year = LocalDate.now().getYear();
        jdbcTemplate.update("INSERT INTO tm_xzxg_secret (id, app_id, app_secret) VALUES (8200101, 'app-8200101', 's-8200101')");
        // The secret is bound to the district 8200003, the parent of the company's street.
        jdbcTemplate.update("INSERT INTO tm_xzxg_secret_area (secret_id, area_id) VALUES (8200101, 8200003)");
        jdbcTemplate.update("INSERT INTO lite_archive_count (id, cid, year, third_state_str, train_state_str) VALUES"
                + " (8200801, 8200203, ?, '已建档', '本年培训'), (8200802, 8200203, ?, '去年建档', '去年培训')", year, year - 1);
        jdbcTemplate.update("INSERT INTO phc_physical_check (id, cid, check_stage, check_date) VALUES (8200811, 8200203, 2, '2024-02-02 00:00:00')");
        jdbcTemplate.update("INSERT INTO hfi_check_plan (id, cid, check_date) VALUES (8200821, 8200203, '2024-01-15 09:00:00')");
        jdbcTemplate.update("INSERT INTO certificate_staff_detail (id, cid, certificate_type, staff_type, validate_date) VALUES"
                + " (8200831, 8200203, 1, 2, '2099-01-01 00:00:00')");
        jdbcTemplate.update("INSERT INTO ts_project_simple (id, cid, name, status) VALUES (8200841, 8200203, '一期', 1), (8200842, 8200203, '二期', 1)");

        // The app credentials are exchanged for a token, which addPatrol then needs in the
        // patrol_token header.
        String token = JsonPath.read(mockMvc.perform(post("/api/patrol/getToken").contentType(MediaType.APPLICATION_JSON)
                .content("{\"appId\":\"app-8200101\",\"appSecret\":\"s-8200101\"}")).andReturn().getResponse().getContentAsString(), "$.data");
        mockMvc.perform(post("/api/patrol/addPatrol").header("patrol_token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"patrol\":{\"cid\":8200203,\"unitName\":\"辛公司\",\"patrolName\":\"巡查8200\",\"year\":2024,\"stopType\":0,"
                        + "\"patrolPeople\":\"赵巡查\",\"patrolPeopleMobile\":\"13900000000\",\"patrolTime\":1709280000000,"
                        + "\"patrolFileList\":[{\"fileUrl\":\"" + fileUrl("p1.jpg") + "\",\"fileName\":\"t82-p1.jpg\"}],"
                        + "\"unitManageSignList\":[{\"fileUrl\":\"" + fileUrl("sign.png") + "\",\"fileName\":\"t82-sign.png\"}]},"
                        + "\"patrolItem\":{\"ifExistsDeclare\":1}}")).andExpect(jsonPath("$.code").value(200));
        // addPatrol leaves the new item id in Redis under syn:referenceData:<cid>. It is read here
        // before the job consumes the key.
        Object itemId = redisTemplate.opsForValue().get("syn:referenceData:8200203");

        // The job parameter is the Redis key itself. The job removing that key is the sign that it
        // has finished.
        trigger(8200033, "SynTask-initReferenceData", "syn:referenceData:8200203");
        await(() -> !Boolean.TRUE.equals(redisTemplate.hasKey("syn:referenceData:8200203")));

        // declare_date comes from the company's create_date. health_date comes from the physical
        // check and check_date from the check plan. three_num is 2, one for each of the two seeded
        // projects.
        assertThat(jdbcTemplate.queryForMap("SELECT * FROM tm_patrol_item WHERE id = ?", itemId))
                .containsEntry("cid", 8200203L).containsEntry("if_exists_declare", 1)
                .containsEntry("hse_file_three", "已建档").containsEntry("hse_file_three_last", "去年建档")
                .containsEntry("hse_file_train", "本年培训").containsEntry("hse_file_train_last", "去年培训")
                .containsEntry("declare_date", Timestamp.valueOf("2020-05-06 07:08:09"))
                .containsEntry("health_date", Timestamp.valueOf("2024-02-02 00:00:00"))
                .containsEntry("check_date", Timestamp.valueOf("2024-01-15 09:00:00"))
                .containsEntry("train_manage_data", 2).containsEntry("train_mian_data", 0).containsEntry("three_num", 2);
    }
}
