/*
 * Shiro filter that authenticates each request from a token carried in a header or request
 * parameter. isAccessAllowed treats a non-empty token as a login attempt and runs executeLogin.
 * That method rejects expired or badly signed tokens, then logs the subject in with a BearerToken
 * that CustomModularRealmAuthenticator routes to JwtRealm. Each failure in executeLogin writes a
 * JSON ResponseData with a matching state through returnErr and returns false. onAccessDenied also
 * returns false, so a denied request never continues down the filter chain.
 */
package cn.belrilia.township.manage.bootstrap.security.filter;

import cn.hutool.core.util.StrUtil;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import cn.belrilia.framework.core.utils.ServletUtils;
import cn.belrilia.township.manage.bootstrap.properties.JwtProperties;
import cn.belrilia.township.manage.bootstrap.security.JwtUtil;
import cn.belrilia.township.manage.framework.Constant;

import com.alibaba.fastjson2.JSON;

import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.filter.authc.BasicHttpAuthenticationFilter;

@Slf4j
@RequiredArgsConstructor
public class JwtFilter extends BasicHttpAuthenticationFilter {
  /**
   * Supplies the secret that the token signature is verified against.
   */
  private final JwtProperties jwtProperties;

  /**
   * 判断请求是否携带token
   */
  @Override
  protected boolean isLoginAttempt(ServletRequest request, ServletResponse response) {
    return StrUtil.isNotEmpty(getAuthorization((HttpServletRequest) request));
  }


  /**
   * Shiro lets a request through if isAccessAllowed or this method returns true. Returning false
   * makes the isAccessAllowed result final, and this method writes nothing, even for a request
   * with no token.
   */
  @Override
  protected boolean onAccessDenied(ServletRequest request, ServletResponse response) {
    return false;
  }

  /**
   * 此方法调用登陆，验证逻辑
   */
  @Override
  protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
    if (isLoginAttempt(request, response)) {
      return executeLogin(request, response);
    }
    return false;
  }

  /**
   * 执行登录操作
   */
  @Override
  protected boolean executeLogin(ServletRequest request, ServletResponse response) {
    String token = getAuthorization((HttpServletRequest) request);
    // Expiry is checked before the signature, so an expired token reports TOKEN_EXPIRED rather
    // than INVALID_TOKEN.
    if (JwtUtil.isTokenExpired(token)) {
      returnErr(new ResponseData(ResponseStateEnum.TOKEN_EXPIRED.getValue(), ResponseStateEnum.TOKEN_EXPIRED.getName()), response);

      return false;
    }

    if (!JwtUtil.verify(token, jwtProperties.getSecret())) {
      returnErr(new ResponseData(ResponseStateEnum.INVALID_TOKEN.getValue(), ResponseStateEnum.INVALID_TOKEN.getName()), response);
      return false;
    }

    //使用token进行认证登录
    BearerToken bearerToken = new BearerToken(token);

    try {
      // The token reaches CustomModularRealmAuthenticator, which sends a BearerToken to JwtRealm
      // to load the principal by the user id in the token.
      Subject subject = getSubject(request, response);
      subject.login(bearerToken);
      return true;

    } catch (AuthenticationException exception) {
      returnErr(new ResponseData(ResponseStateEnum.UNAUTHORIZED.getValue(), ResponseStateEnum.UNAUTHORIZED.getName()), response);

      return false;
    } catch (AuthorizationException exception) {
      returnErr(new ResponseData(ResponseStateEnum.FORBIDDEN.getValue(), ResponseStateEnum.FORBIDDEN.getName()), response);
      return false;
    } catch (Exception e) {
      log.error("jwt-Exception：", e);
      returnErr(new ResponseData(ResponseStateEnum.INTERNAL_SERVER_ERROR.getValue()), response);
      return false;
    }
  }

  /**
   * 获取请求的token
   */
  private String getAuthorization(HttpServletRequest httpRequest) {
    // The header takes priority. The request parameter of the same name is read only when the
    // header is missing or empty.
    String authorization = httpRequest.getHeader(Constant.TOKEN_HEADER_NAME);
    if (StrUtil.isEmpty(authorization)) {
      authorization = httpRequest.getParameter(Constant.TOKEN_HEADER_NAME);
    }
    return authorization;
  }

  /**
   * Writes the JSON body through ServletUtils.renderString. The caller still returns false to stop
   * the request.
   */
  private void returnErr(ResponseData<Object> data, ServletResponse response) {
    ServletUtils.renderString((HttpServletResponse) response, JSON.toJSONString(data));
  }

}
