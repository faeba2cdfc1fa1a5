/*
 * Runs back-office login: password and CAS logins go through the Shiro subject, and on success
 * returnLoginInitParam signs an access token and a refresh token with JwtUtil and caches the
 * principal in Redis under the login-user key. tokenRefresh issues a new token pair from a refresh
 * token once the user still exists and the signature verifies. Email codes are stored hashed with
 * the email, and image captcha codes are stored lowercased, each for Constant.CODE_EXPIRE_TIME
 * minutes, so a send call must come before the matching check call. logout removes the user's
 * Redis entries.
 */
package cn.belrilia.township.manage.bootstrap.security.service;

import cn.hutool.captcha.CaptchaUtil;
import cn.hutool.captcha.LineCaptcha;
import cn.belrilia.framework.core.utils.ServletUtils;
import cn.belrilia.township.manage.bootstrap.properties.JwtProperties;
import cn.belrilia.township.manage.bootstrap.security.JwtUtil;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;
import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;
import cn.belrilia.township.manage.bootstrap.security.token.CasToken;
import cn.belrilia.township.manage.bootstrap.security.token.LoginData;
import cn.belrilia.township.manage.bootstrap.security.token.PasswordToken;
import cn.belrilia.township.manage.bootstrap.security.token.ShiroPrincipal;
import cn.belrilia.township.manage.framework.Constant;
import cn.belrilia.township.manage.framework.RedisKey;
import cn.belrilia.township.manage.framework.utils.CommonsUtils;
import cn.belrilia.township.manage.service.sys.IEmailService;
import cn.belrilia.township.manage.service.sys.ISysUserService;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.smarthse.framework.exception.ServiceException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.subject.Subject;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 后台登录服务
 */
@Service
@RequiredArgsConstructor
@Slf4j
public class LoginService {

    /**
     * One shared SecureRandom serves every call, so codes are not predictable from time-seeded
     * state.
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * 生成6位数字验证码
     */
    @SuppressWarnings("SpellCheckingInspection")
    private String generateVerificationCode() {
        // nextInt(1000000) gives 0 to 999999, and %06d pads with leading zeros, so 42 becomes
        // "000042" and every code has six digits.
        return String.format("%06d", SECURE_RANDOM.nextInt(1000000));
    }

    /**
     * These final fields are injected through the constructor that Lombok generates. The string
     * template holds codes and secrets, and the object template holds cached principals.
     */
    private final ISysUserService sysUserService;
    private final IEmailService emailService;
    private final StringRedisTemplate stringRedisTemplate;
    private final RedisTemplate<String, Object> redisTemplate;
    private final JwtProperties jwtProperties;

    /**
     * 账号密码登录
     *
     * @param username  用户名
     * @param password  密码
     * @param loginType 登录类型
     * @return 登录成功返回数据
     */
    public LoginData loginByPassword(final String username, final String password, Integer loginType) {
        try {
            Subject subject = SecurityUtils.getSubject();
            PasswordToken token = new PasswordToken(username, password, loginType);
            // A failed login throws an AuthenticationException subclass, which the catches below
            // map to user messages. The subclasses are caught before their parent, as Java
            // requires.
            subject.login(token);
            // The cast expects the authenticated principal to be a ShiroPrincipal. Any other type
            // raises ClassCastException, which lands in the generic Exception handler.
            return returnLoginInitParam((ShiroPrincipal) subject.getPrincipal());
        } catch (UnknownAccountException e) {
            // Unknown account and wrong password give the same message, so the reply does not
            // reveal whether the username exists.
            throw new ServiceException("账号或密码错误，请重试！");
        } catch (IncorrectCredentialsException e) {
            throw new ServiceException("账号或密码错误，请重试！");
        } catch (DisabledAccountException e) {
            throw new ServiceException("账号被禁用！");
        } catch (AuthenticationException e) {
            // other
            throw new ServiceException("认证失败，请尝试重新登录！");
        } catch (Exception e) {
            // Failures that are not authentication errors are logged with their stack trace but
            // reach the caller only as a generic message.
            log.error("账号密码登陆异常", e);
            throw new ServiceException("系统出现点问题，请稍后再试！");
        }
    }

    /**
     * cas登录
     *
     * @param token CasToken
     * @return 登录成功返回数据
     */
    public LoginData loginByCas(CasToken token) {
        try {
            Subject subject = SecurityUtils.getSubject();
            // The CasToken is passed to Shiro as it is, and the outcomes map to the same messages
            // as password login.
            subject.login(token);
            return returnLoginInitParam((ShiroPrincipal) subject.getPrincipal());
        } catch (UnknownAccountException e) {
            throw new ServiceException("账号或密码错误，请重试！");
        } catch (IncorrectCredentialsException e) {
            throw new ServiceException("账号或密码错误，请重试！");
        } catch (DisabledAccountException e) {
            throw new ServiceException("账号被禁用！");
        } catch (AuthenticationException e) {
            // other
            throw new ServiceException("认证失败，请尝试重新登录！");
        } catch (Exception e) {
            log.error("cas登陆异常", e);
            throw new ServiceException("系统出现点问题，请稍后再试！");
        }
    }

    /**
     * 生成登录参数
     *
     * @param principal 当前登录用户信息类
     * @return 登录成功返回数据
     */
    private LoginData returnLoginInitParam(ShiroPrincipal principal) {
        Long userId = principal.getUserId();
        // principal.getUser() must be non-null here, or this throws inside the caller's try and
        // becomes the generic error.
        Integer userType = principal.getUser().getUserType();
        String username = principal.getUser().getUsername();
        String name = principal.getUser().getName();
        // 客户端ip地址
        String ip = ServletUtils.getClientIP(ServletUtils.getRequest());
        // 签名秘钥
        String secret = jwtProperties.getSecret();
        // 接收方
        String audience = jwtProperties.getAudience();
        // 生成签名字符串
        String token = JwtUtil.createToken(username, userId, name, ip, secret, audience, Constant.TOKEN_EXPIRE_TIME);
        // The refresh token carries userType in place of name and IP, and it lives for
        // TOKEN_REFRESH_TIME instead of TOKEN_EXPIRE_TIME.
        String refreshToken = JwtUtil.createToken(username, userId, userType, secret, audience, Constant.TOKEN_REFRESH_TIME);

        String redisKeyString = RedisKey.getLoginUserKey(userId);
        // TokenService.getLoginUser reads this same key, so later requests find the principal
        // without a database lookup until REDIS_PRINCIPAL_TIME minutes pass.
        redisTemplate.opsForValue().set(redisKeyString, principal, Constant.REDIS_PRINCIPAL_TIME, TimeUnit.MINUTES);
        // The caller gets the desensitized copy of the principal, while Redis keeps the full one.
        return new LoginData(ShiroUtil.getShiroPrincipalDesensitization(principal), token, refreshToken);
    }

    /**
     * 刷新token
     *
     * @param refreshToken refreshToken
     * @return 登录成功返回数据
     */
    public LoginData tokenRefresh(String refreshToken) {
        // The user id is read from the token before its signature is checked. A null id rejects
        // the token at once.
        Long userId = JwtUtil.getUserId(refreshToken);
        // This takes the direct peer address of the request, whereas login uses
        // ServletUtils.getClientIP.
        String ip = ServletUtils.getRequest().getRemoteAddr();

        if (userId == null) {
            throw new ServiceException("refreshToken无效！");
        }

        // The user is loaded fresh, so the new tokens carry the current username, name and user
        // type.
        LoginOrganizationUser user = sysUserService.getUserById(userId);
        if (user == null) {
            throw new ServiceException("账号不存在，token刷新失败！");
        }

        String secret = jwtProperties.getSecret();
        String audience = jwtProperties.getAudience();
        // 校验token是否正确
        if (!JwtUtil.verify(refreshToken, secret)) {
            throw new ServiceException("token刷新失败！");
        }

        String newToken = JwtUtil.createToken(user.getUsername(), user.getId(), user.getName(), ip, secret, audience, Constant.TOKEN_EXPIRE_TIME);

        String newRefreshToken = JwtUtil.createToken(user.getUsername(), user.getId(), user.getUserType(), secret, audience, Constant.TOKEN_REFRESH_TIME);

        // Only the two tokens are returned; the cached principal in Redis is neither read nor
        // renewed here.
        return new LoginData(newToken, newRefreshToken);
    }

    /**
     * Returns the per-user secret from Redis. If none is stored, it stores the user's password
     * value for TOKEN_SECRET_EXPIRE_TIME days and returns that.
     */
    @Deprecated
    private String getTokenSecret(LoginOrganizationUser user) {
        String secretKey = RedisKey.getTokenSecret(user.getId());
        // 获取每个用户token秘钥
        String secret = stringRedisTemplate.opsForValue().get(secretKey);
        if (secret == null) {
            stringRedisTemplate.opsForValue().set(secretKey, user.getPassword(), Constant.TOKEN_SECRET_EXPIRE_TIME, TimeUnit.DAYS);
            return user.getPassword();
        }
        return secret;
    }

    /**
     * 发送邮箱验证码(登录)
     *
     * @param email 邮箱
     * @return 发送结果
     */
    public boolean sendEmailCode(String email) {
        String code = generateVerificationCode();
        String text = String.format("【职业健康在线-乡镇协管】您的验证码：%s，请尽快完成验证。如非本人操作，请忽略。5分钟内有效！", code);
        // The email goes out before the code is stored, so if sending throws, nothing is written
        // to Redis.
        emailService.sendVcodeEmail(email, text);
        // Only the code hashed with the email is kept, and checkEmailCode hashes its input the
        // same way to compare. A new send overwrites the key, so any earlier code stops matching.
        String encryptCode = CommonsUtils.encryptPassword(code, email);
        stringRedisTemplate.opsForValue().set(RedisKey.getEmailCodeKey(email), encryptCode, Constant.CODE_EXPIRE_TIME, TimeUnit.MINUTES);
        // Returns true whenever no exception was thrown along the way.
        return true;
    }

    /**
     * 生成验证码图片
     *
     * @return 验证码图片
     */
    public String sendVCode(String key) {
        // In Hutool's createLineCaptcha the arguments are width, height, character count and
        // interference line count, so the last 0 draws no lines.
        LineCaptcha captcha = CaptchaUtil.createLineCaptcha(Constant.DEFAULT_WIDTH, Constant.DEFAULT_HEIGHT, Constant.DEFAULT_LEN, 0);
        String code = captcha.getCode().toLowerCase();
        stringRedisTemplate.opsForValue().set(RedisKey.getVCodeKey(key), code, Constant.CODE_EXPIRE_TIME, TimeUnit.MINUTES);
        // Only the Base64 image leaves this method; the code text lives only in Redis under the
        // caller-chosen key.
        return captcha.getImageBase64Data();
    }

    /**
     * 验证邮箱验证码(登录)
     *
     * @param email 邮箱
     * @param code  邮箱验证码
     * @return 验证结果
     */
    public boolean checkEmailCode(String email, String code) {
        Object cachedCode = stringRedisTemplate.opsForValue().get(RedisKey.getEmailCodeKey(email));
        // A missing key, whether expired or never sent, throws instead of returning false.
        if (Objects.isNull(cachedCode)) {
            throw new ServiceException("验证码过期！");
        }

        // String.valueOf turns a null code into "null". The key is not deleted, so the same code
        // can be checked repeatedly until it expires.
        String encryptCode = CommonsUtils.encryptPassword(String.valueOf(code), email);
        return Objects.equals(encryptCode, cachedCode.toString());
    }

    /**
     * 验证用户输入的验证码是否正确
     *
     * @param key      key
     * @param vcode    用户输入的验证码
     * @param isDelete 是否删除 true-删除 false-不删除
     */
    public boolean checkVCode(String key, String vcode, boolean isDelete) {
        Object vCodeCache = null;
        // With isDelete true the captcha is read and then removed, so it can be used once. With
        // false it stays for a later check.
        if (isDelete) {
            vCodeCache = stringRedisTemplate.opsForValue().get(RedisKey.getVCodeKey(key));
            stringRedisTemplate.delete(RedisKey.getVCodeKey(key));
        } else {
            vCodeCache = stringRedisTemplate.opsForValue().get(RedisKey.getVCodeKey(key));
        }
        if (Objects.isNull(vCodeCache)) {
            throw new ServiceException("验证码过期！");
        }
        // A null input gives false. Comparison ignores case, matching the lowercased stored code.
        return vcode != null && vcode.equalsIgnoreCase(vCodeCache.toString());
    }

    /**
     * 登出
     *
     * @param userId 用户id
     */
    public void logout(Long userId) {
        // Removing the cached principal makes the next TokenService.getLoginUser call rebuild it
        // from the user service.
        redisTemplate.delete(RedisKey.getLoginUserKey(userId));
        redisTemplate.delete(RedisKey.getTokenSecret(userId));
        redisTemplate.delete(RedisKey.getForbiddenKey(userId));
    }
}
