/*
 * Spring MVC interceptor that reports user actions to a big-data log after a controller method
 * annotated with BigLog completes, since postHandle only runs on success. It needs a logged-in
 * user and an area id, and skips silently otherwise. It resolves a business id from the request
 * and shortens the area id into a region code. It then builds an action id and sends everything to
 * the remote IBigDataLogProviderService. Login, work-start and work-end actions are also recorded
 * locally through LogUtils. The Dubbo client and appCode are filled by field injection, not by the
 * constructor.
 */
package cn.belrilia.township.manage.framework.interceptor;

import cn.hutool.core.convert.Convert;
import cn.belrilia.modules.datacentre.model.bigdata.BigLog;
import cn.belrilia.modules.datacentre.provider.bigdata.IBigDataLogProviderService;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sx.log.enums.ActionTypeEnum;
import com.sx.log.enums.UserRoleEnum;
import com.sx.log.util.LogUtils;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Map;

import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.ModelAndView;

@Slf4j
@NoArgsConstructor
public class BigDataLogInterceptor implements HandlerInterceptor {
    /**
     * 说明：大数据日志存储接口
     */
    @DubboReference
    private IBigDataLogProviderService bigDataLogProviderService;
    /**
     * Application code taken from the bigLog.appCode property and passed unchanged to the remote
     * log service.
     */
    @Value("${bigLog.appCode}")
    private String appCode;

    @Override
    public void postHandle(
            @NonNull HttpServletRequest request,
            @NonNull HttpServletResponse response,
            @NonNull Object handler,
            ModelAndView modelAndView
    ) throws IOException {
        // Only controller methods are considered; other handler kinds pass through without
        // logging.
        if (handler instanceof HandlerMethod) {
            BigLog annotation = ((HandlerMethod) handler).getMethodAnnotation(BigLog.class);
            if (annotation == null) {
                return;
            }
            Long userId = ShiroUtil.getLoginUserId();
            Long regionId = ShiroUtil.getAreaId();
            if (userId == null || regionId == null) {
                return;
            }
            String businessId = resolveBusinessId(request, annotation.businessIdParamName());
            // The region code is the first nine characters of the area id. For example,
            // 330106001002 gives "330106001", while a shorter id such as 3301 stays "3301".
            String regionCode = Convert.toStr(regionId).substring(0, Math.min(Convert.toStr(regionId).length(), 9));
            ActionTypeEnum actionType = annotation.actionType();
            // Login actions get an empty action id. Other actions concatenate the module value
            // with the business id, so module "M" and id "42" give "M42".
            String actionId = actionType == ActionTypeEnum.LOGIN_TYPE ? "" : annotation.businessModule().getValue().concat(businessId);
            UserRoleEnum userRole = annotation.userRole();
            // The remote call comes first, so if it throws, the LogUtils call below is skipped.
            bigDataLogProviderService.handleBigDataLog(actionType, userRole, actionId, userId, regionCode, appCode);
            // Action types other than these three are sent only to the remote service.
            switch (actionType) {
                case LOGIN_TYPE -> LogUtils.login(Convert.toStr(userId), userRole, regionCode);
                case WORK_START_TYPE -> LogUtils.workStart(Convert.toStr(userId), userRole, regionCode, actionId);
                case WORK_END_TYPE -> LogUtils.workEnd(Convert.toStr(userId), userRole, regionCode, actionId);
                default -> { }
            }
        }
    }

    /**
     * Sources are tried in a fixed order: request parameter, path variable, JSON body field,
     * request attribute, last URI segment. The first non-blank value wins, though an attribute
     * only has to be non-null.
     */
    private String resolveBusinessId(HttpServletRequest request, String businessIdParamName) throws IOException {
        // 1. 尝试从请求参数获取
        String businessId = request.getParameter(businessIdParamName);
        if (StringUtils.isNotBlank(businessId)) {
            return businessId;
        }
        // 2. 尝试从路径变量获取
        Map<String, String> pathVariables = getPathVariables(request);
        businessId = pathVariables.get(businessIdParamName);
        if (StringUtils.isNotBlank(businessId)) {
            return businessId;
        }
        // 3. 尝试从JSON请求体获取
        if (request.getContentType() != null &&
                request.getContentType().contains(MediaType.APPLICATION_JSON_VALUE)) {
            // A null character encoding makes commons-io fall back to the platform default
            // charset.
            String requestBody = IOUtils.toString(request.getInputStream(), request.getCharacterEncoding());
            // An empty body, or one that is not a JSON object, has no field to read.
            JsonElement body = JsonParser.parseString(requestBody);
            if (body.isJsonObject() && body.getAsJsonObject().has(businessIdParamName)) {
                // A primitive field is returned as text, so {"id":42} with parameter name "id"
                // yields "42".
                return body.getAsJsonObject().get(businessIdParamName).getAsString();
            }
        }
        // 4. 尝试从请求属性获取
        Object attrValue = request.getAttribute(businessIdParamName);
        if (attrValue != null) {
            return attrValue.toString();
        }
        // 5. 尝试从请求URI中提取
        String[] uriParts = request.getRequestURI().split("/");
        // Trailing empty segments are dropped by split, so "/task/17/" yields "17". A URI of just
        // "/" splits into zero parts and returns "".
        return uriParts.length > 0 ? uriParts[uriParts.length - 1] : "";
    }

    // 获取路径变量的辅助方法
    @SuppressWarnings("unchecked")
    private Map<String, String> getPathVariables(HttpServletRequest request) {
        // Reads the URI template variables map that Spring's handler mapping stores as a request
        // attribute. The cast is unchecked.
        return (Map<String, String>) request.getAttribute(
                HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE);
    }
}
