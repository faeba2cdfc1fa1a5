/*
 * Integration tests that drive the /m/login endpoints through MockMvc against the database and
 * Redis of the test context inherited from ApplicationTestSupport. Before each test, rows in the
 * reserved id range are deleted, then one area and three users are inserted: one enabled with role
 * 16, one forbidden, and one lacking role 16. Captchas come from calling sendVCode and reading the
 * stored code back from Redis, so every login helper depends on sendVCode working. Exceptions that
 * escape the controller are checked through ErrorDispatch, which replays them to /error.
 */
package cn.belrilia.township.manage.controller;

import cn.belrilia.common.util.Encodes;
import cn.belrilia.township.support.ApplicationTestSupport;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.jayway.jsonpath.JsonPath;

import java.util.Map;

import org.apache.shiro.crypto.hash.Sha256Hash;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Captcha, password login, token refresh and logout under /m/login (ids 5000000–5099999).
 */
class LoginControllerTest extends ApplicationTestSupport {

    /**
     * Package-private like insertUser, so tests in the same package can reuse both.
     */
    static final String PASSWORD = "Pass#5000";
    /**
     * Stored as given in sys_user.salt and hex-decoded for hashing, which is the form the password
     * realm reads it in.
     */
    private static final String SALT = "5a1b2c3d4e5f6071";

    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    void rows() {
        // Clearing the whole range first makes each test independent of rows left by an earlier or
        // failed run; the two log tables are cleared by user column, not by id.
        jdbcTemplate.update("DELETE FROM sys_user WHERE id BETWEEN 5000000 AND 5099999");
        jdbcTemplate.update("DELETE FROM sys_area WHERE id BETWEEN 5000000 AND 5099999");
        jdbcTemplate.update("DELETE FROM sys_log WHERE create_by BETWEEN 5000000 AND 5099999");
        jdbcTemplate.update("DELETE FROM big_data_log WHERE user_id BETWEEN 5000000 AND 5099999");
        // Every user below gets area 5000001, which is the value later expected as sys_log.area_id
        // and as big_data_log.region_code.
        area(5000001, null, "测试街道", 4, null, null, null, null);
        // User 5000001 is enabled with role 16, 5000002 is forbidden, and 5000003 has roles 2 and
        // 17 but not 16; oid is set equal to the id.
        insertUser(jdbcTemplate, 5000001L, "lc5000001", "16", 0, 5000001L);
        insertUser(jdbcTemplate, 5000002L, "lc5000002", "16", 1, 5000001L);
        insertUser(jdbcTemplate, 5000003L, "lc5000003", "2,17", 0, 5000001L);
    }

    /** A user whose password is PASSWORD, hashed as PasswordRealm's matcher expects. */
    static void insertUser(JdbcTemplate db, Long id, String username, String role, int forbidden, Long areaId) {
        // The hash is SHA-256 over the password with the hex-decoded salt, 1024 iterations, stored
        // as hex, matching the realm's matcher; the fixed name and tel let the masking be
        // asserted.
        db.update("INSERT INTO sys_user (id, username, name, password, salt, tel, user_type, area_id, oid, role, is_forbidden)"
                        + " VALUES (?, ?, '张三丰', ?, ?, '13812345678', 2, ?, ?, ?, ?)",
                id, username, new Sha256Hash(PASSWORD, Encodes.hexDecode(SALT), 1024).toHex(), SALT, areaId, id, role, forbidden);
    }

    private String captcha(String key) throws Exception {
        mockMvc.perform(post("/m/login/sendVCode").param("key", key));
        // Reading the code straight from Redis lets tests submit a correct captcha without reading
        // the image.
        return redis.opsForValue().get("VCODE:" + key);
    }

    private MockHttpServletRequestBuilder password(String key, String vcode, String username, String password) {
        // The JSON body is built with String.format, so values must not contain quotes or
        // backslashes.
        return post("/m/login/password").contentType(MediaType.APPLICATION_JSON)
                .content(String.format("{\"key\":\"%s\",\"vcode\":\"%s\",\"username\":\"%s\",\"password\":\"%s\"}",
                        key, vcode, username, password));
    }

    private ResultActions login(String key, String vcode, String username, String password) throws Exception {
        return mockMvc.perform(password(key, vcode, username, password));
    }

    /** The error JSON of a login with a right code. */
    private ResultActions loginError(String username, String password) throws Exception {
        // A fresh captcha is fetched under key lc-e on every call, so each refusal checked with
        // this helper comes from the credentials and not from the code.
        return ErrorDispatch.perform(mockMvc, password("lc-e", captcha("lc-e"), username, password));
    }

    private String loginField(String username, String field) throws Exception {
        // Uses lc-<username> as the captcha key and reads $.data.<field>; for example,
        // refreshToken returns $.data.refreshToken.
        String body = login("lc-" + username, captcha("lc-" + username), username, PASSWORD)
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data." + field);
    }

    @Test
    void sendVCodeAnswersAPngAndKeepsTheLowerCasedCodeFiveMinutes() throws Exception {
        mockMvc.perform(post("/m/login/sendVCode").param("key", "lc-k1"))
                .andExpect(jsonPath("$.msg").value("成功"))
                .andExpect(jsonPath("$.data", startsWith("data:image/png;base64,")));
        // The stored code must be four characters long and already lower case, and its TTL must
        // lie between 290 and 300 seconds to allow for time elapsed since it was set.
        String code = redis.opsForValue().get("VCODE:lc-k1");
        assertThat(code).hasSize(4).isEqualTo(code.toLowerCase());
        assertThat(redis.getExpire("VCODE:lc-k1")).isBetween(290L, 300L);
    }

    @Test
    void passwordLoginAnswersTokensAndTheMaskedPrincipalAndIsLogged() throws Exception {
        // Upper-casing the correct code must still pass, so the comparison ignores case; the
        // answer must also show username and tel masked and omit the salt.
        login("lc-k2", captcha("lc-k2").toUpperCase(), "lc5000001", PASSWORD)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.token").isNotEmpty())
                .andExpect(jsonPath("$.data.refreshToken").isNotEmpty())
                .andExpect(jsonPath("$.data.user.user.id").value(5000001))
                .andExpect(jsonPath("$.data.user.user.username").value("l********"))
                .andExpect(jsonPath("$.data.user.user.tel").value("138****5678"))
                .andExpect(jsonPath("$.data.user.user.salt").doesNotExist());
        // A successful login stores the principal under LOGIN:USER:<id> and consumes the captcha.
        assertThat(redis.hasKey("LOGIN:USER:5000001")).isTrue();
        assertThat(redis.hasKey("VCODE:lc-k2")).isFalse();
        // LogAspect writes the sys_log row on its task executor
        for (int i = 0; i < 50 && jdbcTemplate.queryForList("SELECT id FROM sys_log WHERE create_by = 5000001").isEmpty(); i++) {
            // Waits at most 50 × 100 ms, about five seconds, for the asynchronous row before
            // asserting.
            Thread.sleep(100);
        }
        // queryForMap throws if zero or several rows match, so exactly one log row is expected for
        // this user.
        assertThat(jdbcTemplate.queryForMap("SELECT username, title, area_id, request_uri FROM sys_log WHERE create_by = 5000001"))
                .isEqualTo(Map.of("username", "lc5000001", "title", "密码登录", "area_id", 5000001L, "request_uri", "/m/login/password"));
        // Exactly one big_data_log row must exist, with an empty action_id and the area id as
        // region_code.
        assertThat(jdbcTemplate.queryForMap("SELECT action_type, action_id, region_code, app_code FROM big_data_log"
                + " WHERE user_id = 5000001"))
                .isEqualTo(Map.of("action_type", "LOGIN_TYPE", "action_id", "", "region_code", "5000001", "app_code", "township"));
    }

    @Test
    void passwordLoginRefusals() throws Exception {
        // A wrong code is answered in the normal JSON body with msg 验证码错误！, not routed to /error.
        login("lc-k3", captcha("lc-k3") + "z", "lc5000001", PASSWORD).andExpect(jsonPath("$.msg").value("验证码错误！"));
        // the wrong guess used the code up
        ErrorDispatch.perform(mockMvc, password("lc-k3", "zzzz", "lc5000001", PASSWORD))
                .andExpect(status().isInternalServerError()).andExpect(jsonPath("$.message").value("验证码过期！"));
        // A wrong password and an unknown username get the same message, so the answer does not
        // reveal which of the two was wrong.
        loginError("lc5000001", "wrong").andExpect(jsonPath("$.message").value("账号或密码错误，请重试！"));
        loginError("lc5000099", PASSWORD).andExpect(jsonPath("$.message").value("账号或密码错误，请重试！"));
        loginError("lc5000002", PASSWORD).andExpect(jsonPath("$.message").value("账号被禁用！"));
        // without role 16 the realm's ServiceException is wrapped by Shiro into an AuthenticationException
        loginError("lc5000003", PASSWORD).andExpect(jsonPath("$.message").value("认证失败，请尝试重新登录！"));
        // No refused attempt may leave a big_data_log row for any user in the range.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM big_data_log WHERE user_id BETWEEN 5000000 AND 5099999",
                Integer.class)).isZero();
    }

    @Test
    void tokenRefreshAnswersANewPair() throws Exception {
        String refreshToken = loginField("lc5000001", "refreshToken");
        // The refresh answer uses the two-argument LoginData, so data.user is absent.
        String body = mockMvc.perform(post("/m/login/token/refresh").param("refreshToken", refreshToken))
                .andExpect(jsonPath("$.data.token").isNotEmpty())
                .andExpect(jsonPath("$.data.user").doesNotExist())
                .andReturn().getResponse().getContentAsString();
        String token = JsonPath.read(body, "$.data.token");
        mockMvc.perform(post("/m/login/logout").header("token", token)).andExpect(jsonPath("$.code").value(200));
        // Signed with a different secret, so the token decodes but fails verification.
        String other = JWT.create().withClaim("userId", 5000001L).sign(Algorithm.HMAC256("another-secret"));
        // Signed the way the refresh endpoint accepts, but it names user 5000098, which has no
        // row.
        String gone = JWT.create().withClaim("userId", 5000098L).sign(Algorithm.HMAC256("township-local-jwt-secret"));
        // Each pair holds a refresh token and its expected message: unparseable, wrong signature,
        // and unknown user.
        for (String[] c : new String[][]{{"not-a-token", "refreshToken无效！"}, {other, "token刷新失败！"},
                {gone, "账号不存在，token刷新失败！"}}) {
            ErrorDispatch.perform(mockMvc, post("/m/login/token/refresh").param("refreshToken", c[0]))
                    .andExpect(jsonPath("$.message").value(c[1]));
        }
    }

    @Test
    void logoutClearsTheUsersRedisKeys() throws Exception {
        String token = loginField("lc5000001", "token");
        // Seeds two more per-user keys so the test can show that logout deletes them along with
        // LOGIN:USER.
        redis.opsForValue().set("TOKEN:SECRET:USER:5000001", "s");
        redis.opsForValue().set("FORBIDDEN:USER:5000001", "1");
        mockMvc.perform(post("/m/login/logout").header("token", token)).andExpect(jsonPath("$.code").value(200));
        assertThat(redis.hasKey("LOGIN:USER:5000001")).isFalse();
        assertThat(redis.hasKey("TOKEN:SECRET:USER:5000001")).isFalse();
        assertThat(redis.hasKey("FORBIDDEN:USER:5000001")).isFalse();
    }

    @Test
    void logoutIsRefusedByJwtFilterWithoutAValidToken() throws Exception {
        // Seeded so the test can show that a refused logout never reaches code that would delete
        // it.
        redis.opsForValue().set("FORBIDDEN:USER:5000001", "1");
        // no token: JwtFilter refuses with an empty body
        mockMvc.perform(post("/m/login/logout")).andExpect(content().string(""));
        // A malformed token is refused with code 4012 in a JSON body, unlike the empty body
        // returned when no token is sent.
        mockMvc.perform(post("/m/login/logout").header("token", "not-a-token"))
                .andExpect(jsonPath("$.code").value(4012));
        // The key survives both refusals, which shows that logout never ran.
        assertThat(redis.hasKey("FORBIDDEN:USER:5000001")).isTrue();
    }
}
