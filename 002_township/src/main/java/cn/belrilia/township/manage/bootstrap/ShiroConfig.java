/*
 * Wires authentication. Spring collects the three realm beans into the List<Realm> passed to
 * securityManager, which gives that list both to CustomModularRealmAuthenticator and to the
 * manager itself, and turns off session storage for subjects. shiroFilter then maps a fixed set of
 * login, gateway, patrol API and error paths to anonymous access and sends every other path
 * through the jwt filter.
 */
package cn.belrilia.township.manage.bootstrap;

import cn.belrilia.township.manage.bootstrap.properties.JwtProperties;
import cn.belrilia.township.manage.bootstrap.security.filter.JwtFilter;
import cn.belrilia.township.manage.bootstrap.security.realms.CasRealm;
import cn.belrilia.township.manage.bootstrap.security.realms.CustomModularRealmAuthenticator;
import cn.belrilia.township.manage.bootstrap.security.realms.JwtRealm;
import cn.belrilia.township.manage.bootstrap.security.realms.PasswordRealm;

import jakarta.servlet.Filter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.credential.HashedCredentialsMatcher;
import org.apache.shiro.crypto.hash.Sha256Hash;
import org.apache.shiro.mgt.DefaultSessionStorageEvaluator;
import org.apache.shiro.mgt.DefaultSubjectDAO;
import org.apache.shiro.realm.Realm;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Shiro: the password, CAS and JWT realms behind CustomModularRealmAuthenticator, a stateless
 * security manager, and the filter chain in which JwtFilter guards every endpoint that reads the
 * logged-in user.
 */
@Configuration
public class ShiroConfig {

    @Bean
    public PasswordRealm passwordRealm() {
        // Passwords are stored as CommonsUtils.encryptPassword makes them: SHA-256, 1024
        // iterations, hex; the realm hands the hex-decoded salt.
        HashedCredentialsMatcher matcher = new HashedCredentialsMatcher(Sha256Hash.ALGORITHM_NAME);
        // Stored passwords were hashed with this same count, so changing it without rehashing them
        // makes every existing login fail.
        matcher.setHashIterations(1024);
        // The stored password is hex-decoded before comparison, which matches the hex form the
        // hashing writes.
        matcher.setStoredCredentialsHexEncoded(true);
        PasswordRealm realm = new PasswordRealm();
        realm.setCredentialsMatcher(matcher);
        return realm;
    }

    @Bean
    public CasRealm casRealm() {
        return new CasRealm();
    }

    @Bean
    public JwtRealm jwtRealm() {
        return new JwtRealm();
    }

    /**
     * Spring injects every Realm bean in the context into this list, so a new realm bean joins
     * authentication without any change here.
     */
    @Bean
    public DefaultWebSecurityManager securityManager(List<Realm> realms) {
        DefaultWebSecurityManager securityManager = new DefaultWebSecurityManager();
        CustomModularRealmAuthenticator authenticator = new CustomModularRealmAuthenticator();
        authenticator.setRealms(realms);
        securityManager.setAuthenticator(authenticator);
        // The realms also go on the manager itself, which uses them for authorization checks.
        securityManager.setRealms(realms);
        DefaultSessionStorageEvaluator sessionStorageEvaluator = new DefaultSessionStorageEvaluator();
        // No subject state is kept in a session, so nothing carries a login from one request to
        // the next and each request must authenticate on its own.
        sessionStorageEvaluator.setSessionStorageEnabled(false);
        ((DefaultSubjectDAO) securityManager.getSubjectDAO()).setSessionStorageEvaluator(sessionStorageEvaluator);
        // Also installs the manager as the VM-wide default, so code calling SecurityUtils with no
        // security manager bound to the thread still finds it.
        SecurityUtils.setSecurityManager(securityManager);
        return securityManager;
    }

    @Bean
    public ShiroFilterFactoryBean shiroFilter(DefaultWebSecurityManager securityManager, JwtProperties jwtProperties) {
        ShiroFilterFactoryBean factoryBean = new ShiroFilterFactoryBean();
        factoryBean.setSecurityManager(securityManager);
        Map<String, Filter> filters = new LinkedHashMap<>();
        // JwtFilter is created with new inside the Shiro chain rather than declared as a bean, so
        // Spring Boot does not also register it as a servlet filter for every request.
        filters.put("jwt", new JwtFilter(jwtProperties));
        factoryBean.setFilters(filters);
        // Shiro uses the first pattern that matches in insertion order, which is why this must be
        // a LinkedHashMap.
        Map<String, String> chain = new LinkedHashMap<>();
        chain.put("/m/login/password", "anon");
        chain.put("/m/login/sendVCode", "anon");
        chain.put("/m/login/token/refresh", "anon");
        chain.put("/m/zwdd/loginByAuthCode", "anon");
        chain.put("/m/zwdd/dingtalk_app_user", "anon");
        chain.put("/m/zwdd/get_jsapi_token.json", "anon");
        chain.put("/m/zwdd/isExistsAccountId", "anon");
        // The third-party API checks its own patrol_token.
        chain.put("/api/patrol/**", "anon");
        chain.put("/error", "anon");
        // Catch-all: any path not listed above, including new endpoints, goes through the jwt
        // filter, and an anon entry added after this line would never match.
        chain.put("/**", "jwt");
        factoryBean.setFilterChainDefinitionMap(chain);
        return factoryBean;
    }
}
