/*
 * Exposes a POST API under /api/patrol where an outside client first trades an appId and appSecret
 * for a signed JWT, then sends that token in the patrol_token header on every later call. The
 * token holds the appId and the client's permitted area ids and expires one week after it is
 * issued. Each of the other endpoints first rejects a missing or unverifiable token. The two add
 * endpoints then read the appId back out of the token and ask the service whether that app may
 * write for the target company before delegating the insert. Numeric service results become
 * responses: positive means success, -1 means a duplicate, and anything else gives a generic
 * error.
 */
package cn.belrilia.township.syn.controller;

import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.utils.ServletUtils;
import cn.belrilia.framework.core.utils.StringUtils;
import cn.belrilia.township.manage.bootstrap.properties.JwtProperties;
import cn.belrilia.township.manage.model.vo.api.patrol.XzxgSecretVo;
import cn.belrilia.township.syn.model.param.AppKeyParam;
import cn.belrilia.township.syn.model.param.CompanyParam;
import cn.belrilia.township.syn.model.param.PatrolAddParam;
import cn.belrilia.township.syn.model.param.ReformItemBasicAddParam;
import cn.belrilia.township.syn.service.ISynPatrolService;
import cn.belrilia.township.syn.service.JwtUtil;

import com.alibaba.fastjson2.JSONObject;
import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;

import jakarta.validation.Valid;

import java.util.Date;
import java.util.Objects;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 巡查交互接口
 */

@Slf4j
@RestController
@RequestMapping("/api/patrol")
@AllArgsConstructor
@Validated
public class ApiPatrolController {

    /**
     * Performs all lookups, permission checks and inserts; the controller itself only checks
     * tokens and maps results.
     */
    private final ISynPatrolService synPatrolService;
    /**
     * Provides the audience, the issuer and thirdSecret. The same thirdSecret both signs tokens in
     * getToken and verifies them in the other endpoints, so changing it makes every outstanding
     * token fail verification.
     */
    private final JwtProperties jwtProperties;
    /**
     * Name of the request header the clients must send the JWT in.
     */
    private final static String TOKEN_HEADER = "patrol_token";

    /**
     * 获取Token
     */
    @PostMapping("/getToken")
    public ResponseData<String> getToken(@Valid @RequestBody AppKeyParam param) {
        // 根据appId获取密钥
        XzxgSecretVo xzxgSecret = synPatrolService.getSecretByAppId(param.getAppId());
        // A null lookup result means the appId is unknown; checking it before the secret gives the
        // two failures distinct messages.
        if (xzxgSecret == null) {
            return ResponseData.fail("appId不存在！");
        }
        // Objects.equals compares the stored and supplied secrets without throwing if either is
        // null.
        if (!Objects.equals(xzxgSecret.getAppSecret(), param.getAppSecret())) {
            return ResponseData.fail("APPSecret错误！");
        }
        // 获取租户授权的区域
        Set<Long> areaIdList = synPatrolService.getSecretAreaId(xzxgSecret.getId());
        // 创建jwt
        JWTCreator.Builder builder = JWT.create()
                .withAudience(jwtProperties.getAudience())
                .withIssuer(jwtProperties.getIssuer())
                .withExpiresAt(DateUtils.addWeeks(new Date(), 1)) // 有效时间一周
                .withClaim("appId", param.getAppId())
                .withClaim("areaIds", StringUtils.join(areaIdList, ","));// 获取授权范围

        // By this point the builder has set areaIds as a comma-joined string (areas {3, 7} become
        // "3,7") and an expiry of one week from now. The token is signed with HMAC-256, so
        // verification succeeds only with the identical thirdSecret.
        String token = builder.sign(Algorithm.HMAC256(jwtProperties.getThirdSecret()));

        // The signed token is returned as the response data; the client must echo it in the
        // patrol_token header.
        return ResponseData.success("操作成功", token);
    }

    /**
     * 获取单位id
     *
     * @param param 单位参数
     * @return 返回单位id
     */
    @PostMapping("/getCid")
    public ResponseData<Long> getCid(@Valid @RequestBody CompanyParam param) {
        // 1. 验证token
        String patrol_token = ServletUtils.getRequest().getHeader(TOKEN_HEADER);
        // Only an absent header is caught here; a present but empty value goes on to verify.
        if (patrol_token == null) {
            return ResponseData.fail("未授权！");
        }
        // Verification uses the same secret and audience that getToken put into the token.
        if (!JwtUtil.verify(patrol_token, jwtProperties.getThirdSecret(), jwtProperties.getAudience())) {
            return ResponseData.fail("非法token！");
        }
        // 2. 执行任务
        Long cid = synPatrolService.getCid(param.getCompanyName(), param.getUnifiedCreditCode());
        // A null result means no company matched the given name and unified credit code.
        if (cid == null) {
            return ResponseData.fail("单位不存在！");
        }
        // 3. 输出日志
        log.debug("获取单位id: appId: {}, param: {}, result: {}", JwtUtil.getAppId(patrol_token), param, cid);

        // 4. 返回结果
        return ResponseData.success("操作成功", cid);
    }

    /**
     * 添加巡查记录
     */
    @PostMapping("/addPatrol")
    public ResponseData<Long> addPatrol(@Valid @RequestBody PatrolAddParam param) {

        // 1. 验证token
        String patrol_token = ServletUtils.getRequest().getHeader(TOKEN_HEADER);
        if (patrol_token == null) {
            return ResponseData.fail("未授权！");
        }
        if (!JwtUtil.verify(patrol_token, jwtProperties.getThirdSecret(), jwtProperties.getAudience())) {
            return ResponseData.fail("非法token！");
        }

        // 2. 验证单位权限
        String appId = JwtUtil.getAppId(patrol_token);
        // The appId comes from the verified token rather than the request body, and it is checked
        // against the cid nested in the patrol data.
        if (!synPatrolService.checkPermission(appId, param.getPatrol().getCid())) {
            return ResponseData.fail("无权限添加该企业的巡查信息！");
        }

        // 3. 执行添加
        log.info("添加巡查: appId: {}, param: {}", appId, JSONObject.toJSONString(param));
        // The service returns a status code: a positive value on success, -1 for a duplicate, and
        // any other value for failure.
        Long result = synPatrolService.addPatrol(param);
        log.info("添加巡查: appId: {}, result: {} end", appId, result);

        // 4. 输出结果
        if (result > 0) {
            // A positive result is passed back to the caller as the response data.
            return ResponseData.success("开发中", result);
        } else if (result == -1) {
            // -1 is reported as a patrol that already exists for this unit, year and patrol name,
            // with the message built from the request's own values.
            return ResponseData.fail(String.format("“%s”已经存在标记为%s年巡查名为“%s”的巡查", param.getPatrol().getUnitName(), param.getPatrol().getYear(), param.getPatrol().getPatrolName()));
        }

        // Zero and any negative value other than -1 end here.
        return ResponseData.fail("错误");
    }

    /**
     * 添加风险整改请求
     *
     * @param param 请求参数
     */
    @PostMapping("/addReformItemBasic")
    public ResponseData<Long> addReformItemBasic(@Valid @RequestBody ReformItemBasicAddParam param) {

        // 1. 验证token
        String patrol_token = ServletUtils.getRequest().getHeader(TOKEN_HEADER);
        // Same token gate as addPatrol: a missing header or failed verification stops the request
        // before any service call.
        if (patrol_token == null) {
            return ResponseData.fail("未授权！");
        }
        if (!JwtUtil.verify(patrol_token, jwtProperties.getThirdSecret(), jwtProperties.getAudience())) {
            return ResponseData.fail("非法token！");
        }

        // 2. 验证单位权限
        String appId = JwtUtil.getAppId(patrol_token);
        // Permission is checked against the cid inside the reform data.
        if (!synPatrolService.checkPermission(appId, param.getReform().getCid())) {
            return ResponseData.fail("无权限添加该企业的巡查信息！");
        }

        // 3. 执行添加
        log.info("添加风险整改验收数据: appId: {}, param: {}", appId, JSONObject.toJSONString(param));
        // Uses the same result-code convention as addPatrol.
        Long result = synPatrolService.addReformItemBasic(param);
        log.info("添加风险整改验收数据: appId: {}, result: {} end", appId, result);

        // 4. 输出结果
        if (result > 0) {
            // Success returns only a message; the positive result is not included as data.
            return ResponseData.success("开发中");
        } else if (result == -1) {
            // -1 means a risk with this reform item serial number already exists.
            return ResponseData.fail(String.format("已经存在整改项编号为“%s”的风险", param.getReform().getReformItemSn()));
        }

        // Zero and any negative value other than -1 end here.
        return ResponseData.fail("错误");
    }

}
