/*
 * Exposes HTTP endpoints under /m/zwdd that sign users in through a remote open-platform gateway
 * and hand out JS API tickets. Each remote call goes through a client that ExecutableClient builds
 * for one endpoint path. The app access token those calls need comes from access_token(), which
 * reads it from Redis or fetches it from the gateway and caches it for an hour. The main login
 * path takes an auth code, trades it with that token for an account id in dingtalk_app_user, and
 * passes the id to LoginService as a CasToken. The deprecated endpoints expose the same steps one
 * at a time and bind or look up account ids through ISysUserService.
 */
package cn.belrilia.township.manage.controller;

import cn.belrilia.common.annotation.Log;
import cn.belrilia.common.annotation.LogConstans;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.modules.common.enums.BigLogBusinessModuleEnum;
import cn.belrilia.modules.datacentre.model.bigdata.BigLog;
import cn.belrilia.township.manage.bootstrap.properties.ZwddProperties;
import cn.belrilia.township.manage.bootstrap.security.JwtUtil;
import cn.belrilia.township.manage.bootstrap.security.service.LoginService;
import cn.belrilia.township.manage.bootstrap.security.token.CasToken;
import cn.belrilia.township.manage.bootstrap.security.token.LoginData;
import cn.belrilia.township.manage.service.sys.ISysUserService;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.xxpt.gateway.shared.api.request.OapiGetJsapiTokenJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiGettokenJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiMoziEmployeeGetByMobileRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiRpcOauth2DingtalkAppUserJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.response.OapiGetJsapiTokenJsonResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiGettokenJsonResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiMoziEmployeeGetByMobileResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiRpcOauth2DingtalkAppUserJsonResponse;
import com.alibaba.xxpt.gateway.shared.client.http.ExecutableClient;
import com.alibaba.xxpt.gateway.shared.client.http.IntelligentGetClient;
import com.alibaba.xxpt.gateway.shared.client.http.IntelligentPostClient;
import com.alibaba.xxpt.gateway.shared.client.http.api.OapiSpResultContent;
import com.sx.log.enums.ActionTypeEnum;
import com.sx.log.enums.UserRoleEnum;

import jakarta.validation.constraints.NotNull;

import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/m/zwdd")
@RequiredArgsConstructor
@Validated
public class ZwddLoginController extends ControllerSupport {

    private final ISysUserService sysUserService;

    private final LoginService loginService;

    private final ZwddProperties zwddProperties;

    /**
     * Builds the gateway clients. Each method asks it for a new client bound to a single endpoint
     * path instead of keeping one in a field.
     */
    private final ExecutableClient executableClient;

    /**
     * Holds the cached app access token between requests.
     */
    private final StringRedisTemplate stringRedisTemplate;

    /**
     * Redis key of the cached token. The same name is also used by the private method that reads
     * it and by a parameter of dingtalk_app_user.
     */
    private static final String access_token = "access_token";


    @PostMapping("/get_jsapi_token.json")
    public ResponseData<String> get_jsapi_token(){

        String accessToken = access_token();
        // access_token() returns the gateway's data string, which is JSON text whose accessToken
        // field holds the token itself. A null parse result ends the request before the ticket
        // endpoint is called.
        JSONObject jsonObject = JSONObject.parseObject(accessToken);
        if(jsonObject==null){
            return ResponseData.fail("获取accessToken失败");
        }
        accessToken = jsonObject.getString("accessToken");

        IntelligentGetClient intelligentGetClient = executableClient.newIntelligentGetClient("/get_jsapi_token.json");
        OapiGetJsapiTokenJsonRequest oapiGetJsapiTokenJsonRequest = new OapiGetJsapiTokenJsonRequest();
        oapiGetJsapiTokenJsonRequest.setAccessToken(accessToken);
        OapiGetJsapiTokenJsonResponse apiResult = intelligentGetClient.get(oapiGetJsapiTokenJsonRequest);
        logger.debug("get_jsapi_token.json: BizErrorCode： {}，Code：{}，Message：{}",apiResult.getBizErrorCode(),apiResult.getCode(),apiResult.getMessage());
        // A failed call passes the gateway's own message back to the client.
        if(!apiResult.getSuccess()){
            logger.error("get_jsapi_token.json: 获取失败: BizErrorCode={}, Code={}, Message={}",apiResult.getBizErrorCode(),apiResult.getCode(),apiResult.getMessage());
            return ResponseData.fail(apiResult.getMessage());
        }
        OapiSpResultContent content = apiResult.getContent();

        if(content ==null){
            logger.error("get_jsapi_token.json: 获取内容为空");
            return ResponseData.fail("登录失败");
        }
        logger.debug("get_jsapi_token.json: Content：{}", JSONObject.toJSONString(content));
        // When there is no data, the whole content object is sent back as JSON text, still marked
        // as success, so the client can read its response code and message.
        if(content.getData()==null){
            return ResponseData.success(ResponseStateEnum.success.getName(),JSONObject.toJSONString(content));
        }

        // In the normal case the data string is passed through unchanged as the response payload.
        return ResponseData.success(ResponseStateEnum.success.getName(),content.getData());
    }

    /**
     * The login is audited as a government staff action, both in the big-data log and in the
     * module log.
     */
    @BigLog(userRole = UserRoleEnum.GOVERNMENT_STAFF_TYPE, actionType = ActionTypeEnum.LOGIN_TYPE, businessModule = BigLogBusinessModuleEnum.module4)
    @Log(title = "乡镇协管：浙政钉单点登录",type = 11,module = LogConstans.TOWNSHIP)
    @PostMapping("/loginByAuthCode")
    public ResponseData<LoginData> loginByAuthCode(@NotNull String auth_code){

        String accessToken = access_token();
        // Null means the token could not be fetched from the gateway. The user gets a retry hint
        // instead of error details.
        if(accessToken == null){
            return ResponseData.fail("网络繁忙，建议您重试");
        }
        JSONObject jsonObject = JSONObject.parseObject(accessToken);

        accessToken = jsonObject.getString("accessToken");

        // Exchanges the auth code supplied by the client, together with the app token, for an
        // account id. Null covers every success or parse failure inside that exchange.
        Long accountId = dingtalk_app_user(accessToken,auth_code);
        if(accountId==null){
            return ResponseData.fail("网络繁忙，建议您重试！");
        }

        // The account id alone identifies the user to LoginService, which builds the LoginData
        // returned to the client.
        CasToken casToken = new CasToken(accountId);
        LoginData result = loginService.loginByCas(casToken);
        return ResponseData.success(result);
    }

    private String access_token(){

        // hasKey returns a Boolean that may be null, so it is compared with Boolean.TRUE instead
        // of being unboxed.
        if(Boolean.TRUE.equals(stringRedisTemplate.hasKey(access_token))){
            return stringRedisTemplate.opsForValue().get(access_token);
        }

        // 1）获取IntelligentGetClient实例对象
        IntelligentGetClient intelligentGetClient = executableClient.newIntelligentGetClient("/gettoken.json");

        // 2）构建所需调用API请求参数
        OapiGettokenJsonRequest oapiGettokenJsonRequest = new OapiGettokenJsonRequest();
        // The app key and secret come from ZwddProperties.
        oapiGettokenJsonRequest.setAppkey(zwddProperties.getAccesskey());
        oapiGettokenJsonRequest.setAppsecret(zwddProperties.getSecretkey());

        OapiGettokenJsonResponse apiResult = intelligentGetClient.get(oapiGettokenJsonRequest);
        logger.debug("gettoken.json: BizErrorCode：{}，Code：{}，Message：{}",apiResult.getBizErrorCode(),apiResult.getCode(),apiResult.getMessage());
        // Failures return null and leave the cache untouched, so the next call asks the gateway
        // again.
        if(!apiResult.getSuccess()){
            logger.error("gettoken.json: 获取access_token失败: BizErrorCode={}, Code={}, Message={}",apiResult.getBizErrorCode(),apiResult.getCode(),apiResult.getMessage());
            return null;
        }
        OapiSpResultContent content = apiResult.getContent();
        if(content ==null || content.getData()==null){
            logger.error("gettoken.json: 获取access_token内容为空");
            return null;
        }
        logger.debug("gettoken: Content：{}", JSONObject.toJSONString(content));
        //设置缓存，过期为3600秒
        stringRedisTemplate.opsForValue().set(access_token, content.getData(), 3600, TimeUnit.SECONDS);
        // The value stored and returned is the raw data string, not the extracted token. Every
        // caller parses accessToken out of it.
        return  content.getData();
    }

    /**
     * Posts the app token and auth code to the OAuth endpoint and digs the account id out of a
     * response whose JSON is nested inside strings. Returns null when the inner success flag is
     * not true.
     */
    public Long dingtalk_app_user(String access_token,String auth_code){

        logger.debug("dingtalk_app_user: auth_code:{}",auth_code);

        // 1）获取IntelligentPostClient实例对象
        IntelligentPostClient intelligentPostClient = executableClient.newIntelligentPostClient("/rpc/oauth2/dingtalk_app_user.json");

        // 2）构建所需调用API请求参数
        OapiRpcOauth2DingtalkAppUserJsonRequest oapiRpcOauth2DingtalkAppUserJsonRequest = new OapiRpcOauth2DingtalkAppUserJsonRequest();
        oapiRpcOauth2DingtalkAppUserJsonRequest.setAccess_token(access_token);
        oapiRpcOauth2DingtalkAppUserJsonRequest.setAuth_code(auth_code);

        OapiRpcOauth2DingtalkAppUserJsonResponse apiResult = intelligentPostClient.post(oapiRpcOauth2DingtalkAppUserJsonRequest);
        logger.debug("dingtalk_app_user：Success:{}，Message:{}",apiResult.getSuccess(),apiResult.getMessage());
        logger.debug("dingtalk_app_user：Content:{}",apiResult.getContent());
        // 解析JSON数据
        JSONObject jsonObject = JSONObject.parseObject(apiResult.getContent());
        // The body nests JSON as strings: the content field is text holding success and data, and
        // data is text holding accountId. For example, a content field whose text is
        // {"success":true,"data":"{\"accountId\":42}"} yields 42.
        String content = jsonObject == null ? null : jsonObject.getObject("content", String.class);
        JSONObject dataObject = JSONObject.parseObject(content);
        // A success flag that is missing, false or null all count as failure and give null.
        if(dataObject == null || !Boolean.TRUE.equals(dataObject.getObject("success",Boolean.class))){
            return null;
        }
        String data = dataObject.getObject("data",String.class);
        logger.debug("dingtalk_app_user：data:{}",data);
        JSONObject resultDataObject = JSONObject.parseObject(data);

       // Yields null when the data object has no accountId field.
       return resultDataObject.getObject("accountId",Long.class);
    }

    @PostMapping("/gettoken")
    @Deprecated
    public ResponseData<String> gettoken(){
         // Returns the data string from access_token() under a success state, even when it is null
         // because the fetch failed.
         return ResponseData.success(ResponseStateEnum.success.getName(),access_token());
    }

    @PostMapping("/dingtalk_app_user")
    @Deprecated
    public ResponseData<Long> dingtalk_app_user_old(String access_token,String auth_code){

        logger.debug("dingtalk_app_user: auth_code:{}",auth_code);

        // 1）获取IntelligentPostClient实例对象
        IntelligentPostClient intelligentPostClient = executableClient.newIntelligentPostClient("/rpc/oauth2/dingtalk_app_user.json");

        // 2）构建所需调用API请求参数
        OapiRpcOauth2DingtalkAppUserJsonRequest oapiRpcOauth2DingtalkAppUserJsonRequest = new OapiRpcOauth2DingtalkAppUserJsonRequest();
        oapiRpcOauth2DingtalkAppUserJsonRequest.setAccess_token(access_token);
        oapiRpcOauth2DingtalkAppUserJsonRequest.setAuth_code(auth_code);

        OapiRpcOauth2DingtalkAppUserJsonResponse apiResult = intelligentPostClient.post(oapiRpcOauth2DingtalkAppUserJsonRequest);
        logger.debug("dingtalk_app_user：Success:{}",apiResult.getSuccess());
        logger.debug("dingtalk_app_user：Message:{}",apiResult.getMessage());
        logger.debug("dingtalk_app_user：Content:{}",apiResult.getContent());
        // 解析JSON数据
        JSONObject jsonObject = JSONObject.parseObject(apiResult.getContent());
        String content = jsonObject == null ? null : jsonObject.getObject("content", String.class);
        JSONObject dataObject = JSONObject.parseObject(content);
        if(dataObject == null || !Boolean.TRUE.equals(dataObject.getObject("success",Boolean.class))){
            // A missing or false inner success flag answers with a token failure message.
            return ResponseData.fail("获取access_token失败！");
        }
        String data = dataObject.getObject("data",String.class);
        logger.debug("dingtalk_app_user：data:{}",data);
        JSONObject resultDataObject = JSONObject.parseObject(data);

        Long accountId = resultDataObject.getObject("accountId",Long.class);
        return ResponseData.success(accountId);
    }

    @BigLog(userRole = UserRoleEnum.GOVERNMENT_STAFF_TYPE, actionType = ActionTypeEnum.LOGIN_TYPE, businessModule = BigLogBusinessModuleEnum.module4)
    @Log(title = "乡镇协管：浙政钉单点登录",type = 11)
    @PostMapping("/login")
    @Deprecated
    public ResponseData<LoginData> loginByZwdd(@NotNull Long accountId){
        // Logs in by account id first, then binds that account id to the user id of the returned
        // login, so later lookups by account id find this user.
        CasToken casToken = new CasToken(accountId);
        LoginData result = loginService.loginByCas(casToken);
        sysUserService.bindAccountId(result.getUser().getUserId(),accountId);
        return ResponseData.success(result);
    }


    @PostMapping("/isExistsAccountId")
    @Deprecated
    public ResponseData<Integer> isExistsAccountId(@NotNull Long accountId){

        // Turns the boolean existence check into 1 or 0 for the client.
        return ResponseData.success(sysUserService.isExistsAccountId(accountId) ? 1 : 0);
    }

    @PostMapping("/bindAccountId")
    @Deprecated
    public ResponseData<String> bindAccountId(@NotNull Long accountId){

        // The user comes from the JWT of the current request. Without one, the request fails
        // before anything is bound.
        Long userId = JwtUtil.getUserId();
        if(userId==null){
            return ResponseData.fail("token为空！");
        }
        logger.debug("绑定accountId：userId:{}-accountId:{}",userId,accountId);
        // 绑定accountId
        sysUserService.bindAccountId(userId,accountId);
        return ResponseData.success();
    }


    @PostMapping("/get_by_mobiles")
    @Deprecated
    public ResponseData<Long> get_by_mobiles(@NotNull String tel){
        // A user identified by the request's JWT is required; without one, the request fails
        // before any gateway call.
        Long userId = JwtUtil.getUserId();
        if(userId==null){
            return ResponseData.fail("token为空！");
        }
        // 1）获取IntelligentGetClient实例对象
        IntelligentGetClient intelligentGetClient = executableClient.newIntelligentGetClient("/mozi/employee/get_by_mobile");
        OapiMoziEmployeeGetByMobileRequest oapiMoziEmployeeGetByMobileRequest = new OapiMoziEmployeeGetByMobileRequest();
        // Fixed lookup parameters: area code 86 and namespace local, with the tenant id taken from
        // ZwddProperties.
        oapiMoziEmployeeGetByMobileRequest.setAreaCode("86");
        oapiMoziEmployeeGetByMobileRequest.setTenantId(zwddProperties.getTenantId());
        oapiMoziEmployeeGetByMobileRequest.setNamespace("local");
        oapiMoziEmployeeGetByMobileRequest.setMobile(tel);
        OapiMoziEmployeeGetByMobileResponse apiResult = intelligentGetClient.get(oapiMoziEmployeeGetByMobileRequest);
        OapiSpResultContent content = apiResult.getContent();
        logger.debug("get_by_mobile:tel：{}-result：{}-code：{}-message：{}",tel,apiResult.getSuccess(),apiResult.getCode(),apiResult.getMessage());
        if (content == null) {
            return ResponseData.fail("获取浙政钉accoundId失败，请重试！");
        }
        logger.debug("get_by_mobile-data:tel：{}-code：{}-message：{}",tel,content.getResponseCode(),content.getResponseMessage());
        logger.debug("get_by_mobile-data:tel：{}-data-{}",tel,content.getData());

        // A null or false success flag inside content counts as failure even when the outer call
        // returned content.
        if (!Boolean.TRUE.equals(content.getSuccess())){
            return ResponseData.fail("获取浙政钉accoundId失败，请重试！");
        }
        logger.debug("data:{}", content.getData());
        JSONObject dataObject = JSONObject.parseObject(content.getData());
        // Unlike the login exchange, data here is parsed only once, because it is JSON text that
        // holds accountId directly.
        Long accountId = dataObject.getObject("accountId",Long.class);

        return ResponseData.success(accountId);
    }
}
