/*
 * Static helpers that read the current Shiro subject's ShiroPrincipal and expose its user record,
 * ids, names, role and permission sets, plus a masked copy for output. Every accessor goes through
 * getSubject and getShiroPrincipal, so all of them see the principal that a realm stored at login
 * for the current subject. The user-field getters return null when nobody is logged in. The set
 * and role checks expect an authenticated subject.
 */
package cn.belrilia.township.manage.bootstrap.security;

import cn.hutool.json.JSONUtil;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;
import cn.belrilia.framework.sensitive.utils.DesensitizationUtils;
import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;
import cn.belrilia.township.manage.bootstrap.security.token.ShiroPrincipal;

import java.util.Set;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;

public class ShiroUtil {


  public static Subject getSubject() {
    return SecurityUtils.getSubject();
  }

  /**
   * Returns null when the subject has no principal. The cast relies on CasRealm, JwtRealm and
   * PasswordRealm all storing a ShiroPrincipal.
   */
  public static ShiroPrincipal getShiroPrincipal() {
    return (ShiroPrincipal) getSubject().getPrincipal();
  }

  public static ShiroPrincipal getShiroPrincipalDesensitization(ShiroPrincipal principal) {
    // The JSON round trip builds a separate object graph, so the masking below leaves the live
    // session principal untouched.
    ShiroPrincipal principalDesensitization = JSONUtil.toBean(JSONUtil.toJsonStr(principal), ShiroPrincipal.class);
    principalDesensitization.getUser().setUsername(DesensitizationUtils.desensitized(principalDesensitization.getUser().getUsername(), DesensitizationType.NAME));
    principalDesensitization.getUser().setPassword(DesensitizationUtils.desensitized(principalDesensitization.getUser().getPassword(), DesensitizationType.PASSWORD));
    // The salt uses the CLEAR_TO_NULL type, while the other fields are masked by their kind.
    principalDesensitization.getUser().setSalt(DesensitizationUtils.desensitized(principalDesensitization.getUser().getSalt(), DesensitizationType.CLEAR_TO_NULL));
    principalDesensitization.getUser().setTel(DesensitizationUtils.desensitized(principalDesensitization.getUser().getTel(), DesensitizationType.MOBILE_PHONE));
    return principalDesensitization;
  }

  public static LoginOrganizationUser getUserInfo() {
    ShiroPrincipal shiroPrincipal = getShiroPrincipal();
    if (shiroPrincipal != null) {
      return shiroPrincipal.getUser();
    }
    return null;
  }

  public static Long getAreaId() {
    LoginOrganizationUser loginOrganizationUser = getUserInfo();
    return loginOrganizationUser != null ? loginOrganizationUser.getAreaId() : null;
  }

  public static Long getLoginUserId() {
    LoginOrganizationUser loginOrganizationUser = getUserInfo();
    return loginOrganizationUser != null ? loginOrganizationUser.getId() : null;
  }

  public static String getLoginUsername() {
    LoginOrganizationUser loginOrganizationUser = getUserInfo();
    return loginOrganizationUser != null ? loginOrganizationUser.getUsername() : null;
  }

  public static String getLoginUserNickname() {
    LoginOrganizationUser loginOrganizationUser = getUserInfo();
    return loginOrganizationUser != null ? loginOrganizationUser.getName() : null;
  }

  /**
   * Must run with a logged-in subject, because the principal is dereferenced without the null
   * guard that getUserInfo uses.
   */
  public static Set<String> getPermissionSet() {
    return getShiroPrincipal().getPermissionsSet();
  }

  public static Set<String> getRoleSet() {
    return getShiroPrincipal().getRoleSet();
  }

  /**
   * Reads the set held on the principal rather than the realms' authorization info, so
   * PasswordRealm returning null there does not affect this check.
   */
  public static boolean hasPermission(String permissionCode) {
    return getPermissionSet().contains(permissionCode);
  }

  public static boolean hasRole(String roleCode) {
    return getRoleSet().contains(roleCode);
  }

  /**
   * Same test as hasRole("superadmin"), and it has the same need for a logged-in subject.
   */
  public static boolean isSuperAdmin() {
    return getShiroPrincipal().getRoleSet().contains("superadmin");
  }

}
