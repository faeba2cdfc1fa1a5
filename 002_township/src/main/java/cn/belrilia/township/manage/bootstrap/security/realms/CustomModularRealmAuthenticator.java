/*
 * Picks exactly one realm per login by token type, instead of trying every configured realm. The
 * realms argument is ignored: BearerToken goes to JwtRealm, PasswordToken and any unmatched type
 * go to PasswordRealm, and CasToken goes to CasRealm. Each realm is fetched as a Spring bean, and
 * the BearerToken test runs first.
 */
package cn.belrilia.township.manage.bootstrap.security.realms;

import cn.hutool.extra.spring.SpringUtil;
import cn.belrilia.township.manage.bootstrap.security.token.CasToken;
import cn.belrilia.township.manage.bootstrap.security.token.PasswordToken;

import java.util.Collection;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.authc.pam.ModularRealmAuthenticator;
import org.apache.shiro.realm.Realm;

public class CustomModularRealmAuthenticator extends ModularRealmAuthenticator {
  @Override
  protected AuthenticationInfo doMultiRealmAuthentication(Collection<Realm> realms, AuthenticationToken token) {

    Realm finalRealm;
    if (token instanceof BearerToken) {
      finalRealm = SpringUtil.getBean(JwtRealm.class);
    } else if (token instanceof PasswordToken) {
      finalRealm = SpringUtil.getBean(PasswordRealm.class);
    } else if (token instanceof CasToken) {
      finalRealm = SpringUtil.getBean(CasRealm.class);
    } else {
      finalRealm = SpringUtil.getBean(PasswordRealm.class);
    }

    // Shiro calls this override only when more than one realm is configured.
    // doSingleRealmAuthentication still asks the chosen realm's supports method and throws
    // UnsupportedTokenException if it declines the token.
    return super.doSingleRealmAuthentication(finalRealm, token);
  }
}
