/*
 * Shiro realm for the BearerToken logins made by JwtFilter. Authentication takes the user id from
 * the token and loads the login principal from TokenService. Authorization copies the role and
 * permission sets off that principal, so both steps depend on what TokenService returned.
 */
package cn.belrilia.township.manage.bootstrap.security.realms;

import cn.belrilia.township.manage.bootstrap.security.JwtUtil;
import cn.belrilia.township.manage.bootstrap.security.service.TokenService;
import cn.belrilia.township.manage.bootstrap.security.token.ShiroPrincipal;

import lombok.extern.slf4j.Slf4j;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;

@Slf4j
public class JwtRealm extends AuthorizingRealm {

  /**
   * The bean is optional and lazily resolved, yet a login through this realm needs it to exist.
   */
  @Autowired(required = false)
  @Lazy
  private TokenService tokenService;

  @Override
  public boolean supports(AuthenticationToken token) {
    return token instanceof BearerToken;
  }

  @Override
  protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) {
    BearerToken bearerToken = (BearerToken) authenticationToken;
    String token = bearerToken.getToken();

    log.debug("username：{} - token auth start...", JwtUtil.getUsername(token));

    // JwtFilter has already checked expiry and signature before login, so here the token is only
    // read for its user id.
    ShiroPrincipal principal = tokenService.getLoginUser(JwtUtil.getUserId(token));

    // The raw token string is stored as the credential for this principal.
    return new SimpleAuthenticationInfo(principal, token, getName());
  }

  @Override
  protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
    SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();

    Object availablePrincipal = super.getAvailablePrincipal(principals);

    // Principals of any other type get an empty info, which denies every role and permission check
    // through this realm.
    if (availablePrincipal instanceof ShiroPrincipal) {
      ShiroPrincipal principal = (ShiroPrincipal) availablePrincipal;
      info.setStringPermissions(principal.getPermissionsSet());

      info.setRoles(principal.getRoleSet());

      return info;
    } else {
      return info;
    }
  }
}
