/*
 * Drives the third-party patrol endpoints through MockMvc as a client would: getToken trades an
 * app id and secret for a JWT, which later calls send in the patrol_token header to look up a
 * company, add a patrol with its item, or add a reform with its acceptance records. The setup
 * builds an area tree and one app allowed only district 8000003, so company 8000201 in street
 * 8000004 is within reach and 8000202 in another district is not. Results are checked in the
 * response JSON, the rows written, the files copied from the local file host into the bucket
 * directory and a Redis key.
 */
package cn.belrilia.township.syn;

import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.belrilia.township.support.ApplicationTestSupport;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.jayway.jsonpath.JsonPath;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The third-party patrol API under /api/patrol (ids 8000000–8099999). Failures are
 * answered as ResponseData.fail: HTTP 200 with code 500 and the message.
 */
class ApiPatrolControllerTest extends ApplicationTestSupport {

    @Autowired
    private OssClientBean ossClientBean;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @BeforeEach
    void rows() {
        cleanRows(jdbcTemplate);
        // addPatrol leaves the item id under syn:referenceData:<cid>, so the keys of both
        // companies are cleared to keep one test's value out of the next.
        redisTemplate.delete(List.of("syn:referenceData:8000201", "syn:referenceData:8000202"));
        // province 8000001 > city 8000002 > district 8000003 > street 8000004; street 8000014 lies
        // in district 8000013 of the same city, outside the app's district
        area(8000001, null, "测试省", 1, 8000001L, null, null, null);
        area(8000002, 8000001L, "测试市", 2, 8000001L, 8000002L, null, null);
        area(8000003, 8000002L, "测试区", 3, 8000001L, 8000002L, 8000003L, null);
        area(8000004, 8000003L, "测试街道", 4, 8000001L, 8000002L, 8000003L, 8000004L);
        area(8000013, 8000002L, "外区", 3, 8000001L, 8000002L, 8000013L, null);
        area(8000014, 8000013L, "外街道", 4, 8000001L, 8000002L, 8000013L, 8000014L);
        // The app's reach is its rows in tm_xzxg_secret_area; with only district 8000003 the
        // token's areaIds claim is that single id.
        jdbcTemplate.update("INSERT INTO tm_xzxg_secret (id, app_id, app_secret) VALUES (8000101, 'app-8000101', 's3cret-8000101')");
        jdbcTemplate.update("INSERT INTO tm_xzxg_secret_area (secret_id, area_id) VALUES (8000101, 8000003)");
        // The second company has no leaders or scale, so nothing copied from it can be taken from
        // a filled row.
        jdbcTemplate.update("INSERT INTO tm_company (id, name, unified_social_cc, business_state, area_id, work_address,"
                + " main_leader_name, main_leader_tel, occ_manager_name, occ_manager_tel, scale) VALUES"
                + " (8000201, '甲公司8000201', 'USCC8000201', 1, 8000004, '甲路1号', '王一', '13800000001', '李二', '13800000002', 3),"
                + " (8000202, '乙公司8000202', 'USCC8000202', 1, 8000014, '乙路2号', NULL, NULL, NULL, NULL, NULL)");
    }

    /**
     * Static so other tests can reuse it; dependent rows go before the rows they point at, and
     * sys_file rows are found by the t8- file name prefix, since their ids are not in the test
     * range.
     */
    static void cleanRows(org.springframework.jdbc.core.JdbcTemplate db) {
        db.update("DELETE FROM reform_item_acceptance_record WHERE cid BETWEEN 8000000 AND 8099999");
        db.update("DELETE FROM reform_item_basic WHERE cid BETWEEN 8000000 AND 8099999");
        db.update("DELETE FROM tm_patrol_item WHERE cid BETWEEN 8000000 AND 8099999");
        db.update("DELETE FROM tm_patrol_info WHERE cid BETWEEN 8000000 AND 8099999");
        db.update("DELETE FROM sys_file WHERE file_name LIKE 't8-%'");
        db.update("DELETE FROM tm_company WHERE id BETWEEN 8000000 AND 8099999");
        db.update("DELETE FROM tm_xzxg_secret_area WHERE secret_id BETWEEN 8000000 AND 8099999");
        db.update("DELETE FROM tm_xzxg_secret WHERE id BETWEEN 8000000 AND 8099999");
        db.update("DELETE FROM sys_area WHERE id BETWEEN 8000000 AND 8099999");
    }

    private ResultActions postJson(String path, String token, String body) throws Exception {
        MockHttpServletRequestBuilder request = post("/api/patrol/" + path).contentType(MediaType.APPLICATION_JSON).content(body);
        // A null token sends no header at all, which is how the unauthorized cases are reached.
        return mockMvc.perform(token == null ? request : request.header("patrol_token", token));
    }

    private String token() throws Exception {
        String body = postJson("getToken", null, "{\"appId\":\"app-8000101\",\"appSecret\":\"s3cret-8000101\"}")
                .andReturn().getResponse().getContentAsString();
        // The token is the data field of a successful getToken answer.
        return JsonPath.read(body, "$.data");
    }

    @Test
    void getTokenSignsAJwtWithTheAppAndItsAreasAndRejectsAnUnknownAppOrWrongSecret() throws Exception {
        // The token must verify with the application's HMAC key and audience, and carry the app id
        // and its district as claims.
        DecodedJWT jwt = JWT.require(Algorithm.HMAC256("township-local-third-secret")).withAudience("township").build().verify(token());
        assertThat(jwt.getClaim("appId").asString()).isEqualTo("app-8000101");
        assertThat(jwt.getClaim("areaIds").asString()).isEqualTo("8000003");

        postJson("getToken", null, "{\"appId\":\"app-8000999\",\"appSecret\":\"s3cret-8000101\"}")
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("appId不存在！"));
        postJson("getToken", null, "{\"appId\":\"app-8000101\",\"appSecret\":\"wrong\"}")
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("APPSecret错误！"));
    }

    @Test
    void getCidFindsTheCompanyByNameAndCreditCodeBehindTheToken() throws Exception {
        String company = "{\"companyName\":\"甲公司8000201\",\"unifiedCreditCode\":\"USCC8000201\"}";
        postJson("getCid", token(), company).andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data").value(8000201));
        postJson("getCid", token(), "{\"companyName\":\"甲公司8000201\",\"unifiedCreditCode\":\"USCC8000202\"}")
                .andExpect(jsonPath("$.msg").value("单位不存在！"));
        postJson("getCid", null, company).andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("未授权！"));
        // A token with the right claims but signed with another key is refused the same way as a
        // string that is not a JWT.
        String foreign = JWT.create().withAudience("township").withClaim("appId", "app-8000101").sign(Algorithm.HMAC256("other"));
        postJson("getCid", foreign, company).andExpect(jsonPath("$.msg").value("非法token！"));
        postJson("getCid", "not-a-token", company).andExpect(jsonPath("$.msg").value("非法token！"));
    }

    private static String patrol(long cid, String unitName) {
        // The request's unitName differs from the company's stored name, so the stored row shows
        // which one the server keeps; the file URLs point at the local file host.
        return "{\"patrol\":{\"cid\":" + cid + ",\"unitName\":\"" + unitName + "\",\"patrolName\":\"巡查8000\",\"year\":2024,"
                + "\"patrolPeople\":\"赵巡查\",\"patrolPeopleMobile\":\"13900000000\",\"patrolTime\":1709280000000,\"stopType\":0,"
                + "\"patrolFileList\":[{\"fileUrl\":\"" + fileUrl("p1.jpg") + "\",\"fileName\":\"t8-p1.jpg\"},"
                + "{\"fileUrl\":\"" + fileUrl("p2.jpg") + "\",\"fileName\":\"t8-p2.jpg\"}],"
                + "\"unitManageSignList\":[{\"fileUrl\":\"" + fileUrl("sign.png") + "\",\"fileName\":\"t8-sign.png\"}]},"
                + "\"patrolItem\":{\"ifExistsDeclare\":1,\"ifExistsHealth\":0,\"ifExistsCheck\":1}}";
    }

    @Test
    void addPatrolStoresThePatrolWithItsFetchedFilesAndItemAndLeavesTheItemForReferenceData() throws Exception {
        String body = postJson("addPatrol", token(), patrol(8000201, "甲公司"))
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.msg").value("开发中"))
                .andReturn().getResponse().getContentAsString();
        // The patrol id comes back as data next to code 200 and the message checked above.
        long id = ((Number) JsonPath.read(body, "$.data")).longValue();

        Map<String, Object> info = jdbcTemplate.queryForMap("SELECT * FROM tm_patrol_info WHERE id = ?", id);
        // Company fields come from tm_company, not the request: the stored name, the leader as
        // manager, the occupational manager's phone, the street and its district, the street's
        // name as address and scale 3 as text; a new patrol has status 1.
        assertThat(info).containsEntry("cid", 8000201L).containsEntry("unit_name", "甲公司8000201")
                .containsEntry("manager", "王一").containsEntry("hes_tel", "13800000002").containsEntry("area_id4", 8000004L)
                .containsEntry("area_id3", 8000003L).containsEntry("address", "测试街道").containsEntry("scale_code", "3")
                .containsEntry("patrol_name", "巡查8000").containsEntry("patrol_status", 1);
        // patrol_file holds the sys_file ids of the fetched files joined by commas, in request
        // order.
        String[] patrolFiles = ((String) info.get("patrol_file")).split(",");
        assertThat(patrolFiles).hasSize(2);
        Map<String, Object> p2 = jdbcTemplate.queryForMap("SELECT file_name, oss_url FROM sys_file WHERE id = ?", Long.valueOf(patrolFiles[1]));
        assertThat(p2.get("file_name")).isEqualTo("t8-p2.jpg");
        // The copy under the bucket directory holds exactly what the file host served for /p2.jpg,
        // proving the file was fetched rather than linked.
        assertThat(Files.readString(Paths.get(ossClientBean.getBucket(), (String) p2.get("oss_url")))).isEqualTo("img:/p2.jpg");
        assertThat(jdbcTemplate.queryForObject("SELECT file_name FROM sys_file WHERE id = ?", String.class, info.get("unit_manage_sign")))
                .isEqualTo("t8-sign.png");

        Map<String, Object> item = jdbcTemplate.queryForMap("SELECT * FROM tm_patrol_item WHERE patrol_id = ?", id);
        assertThat(item).containsEntry("cid", 8000201L).containsEntry("if_exists_declare", 1).containsEntry("if_exists_health", 0);
        // The Redis key holds the id of the item row just stored, for later reference-data work.
        assertThat(redisTemplate.opsForValue().get("syn:referenceData:8000201")).isEqualTo(item.get("id"));
    }

    @Test
    void addPatrolRefusesADuplicateAndACompanyOutsideTheAppsAreas() throws Exception {
        postJson("addPatrol", token(), patrol(8000201, "甲公司")).andExpect(jsonPath("$.code").value(200));
        // A second patrol of the same company, year and name is refused; the message quotes the
        // request's unitName, not the stored name.
        postJson("addPatrol", token(), patrol(8000201, "甲公司")).andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("“甲公司”已经存在标记为2024年巡查名为“巡查8000”的巡查"));
        postJson("addPatrol", token(), patrol(8000202, "乙公司"))
                .andExpect(jsonPath("$.msg").value("无权限添加该企业的巡查信息！"));
        postJson("addPatrol", null, patrol(8000201, "甲公司")).andExpect(jsonPath("$.msg").value("未授权！"));
        // One row in both companies shows that none of the refused requests stored a patrol.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM tm_patrol_info WHERE cid BETWEEN 8000201 AND 8000202", Integer.class))
                .isEqualTo(1);
    }

    @Test
    void addPatrolValidatesThePatrolAndSkipsFilesItCannotFetch() throws Exception {
        // A request without cid fails validation with HTTP 400 instead of the code-500 body used
        // for the other failures.
        postJson("addPatrol", token(), patrol(8000201, "甲公司").replace("\"cid\":8000201,", ""))
                .andExpect(status().isBadRequest());
        // Files whose URL cannot be fetched are dropped, not failed: only p1 is kept, and the
        // sign, whose only file fails, is left null.
        String body = postJson("addPatrol", token(), patrol(8000201, "甲公司").replace(fileUrl("p2.jpg"), "ftp://127.0.0.1/p2.jpg")
                .replace(fileUrl("sign.png"), "ftp://127.0.0.1/sign.png"))
                .andExpect(jsonPath("$.code").value(200)).andReturn().getResponse().getContentAsString();
        Map<String, Object> info = jdbcTemplate.queryForMap("SELECT patrol_file, unit_manage_sign FROM tm_patrol_info WHERE id = ?",
                ((Number) JsonPath.read(body, "$.data")).longValue());
        assertThat(jdbcTemplate.queryForObject("SELECT file_name FROM sys_file WHERE id = ?", String.class, info.get("patrol_file")))
                .isEqualTo("t8-p1.jpg");
        assertThat(info.get("unit_manage_sign")).isNull();
    }

    private static String reform(long cid, String sn) {
        String record = "{\"reformDirectorName\":\"整改人\",\"reformCollaboratorName\":\"协助人\",\"requireFinishTime\":1709280000000,"
                + "\"actualFinishTime\":1709366400000,\"acceptanceDirectorName\":\"验收人\",\"acceptanceDate\":1709452800000,"
                + "\"acceptanceResult\":1,\"acceptanceResultExplain\":\"已整改\",\"reformMeasure\":\"%s\","
                + "\"acceptanceFiles\":[{\"fileUrl\":\"" + fileUrl("acc.jpg") + "\",\"fileName\":\"t8-acc.jpg\"}]}";
        // Two record entries that differ only in their measure, so the stored order can be
        // checked.
        return "{\"reform\":{\"cid\":" + cid + ",\"reformItemSn\":\"" + sn + "\",\"name\":\"未设置警示标识\",\"finderName\":\"发现人\","
                + "\"findTime\":1709280000000,\"generationSource\":6,\"reformItemSourceId\":8000301},"
                + "\"reformRecordList\":[" + String.format(record, "措施一") + "," + String.format(record, "措施二") + "]}";
    }

    @Test
    void addReformItemBasicStoresTheReformAndOneAcceptanceRecordPerEntry() throws Exception {
        postJson("addReformItemBasic", token(), reform(8000201, "SN-8000201"))
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.msg").value("开发中"));

        Map<String, Object> basic = jdbcTemplate.queryForMap("SELECT * FROM reform_item_basic WHERE reform_item_sn = 'SN-8000201'");
        // The server sets its own values: source 7 whatever generationSource the request gives,
        // data source 3, acceptance object 2, batch 1 and shown in the reform module; description
        // takes the request's name.
        assertThat(basic).containsEntry("cid", 8000201L).containsEntry("area_id4", 8000004L).containsEntry("description", "未设置警示标识")
                .containsEntry("reform_item_source", 7).containsEntry("data_source", 3).containsEntry("acceptance_object", 2)
                .containsEntry("batch_num", 1).containsEntry("is_show_in_reform_modular", true);
        List<Map<String, Object>> records = jdbcTemplate.queryForList(
                "SELECT * FROM reform_item_acceptance_record WHERE reform_item_id = ? ORDER BY id", basic.get("id"));
        assertThat(records).extracting(r -> r.get("reform_measure")).containsExactly("措施一", "措施二");
        // acceptance_files holds the sys_file id as text, hence the parse to Long.
        assertThat(jdbcTemplate.queryForObject("SELECT file_name FROM sys_file WHERE id = ?", String.class,
                Long.valueOf((String) records.get(0).get("acceptance_files")))).isEqualTo("t8-acc.jpg");

        postJson("addReformItemBasic", token(), reform(8000201, "SN-8000201")).andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("已经存在整改项编号为“SN-8000201”的风险"));
        // A company outside the app's areas is refused with the same message as for patrols.
        postJson("addReformItemBasic", token(), reform(8000202, "SN-8000202"))
                .andExpect(jsonPath("$.msg").value("无权限添加该企业的巡查信息！"));
    }

    @Test
    void aReformAfterAFinishedOneIsShownInTheMaxBatchAndAfterAnOpenOneIsHiddenInItsBatch() throws Exception {
        postJson("addReformItemBasic", token(), reform(8000201, "SN-8000211"));
        // The first reform is made finished and moved to batch 3, so the next reform's batch can
        // only come from that row.
        jdbcTemplate.update("UPDATE reform_item_basic SET status = 1, batch_num = 3 WHERE reform_item_sn = 'SN-8000211'");
        postJson("addReformItemBasic", token(), reform(8000201, "SN-8000212"));
        postJson("addReformItemBasic", token(), reform(8000201, "SN-8000213"));

        // 8000212 follows a finished reform and joins the highest batch, 3, shown; 8000213 follows
        // the still open 8000212 and joins its batch 3 but hidden.
        assertThat(jdbcTemplate.queryForList("SELECT reform_item_sn, batch_num, is_show_in_reform_modular FROM reform_item_basic"
                + " WHERE cid = 8000201 ORDER BY id")).extracting(r -> r.get("reform_item_sn") + ":" + r.get("batch_num") + ":"
                + r.get("is_show_in_reform_modular")).containsExactly("SN-8000211:3:true", "SN-8000212:3:true", "SN-8000213:3:false");
    }
}
