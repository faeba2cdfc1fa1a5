/*
 * Shiro authentication token whose principal is just an account ID, with no password attached.
 */
package cn.belrilia.township.manage.bootstrap.security.token;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.shiro.authc.AuthenticationToken;

/**
 * <p>
 * 登录下发
 * </p>
 */
@Getter
@Setter
@NoArgsConstructor
public class CasToken implements AuthenticationToken {

    private static final long serialVersionUID = 6310463738250614499L;

    /**
     * 用户ID
     */
    private Long accountId;

    public CasToken(Long accountId) {
        this.accountId = accountId;
    }

    @Override
    public Object getPrincipal() {
        return accountId;
    }

    @Override
    public Object getCredentials() {
        // Credentials are always the empty string rather than null, so the token carries nothing
        // beyond the account ID.
        return "";
    }
}
