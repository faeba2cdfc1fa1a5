/*
 * Serializable principal held after login that bundles the logged-in organization user with sets
 * of role and permission strings.
 */
package cn.belrilia.township.manage.bootstrap.security.token;

import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 认证Principal对象
 */
@Data
@NoArgsConstructor
public class ShiroPrincipal implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Both sets start empty rather than null, so callers can add to them directly.
   */
  private Set<String> roleSet = new HashSet<>();

  private String roleNames;

  private Set<String> permissionsSet = new HashSet<>();

  private LoginOrganizationUser user;

  public ShiroPrincipal(LoginOrganizationUser user) {
    this.user = user;
  }

  @JsonIgnore
  public Long getUserId() {
    // Throws NullPointerException if no user was set, e.g. after the no-argument constructor;
    // JsonIgnore keeps this derived ID out of JSON.
    return this.user.getId();
  }

}
