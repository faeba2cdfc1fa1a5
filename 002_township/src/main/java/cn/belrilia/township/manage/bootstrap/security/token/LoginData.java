/*
 * Login response payload holding the principal plus an access token and a refresh token. The
 * two-argument constructor leaves user null, which the token-refresh answer in LoginControllerTest
 * shows as an absent data.user.
 */
package cn.belrilia.township.manage.bootstrap.security.token;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 登录成功返回数据
 */
@Data
@NoArgsConstructor
public class LoginData implements Serializable {

    private static final long serialVersionUID = 1L;

    private ShiroPrincipal user;

    private String token;

    private String refreshToken;

    public LoginData(ShiroPrincipal user, String token, String refreshToken) {
        this.user = user;
        this.token = token;
        this.refreshToken = refreshToken;
    }

    public LoginData(String token, String refreshToken) {
        this.token = token;
        this.refreshToken = refreshToken;
    }
}
