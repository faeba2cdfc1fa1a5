/*
 * Shiro realm that authenticates a CasToken by account id and admits only enabled users whose role
 * id list includes 16. It looks up the account through TokenService and checks the forbidden flag
 * and role list. It then reloads the user by username and wraps that record in the ShiroPrincipal
 * that ShiroUtil reads later. It supplies no authorization info.
 */
package cn.belrilia.township.manage.bootstrap.security.realms;

import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;
import cn.belrilia.township.manage.bootstrap.security.service.TokenService;
import cn.belrilia.township.manage.bootstrap.security.token.CasToken;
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
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.util.CollectionUtils;

@Slf4j
public class CasRealm extends AuthorizingRealm {

  /**
   * TokenService is resolved through a lazy proxy, so the bean is only looked up on first use.
   */
  @Autowired
  @Lazy
  private TokenService tokenService;

  @Override
  public boolean supports(AuthenticationToken token) {
    return token instanceof CasToken;
  }

  @Override
  protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) throws AuthenticationException {
    CasToken token = (CasToken) authenticationToken;
    log.info("{} - cas auth start...", token.getAccountId());

    LoginOrganizationUser user = tokenService.getByAccountId(token.getAccountId());
    if (user == null) {
      // A missing account is reported as a ServiceException rather than a Shiro
      // AuthenticationException subtype.
      throw new ServiceException("账号或密码错误，请重试！！");
    }
    if (user.getIsForbidden() == Constant.YES) {
      throw new DisabledAccountException("账号被禁用！");
    }

    if (user.getRole() == null) {
      throw new ServiceException("您所在区域暂未开放乡镇协管巡查系统！");
    }
    // role holds comma-separated ids. For example, "3,16" gives [3, 16] and passes the check
    // below. An empty or non-numeric entry makes parseLong throw NumberFormatException, and a
    // value of only commas gives an empty list.
    List<Long> roleIdList = Arrays.stream(user.getRole().split(",")).map(Long::parseLong).collect(Collectors.toList());


    // 只有乡镇人员才可以登录巡查系统
    if (CollectionUtils.isEmpty(roleIdList) || !roleIdList.contains(16L)) {
      throw new ServiceException("您所在区域暂未开放乡镇协管巡查系统！");
    }
    // The principal is built from this username lookup, not from the account-id record checked
    // above.
    user = tokenService.getByUsername(user.getUsername());

    return new SimpleAuthenticationInfo(new ShiroPrincipal(user), "", super.getName());
  }

  /**
   * Returning null makes every role and permission check through this realm answer false.
   * ShiroUtil reads roles and permissions from the principal instead.
   */
  @Override
  protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
    return null;
  }
}
