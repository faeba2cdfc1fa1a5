/*
 * Password-login request body holding the captcha key and code plus the credentials; when
 * validated, each field is rejected with its message if null, empty or only whitespace.
 */
package cn.belrilia.township.manage.model.param;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;

import lombok.Data;

/**
 * 账号密码登录参数
 */
@Data
public class LoginByPasswordParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 验证码key
     */
    @NotBlank(message = "key不能为空")
    private String key;

    /**
     * 验证码
     */
    @NotBlank(message = "验证码不能为空")
    private String vcode;

    @NotBlank(message = "用户名不能为空")
    private String username;

    @NotBlank(message = "密码不能为空")
    private String password;
}
