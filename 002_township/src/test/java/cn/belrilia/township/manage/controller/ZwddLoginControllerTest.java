/*
 * Drives the /m/zwdd endpoints with MockMvc while a JDK HttpServer on a fixed local port answers
 * the gateway calls they make with canned JSON. The server lives for the whole class; its handler
 * parses each request's form, checks the access token, auth code or mobile, and wraps the result
 * in a two-level success envelope. Before each test the tokenServiceDown switch is cleared, the
 * cached access_token and login keys are removed from Redis, and an area plus three users are
 * reseeded, two of them bound to their own account ids. Tests then check the JSON replies, the
 * Redis cache and sys_user.account_id.
 */
package cn.belrilia.township.manage.controller;

import cn.belrilia.township.manage.bootstrap.properties.JwtProperties;
import cn.belrilia.township.manage.bootstrap.security.JwtUtil;
import cn.belrilia.township.support.ApplicationTestSupport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The government DingTalk sign-on under /m/zwdd, against a gateway on 127.0.0.1:18081
 * (ids 5100000–5199999).
 */
class ZwddLoginControllerTest extends ApplicationTestSupport {

    /** The gateway: issues access token at-5100000, knows auth code ac-5100001 and one mobile. */
    private static HttpServer gateway;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile; true
     * makes /gettoken.json fail.
     */
    private static volatile boolean tokenServiceDown;

    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private JwtProperties jwtProperties;

    @BeforeAll
    static void startGateway() throws IOException {
        // Backlog 0 leaves the queue length to the system; if the port is taken, create throws and
        // no test in the class runs.
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 18081), 0);
        // One context at the root sends every path to answer, which picks the reply by path
        // itself.
        gateway.createContext("/", ZwddLoginControllerTest::answer);
        gateway.start();
    }

    @AfterAll
    static void stopGateway() {
        // Delay 0 stops at once without waiting for open exchanges.
        gateway.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        // GET parameters come from the raw, still-encoded query and all others from the body, so
        // one parser serves both. getRawQuery returns null when there is no query, which the loop
        // below treats as no pairs.
        String form = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            // Splitting before decoding keeps encoded & and = inside values. The limit of 2 keeps
            // later = signs, so "a=b=c" gives a → "b=c", and a bare "a" gives a → "".
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        // Either spelling of the access-token parameter is accepted, so any endpoint may send
        // either.
        boolean token = "at-5100000".equals(p.get("access_token")) || "at-5100000".equals(p.get("accessToken"));
        String body = switch (exchange.getRequestURI().getPath()) {
            // The token call fails at the top level with success false, unlike the refusals below,
            // which keep success true outside and false inside content.
            case "/gettoken.json" -> tokenServiceDown || !"township-local-access-key".equals(p.get("appkey"))
                    ? "{\"success\":false,\"bizErrorCode\":\"500\",\"message\":\"服务不可用\"}"
                    : ok("{\"accessToken\":\"at-5100000\",\"expiresIn\":7200}");
            case "/rpc/oauth2/dingtalk_app_user.json" -> token && "ac-5100001".equals(p.get("auth_code"))
                    ? ok("{\"accountId\":5100001,\"nickNameCn\":\"张三丰\"}") : refused("authCode无效");
            case "/get_jsapi_token.json" -> token ? ok("{\"accessToken\":\"js-5100000\",\"expireIn\":7200}")
                    : "{\"success\":false,\"bizErrorCode\":\"10001\",\"message\":\"accessToken无效\"}";
            case "/mozi/employee/get_by_mobile" -> "13800005100".equals(p.get("mobile")) && "local".equals(p.get("namespace"))
                    ? ok("{\"accountId\":5100002,\"employeeCode\":\"E5100002\"}") : refused("用户不存在");
            // Any other path gets an empty object.
            default -> "{}";
        };
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        // Status is always 200, and failures are told only in the body. The body is never empty
        // (at least "{}"), so the length is always positive and the response goes out with a fixed
        // length rather than chunked.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Envelope for an accepted call: success true at both levels, responseCode "0", and the data.
     */
    private static String ok(String data) {
        return "{\"success\":true,\"content\":{\"success\":true,\"responseCode\":\"0\",\"data\":" + data + "}}";
    }

    /**
     * Envelope for a refused call: outer success true, inner success false, responseCode "1", and
     * the message.
     */
    private static String refused(String message) {
        return "{\"success\":true,\"content\":{\"success\":false,\"responseCode\":\"1\",\"responseMessage\":\"" + message + "\"}}";
    }

    @BeforeEach
    void rows() {
        // Cleared here because gatewayFailures sets it, and a failed assertion there would leave
        // it set.
        tokenServiceDown = false;
        // Without a cached access_token, the first sign-on must fetch one from /gettoken.json.
        redis.delete(List.of("access_token", "LOGIN:USER:5100001", "LOGIN:USER:5100002"));
        jdbcTemplate.update("DELETE FROM sys_user WHERE id BETWEEN 5100000 AND 5199999");
        jdbcTemplate.update("DELETE FROM sys_area WHERE id BETWEEN 5100000 AND 5199999");
        area(5100001, null, "测试街道", 4, null, null, null, null);
        LoginControllerTest.insertUser(jdbcTemplate, 5100001L, "zw5100001", "16", 0, 5100001L);
        LoginControllerTest.insertUser(jdbcTemplate, 5100002L, "zw5100002", "16", 0, 5100001L);
        // 5100003 differs only in the fourth argument, and signing in with its account is refused
        // as disabled.
        LoginControllerTest.insertUser(jdbcTemplate, 5100003L, "zw5100003", "16", 1, 5100001L);
        // Only 5100001 and 5100003 get account ids; 5100002 stays unbound until
        // accountBindingHelpers binds it.
        jdbcTemplate.update("UPDATE sys_user SET account_id = id WHERE id IN (5100001, 5100003)");
    }

    /**
     * Username "zw" plus the id matches the usernames seeded above.
     */
    private String token(Long userId) {
        return JwtUtil.createToken("zw" + userId, userId, "张三丰", "127.0.0.1", jwtProperties.getSecret(),
                jwtProperties.getAudience(), 60000L);
    }

    @Test
    void loginByAuthCodeLogsInTheUserBoundToTheAccount() throws Exception {
        // The gateway maps ac-5100001 to accountId 5100001, which is bound to user 5100001.
        mockMvc.perform(post("/m/zwdd/loginByAuthCode").param("auth_code", "ac-5100001"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.token").isNotEmpty())
                .andExpect(jsonPath("$.data.refreshToken").isNotEmpty())
                .andExpect(jsonPath("$.data.user.user.id").value(5100001))
                .andExpect(jsonPath("$.data.user.user.username").value("z********"));
        assertThat(redis.opsForValue().get("access_token")).contains("at-5100000");
        // The TTL, in seconds, is about an hour, though the gateway reported expiresIn 7200.
        assertThat(redis.getExpire("access_token")).isBetween(3590L, 3600L);
        // a client that sends a JSON content type with no body is logged in and its login recorded
        jdbcTemplate.update("DELETE FROM big_data_log WHERE user_id = 5100001");
        mockMvc.perform(post("/m/zwdd/loginByAuthCode").param("auth_code", "ac-5100001").contentType(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.data.user.user.id").value(5100001));
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM big_data_log WHERE user_id = 5100001", Integer.class)).isEqualTo(1);
        // the deprecated steps of the same sign-on answer a signed-in caller only
        mockMvc.perform(post("/m/zwdd/gettoken")).andExpect(content().string(""));
        mockMvc.perform(post("/m/zwdd/login").param("accountId", "5100001")).andExpect(content().string(""));
        String token = token(5100001L);
        mockMvc.perform(post("/m/zwdd/gettoken").header("token", token)).andExpect(jsonPath("$.data", containsString("at-5100000")));
        // This step is reachable without a token header and returns the gateway's accountId.
        mockMvc.perform(post("/m/zwdd/dingtalk_app_user").param("access_token", "at-5100000").param("auth_code", "ac-5100001"))
                .andExpect(jsonPath("$.data").value(5100001));
        mockMvc.perform(post("/m/zwdd/login").header("token", token).param("accountId", "5100001"))
                .andExpect(jsonPath("$.data.user.user.id").value(5100001))
                .andExpect(jsonPath("$.data.token").isNotEmpty());
        assertThat(jdbcTemplate.queryForObject("SELECT account_id FROM sys_user WHERE id = 5100001", Long.class)).isEqualTo(5100001L);
    }

    @Test
    void getJsapiTokenAnswersTheGatewaysData() throws Exception {
        // data carries the gateway's data object as a JSON string, not as nested JSON.
        mockMvc.perform(post("/m/zwdd/get_jsapi_token.json"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").value("{\"accessToken\":\"js-5100000\",\"expireIn\":7200}"));
    }

    @Test
    void accountBindingHelpers() throws Exception {
        mockMvc.perform(post("/m/zwdd/isExistsAccountId").param("accountId", "5100001")).andExpect(jsonPath("$.data").value(1));
        mockMvc.perform(post("/m/zwdd/isExistsAccountId").param("accountId", "5100002")).andExpect(jsonPath("$.data").value(0));
        String token = token(5100002L);
        // The gateway knows only this mobile, and only under namespace local.
        mockMvc.perform(post("/m/zwdd/get_by_mobiles").header("token", token).param("tel", "13800005100"))
                .andExpect(jsonPath("$.data").value(5100002));
        // the token may also come as a request parameter
        mockMvc.perform(post("/m/zwdd/bindAccountId").param("token", token).param("accountId", "5100002"))
                .andExpect(jsonPath("$.code").value(200));
        assertThat(jdbcTemplate.queryForObject("SELECT account_id FROM sys_user WHERE id = 5100002", Long.class)).isEqualTo(5100002L);
        mockMvc.perform(post("/m/zwdd/isExistsAccountId").param("accountId", "5100002")).andExpect(jsonPath("$.data").value(1));
    }

    @Test
    void gatewayFailures() throws Exception {
        tokenServiceDown = true;
        // A failed token fetch and a bad auth code give messages that differ only by the trailing
        // "！".
        mockMvc.perform(post("/m/zwdd/loginByAuthCode").param("auth_code", "ac-5100001"))
                .andExpect(jsonPath("$.msg").value("网络繁忙，建议您重试"));
        mockMvc.perform(post("/m/zwdd/get_jsapi_token.json")).andExpect(jsonPath("$.msg").value("获取accessToken失败"));
        // A failed fetch leaves nothing cached, so the next call tries again.
        assertThat(redis.hasKey("access_token")).isFalse();
        tokenServiceDown = false;
        mockMvc.perform(post("/m/zwdd/loginByAuthCode").param("auth_code", "ac-5100999"))
                .andExpect(jsonPath("$.msg").value("网络繁忙，建议您重试！"));
        mockMvc.perform(post("/m/zwdd/dingtalk_app_user").param("access_token", "at-5100000").param("auth_code", "ac-5100999"))
                .andExpect(jsonPath("$.msg").value("获取access_token失败！"));
        mockMvc.perform(post("/m/zwdd/get_by_mobiles").header("token", token(5100002L)).param("tel", "13800005199"))
                .andExpect(jsonPath("$.msg").value("获取浙政钉accoundId失败，请重试！"));
        // a cached token the gateway no longer accepts
        redis.opsForValue().set("access_token", "{\"accessToken\":\"at-stale\"}");
        mockMvc.perform(post("/m/zwdd/get_jsapi_token.json")).andExpect(jsonPath("$.msg").value("accessToken无效"));
    }

    @Test
    void accountLoginRefusals() throws Exception {
        String token = token(5100002L);
        ErrorDispatch.perform(mockMvc, post("/m/zwdd/login").header("token", token).param("accountId", "5100003"))
                .andExpect(jsonPath("$.message").value("账号被禁用！"));
        // CasRealm's ServiceException for an unknown account is wrapped by Shiro
        ErrorDispatch.perform(mockMvc, post("/m/zwdd/login").header("token", token).param("accountId", "5100099"))
                .andExpect(jsonPath("$.message").value("认证失败，请尝试重新登录！"));
    }
}
