/*
 * Resolves a logged-in user's ShiroPrincipal from the Redis entry that LoginService writes at
 * login. On a cache miss it builds a new principal holding only the user from the user service and
 * caches it for REDIS_PRINCIPAL_TIME minutes. The two remaining lookups delegate straight to the
 * user service.
 */
package cn.belrilia.township.manage.bootstrap.security.service;

import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;
import cn.belrilia.township.manage.bootstrap.security.token.ShiroPrincipal;
import cn.belrilia.township.manage.framework.Constant;
import cn.belrilia.township.manage.framework.RedisKey;
import cn.belrilia.township.manage.service.sys.ISysUserService;

import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;

import org.apache.shiro.authc.AuthenticationException;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * token
 */
@Service
@RequiredArgsConstructor
public class TokenService {

    private final ISysUserService userService;
    /**
     * The template is typed to ShiroPrincipal, so values read from it come back as that type.
     */
    private final RedisTemplate<String, ShiroPrincipal> redisTemplate;

    /**
     * 获取登录人信息
     *
     * @param userId 用户id
     * @return ShiroPrincipal
     */
    public ShiroPrincipal getLoginUser(Long userId) {
        String loginUserKey = RedisKey.getLoginUserKey(userId);
        ShiroPrincipal principal = redisTemplate.opsForValue().get(loginUserKey);
        if (principal == null) {
            // The rebuilt principal has only its user set. Any other fields that login filled in
            // keep their defaults.
            principal = new ShiroPrincipal();
            LoginOrganizationUser user = userService.getUserById(userId);
            if (user == null) {
                // Throwing Shiro's AuthenticationException makes an unknown user count as failed
                // authentication rather than a general error.
                throw new AuthenticationException("用户不存在，授权失败！");
            }
            principal.setUser(user);
            // Caching the result lets later calls skip the database until the entry expires.
            redisTemplate.opsForValue().set(loginUserKey, principal, Constant.REDIS_PRINCIPAL_TIME, TimeUnit.MINUTES);
            return principal;
        }
        return principal;
    }

    /**
     * 根据用户名查询用户信息
     *
     * @param username 用户名
     * @return 用户信息
     */
    public LoginOrganizationUser getByUsername(String username) {
        return userService.getUserByUsername(username);
    }

    public LoginOrganizationUser getByAccountId(Long accountId) {
        return userService.getByAccountId(accountId);
    }
}
