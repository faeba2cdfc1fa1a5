/*
 * Shiro realm for username and password login. It loads the user by username through TokenService
 * and rejects unknown or forbidden accounts, as well as users whose role id list lacks 16. It then
 * hands the stored password and hex-decoded salt to Shiro's credentials matcher, together with a
 * ShiroPrincipal of the user. It supplies no authorization info, and ShiroUtil reads roles and
 * permissions from the principal.
 */
package cn.belrilia.township.manage.bootstrap.security.realms;

import cn.belrilia.common.util.Encodes;
import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;
import cn.belrilia.township.manage.bootstrap.security.service.TokenService;
import cn.belrilia.township.manage.bootstrap.security.token.PasswordToken;
import cn.belrilia.township.manage.bootstrap.security.token.ShiroPrincipal;
import cn.belrilia.township.manage.framework.Constant;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import lombok.extern.slf4j.Slf4j;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.lang.util.ByteSource;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.util.CollectionUtils;

@Slf4j
public class PasswordRealm extends AuthorizingRealm {

  @Autowired
  @Lazy
  private TokenService tokenService;

  /**
   * Accepts any UsernamePasswordToken, but doGetAuthenticationInfo needs it to be a PasswordToken
   * for its cast.
   */
  @Override
  public boolean supports(AuthenticationToken token) {
    return token instanceof UsernamePasswordToken;
  }

  @Override
  protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) throws AuthenticationException {
    PasswordToken token = (PasswordToken) authenticationToken;
    log.debug("{} - password auth start...", token.getUsername());
    LoginOrganizationUser user = tokenService.getByUsername(token.getUsername());
    if (user == null) {
      // This is thrown before any password comparison, so a nonexistent account fails here, not in
      // the matcher.
      throw new UnknownAccountException("账号或密码错误，请重试！");
    }
    if (user.getIsForbidden() == Constant.YES) {
      throw new DisabledAccountException("账号被禁用！");
    }

    if (user.getRole() == null) {
      throw new ServiceException("您所在区域暂未开放乡镇协管巡查系统！");
    }

    // Parsing works as in CasRealm. For example, "16" gives [16] and passes, and every entry must
    // parse as a long or parseLong throws.
    List<Long> roleIdList = Arrays.stream(user.getRole().split(",")).map(Long::parseLong).collect(Collectors.toList());

    // 只有乡镇人员才可以登录巡查系统
    if (CollectionUtils.isEmpty(roleIdList) || !roleIdList.contains(16L)) {
      throw new ServiceException("您所在区域暂未开放乡镇协管巡查系统！");
    }

    // The stored salt is a hex string and is decoded into bytes before Shiro uses it.
    ByteSource credentialsSalt = ByteSource.Util.bytes(Encodes.hexDecode(user.getSalt()));

    // Shiro's configured credentials matcher compares the submitted password with this stored
    // password using the salt. A mismatch surfaces as an AuthenticationException from login.
    return new SimpleAuthenticationInfo(new ShiroPrincipal(user), user.getPassword(), credentialsSalt, super.getName());
  }

  /**
   * Returning null makes every role and permission check through this realm answer false.
   */
  @Override
  protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
    return null;
  }
}
