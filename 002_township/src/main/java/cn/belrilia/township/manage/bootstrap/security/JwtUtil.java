/*
 * Static helpers around java-jwt tokens signed with HMAC-SHA256. The two createToken overloads
 * build an access token and a refresh token from claims, an audience and a lifetime. verify checks
 * the signature and the time claims against a secret, while the reader methods decode claims
 * without checking the signature. Callers must therefore call verify before trusting anything a
 * reader returns.
 */
package cn.belrilia.township.manage.bootstrap.security;

import cn.hutool.core.util.StrUtil;
import cn.belrilia.framework.core.utils.ServletUtils;
import cn.belrilia.township.manage.framework.Constant;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTDecodeException;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Date;

import lombok.NoArgsConstructor;

/**
 * 后台用户token：签发、校验与解析
 */
@NoArgsConstructor
public abstract class JwtUtil {

	private static final String USERNAME = "username";
	private static final String USER_ID = "userId";
	private static final String NAME = "name";
	private static final String IP = "ip";
	private static final String USER_TYPE = "userType";

	/**
	 * 生成访问token
	 */
	public static String createToken(String username, Long userId, String name, String ip, String secret, String audience, Long expireMs) {
		// The expiry is now plus expireMs; for example, 7200000 gives a token that is valid for
		// two hours, and a null expireMs throws NullPointerException on unboxing.
		return JWT.create()
			.withClaim(USERNAME, username)
			.withClaim(USER_ID, userId)
			.withClaim(NAME, name)
			.withClaim(IP, ip)
			.withAudience(audience)
			.withExpiresAt(new Date(System.currentTimeMillis() + expireMs))
			.sign(Algorithm.HMAC256(secret));
	}

	/**
	 * 生成刷新token
	 */
	public static String createToken(String username, Long userId, Integer userType, String secret, String audience, Long expireMs) {
		// Carries userType instead of name and ip, and that is the claim difference between the
		// two token kinds when they are read back.
		return JWT.create()
			.withClaim(USERNAME, username)
			.withClaim(USER_ID, userId)
			.withClaim(USER_TYPE, userType)
			.withAudience(audience)
			.withExpiresAt(new Date(System.currentTimeMillis() + expireMs))
			.sign(Algorithm.HMAC256(secret));
	}

	/**
	 * 当前请求token中的用户id，token取自请求头，其次取自请求参数
	 */
	public static Long getUserId() {
		HttpServletRequest request = ServletUtils.getRequest();
		// emptyToDefault falls back to the request parameter when the header is null or empty, so
		// a request with neither one yields null.
		return getUserId(StrUtil.emptyToDefault(request.getHeader(Constant.TOKEN_HEADER_NAME), request.getParameter(Constant.TOKEN_HEADER_NAME)));
	}

	/**
	 * token中的用户id，token无法解析时为null
	 */
	public static Long getUserId(String token) {
		DecodedJWT jwt = decode(token);
		// Neither signature nor expiry is checked here, so an expired token still yields its id,
		// and asLong returns null when the claim is absent.
		return jwt == null ? null : jwt.getClaim(USER_ID).asLong();
	}

	public static String getUsername(String token) {
		DecodedJWT jwt = decode(token);
		return jwt == null ? null : jwt.getClaim(USERNAME).asString();
	}

	/**
	 * token是否过期，无法解析的token不算过期（由verify拒绝）
	 */
	public static boolean isTokenExpired(String token) {
		DecodedJWT jwt = decode(token);
		// For example, a token whose exp is one second in the past returns true, and one with no
		// exp claim returns false.
		return jwt != null && jwt.getExpiresAt() != null && jwt.getExpiresAt().before(new Date());
	}

	/**
	 * 校验token签名与有效期
	 */
	public static boolean verify(String token, String secret) {
		try {
			// The verifier checks the signature and any exp, nbf or iat claims against the current
			// time.
			JWT.require(Algorithm.HMAC256(secret)).build().verify(token);
			return true;
		} catch (JWTVerificationException | IllegalArgumentException e) {
			return false;
		}
	}

	private static DecodedJWT decode(String token) {
		// Returns early so JWT.decode is never given null and a missing token simply yields null.
		if (token == null) {
			return null;
		}
		try {
			return JWT.decode(token);
		} catch (JWTDecodeException e) {
			return null;
		}
	}
}
