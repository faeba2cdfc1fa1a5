/*
 * Static helpers for HMAC-SHA256 signed JWTs that carry an appId claim. One reads the claim
 * without checking the signature, and two overloads check the signature, the appId claim and, in
 * one case, the audience, returning false on any verification failure.
 */
package cn.belrilia.township.syn.service;

import cn.belrilia.framework.core.utils.StringUtils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public abstract class JwtUtil {

	/**
	 * 获得 appId
	 *
	 * @param token
	 * @return appId
	 */
	public static String getAppId(String token) {
		// Decoding does not check the signature, and any parse error, a null token included,
		// yields null instead of an exception.
		try {
			DecodedJWT jwt = JWT.decode(token);
			return jwt.getClaim("appId").asString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 验证token
	 *
	 * @param token   用户鉴权信息
	 * @param secret  签名
	 * @return 是否通过
	 */
	public static boolean verify(String token, String secret) {
		if (StringUtils.isBlank(secret)) {
			return false;
		}
		try {
			Algorithm algorithm = Algorithm.HMAC256(secret);
			// The expected appId is read from the same token, so the signature and the standard
			// time claims decide the result.
			JWTVerifier verifier = JWT.require(algorithm)
				.withClaim("appId", getAppId(token))
				.build();

			verifier.verify(token);
			return true;
		} catch (JWTVerificationException exception) {
			return false;
		}
	}

	/**
	 * 验证token
	 *
	 * @param token       用户鉴权信息
	 * @param tokenSecret 签名
	 * @param audience    token的受众
	 * @return 是否通过
	 */
	public static boolean verify(String token, String tokenSecret, String audience) {
		if (StringUtils.isBlank(tokenSecret)) {
			return false;
		}
		try {
			// This overload also requires the token's aud claim to contain the given audience.
			Algorithm algorithm = Algorithm.HMAC256(tokenSecret);
			JWTVerifier verifier = JWT.require(algorithm)
				.withClaim("appId", getAppId(token))
				.withAudience(audience)
				.build();

			verifier.verify(token);
			return true;
		} catch (JWTVerificationException exception) {
			return false;
		}
	}
}
