/*
 * A sys_user row as SysUserMapper returns it for login: identity fields, the hashed password and
 * hex salt that PasswordRealm's matcher compares, area and unit ids, the comma-separated role list
 * and the forbidden flag.
 */
package cn.belrilia.township.manage.bootstrap.security.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录用户
 */
@Data
public class LoginOrganizationUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String username;

    private String name;

    /**
     * 密码（SHA-256散列）
     */
    private String password;

    /**
     * 盐（十六进制）
     */
    private String salt;

    private String tel;

    /**
     * 用户类型 SysUserTypeEnum
     */
    private Integer userType;

    private Long areaId;

    /**
     * 所属单位id
     */
    private Long oid;

    /**
     * 角色id，逗号分隔
     */
    private String role;

    /**
     * 是否禁用 1-禁用
     */
    private Integer isForbidden;
}
