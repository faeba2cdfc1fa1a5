/*
 * Shiro username-and-password token that also records which kind of account is logging in, falling
 * back to the administrator kind whenever none is given.
 */
package cn.belrilia.township.manage.bootstrap.security.token;

import cn.belrilia.township.manage.enums.sys.SysUserTypeEnum;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.shiro.authc.UsernamePasswordToken;

/**
 * @Description: 用户名密码登录token
 */
@Getter
@Setter
@NoArgsConstructor
public class PasswordToken extends UsernamePasswordToken {

    private static final long serialVersionUID = 1795833011374373298L;

    /**
     * 账号方式
     */
    private Integer loginType = SysUserTypeEnum.ADMIN.getValue();

    public PasswordToken(String username, String password, Integer loginType) {
        super(username, password);
        // 如果为空 则默认值为管理人员
        this.loginType = loginType == null ? SysUserTypeEnum.ADMIN.getValue() : loginType;
    }

    /**
     * This overload leaves loginType at its field default of ADMIN.
     */
    public PasswordToken(String username, String password, boolean rememberMe, String host) {
        super(username, password, rememberMe, host);
    }

    /**
     * Same null-to-ADMIN rule as the three-argument constructor, plus Shiro's remember-me flag and
     * host.
     */
    public PasswordToken(String username, String password, Integer loginType, boolean rememberMe, String host) {
        super(username, password, rememberMe, host);
        // 如果为空 则默认值为管理人员
        this.loginType = loginType == null ? SysUserTypeEnum.ADMIN.getValue() : loginType;
    }
}
