/*
 * Around advice on every method carrying the Log annotation. It runs the method first and then
 * builds a SysLog from the annotation, the current HTTP request and the ShiroUtil login state.
 * That entry is handed to the log service on the task executor. If the method throws, the
 * exception propagates before any entry is built, so only completed calls are logged. For log
 * types 1 and 11 the entry also gets the user's administrative area, fetched over Dubbo.
 */
package cn.belrilia.township.manage.framework.aspect;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.json.JSONUtil;
import cn.belrilia.common.annotation.Log;
import cn.belrilia.common.annotation.LogConstans;
import cn.belrilia.framework.core.utils.ServletUtils;
import cn.belrilia.framework.core.utils.StringUtils;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.health.entity.sys.SysArea;
import cn.belrilia.modules.health.entity.sys.SysLog;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;
import cn.belrilia.township.manage.service.sys.ISysLogService;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboReference;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

@Aspect
@Component
@Slf4j
@RequiredArgsConstructor
public class LogAspect {
    private final ThreadPoolTaskExecutor taskExecutor;
    private final ISysLogService logService;

    /**
     * Dubbo client bound to provider version 1.0.0. It is used only to look up the area for
     * login-type entries.
     */
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaService;
    /**
     * 定义拦截规则：拦截带有@Log注解的方法。
     */
    @Pointcut(" @annotation(cn.belrilia.common.annotation.Log)")
    public void pointcut() {
    }

    /**
     * 拦截controller方法，记录日志
     *
     * @param joinPoint
     * @return
     * @throws Throwable
     */
    @Around("pointcut()")
    public Object afterCompletion(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        // Proceeding first means the log is written after the target returns, and a thrown
        // exception skips logging entirely.
        Object proceed = joinPoint.proceed();
        // If the Method has no Log annotation, null is passed and addLog does nothing.
        addLog(method.getAnnotation(Log.class));
        return proceed;
    }

    private void addLog(Log logAnno) {
        if (logAnno != null) {
            byte type = logAnno.type();
            HttpServletRequest request = ServletUtils.getRequest();
            Long userId = ShiroUtil.getLoginUserId();
            SysLog syslog = new SysLog();
            // With no user info, the entry has a null cid rather than failing.
            syslog.setCid(ShiroUtil.getUserInfo() == null ? null : ShiroUtil.getUserInfo().getOid());
            syslog.setUsername(ShiroUtil.getLoginUsername());
            syslog.setFullname(ShiroUtil.getLoginUserNickname());
            syslog.setTitle(logAnno.title());
            syslog.setType(type);
            syslog.setRequestMethod(request.getMethod());
            syslog.setRemoteIp(ServletUtils.getClientIP(request));
            Map<String, String[]> parameterMap = request.getParameterMap();
            // Types 1 and 26 store no parameters. Otherwise a non-empty query/form parameter map
            // is stored as JSON, and when that map is empty the request body is stored instead.
            String params = type == 1 || type == 26 ? null : CollectionUtil.isNotEmpty(parameterMap) ? JSONUtil.toJsonStr(parameterMap) : ServletUtils.getBody(request);
            // Only the substring from index 0 to 255 is kept, so a 300-character JSON string loses
            // its tail.
            syslog.setParams(StringUtils.substring(params, 0, 255));
            syslog.setRequestUri(ServletUtils.getRequestUri(request));
            syslog.setUserAgent(ServletUtils.getUserAgent(request));
            syslog.setLogSource(LogConstans.TOWNSHIP.getValue().byteValue());
            syslog.setCreateDate(new Date());
            syslog.setUpdateDate(new Date());
            syslog.setCreateBy(userId);
            syslog.setUpdateBy(userId);
            // Types 1 and 11 attach the area and are then stored as type 1, so an entry annotated
            // 11 is saved with type 1.
            if (logAnno.type() == 1 || logAnno.type() == 11) {
                // 行政区划ID
                Long areaId = ShiroUtil.getAreaId();
                if(areaId != null){
                    AreaModel area = sysAreaService.getAreaById(areaId);
                    SysArea sysArea = new SysArea();
                    // Properties are copied by matching names from the remote AreaModel into the
                    // local SysArea.
                    BeanUtils.copyProperties(area, sysArea);
                    syslog.setSysArea(sysArea);
                }
                syslog.setType((byte) 1);

            }
            // All request data has been read into syslog by this point, so the async task never
            // touches the request. The catch covers submission failures and the synchronous write,
            // logging them without rethrowing. Exceptions inside an async addLog occur on the
            // executor thread instead.
            try {
                if (taskExecutor != null) {
                    taskExecutor.execute(() -> logService.addLog(syslog));
                } else {
                    logService.addLog(syslog);
                }
            } catch (Exception e) {
                log.error("Exception: ", e);
            }
        }
    }

}
