/*
 * Holds the jwt.* settings, filled by Spring Boot through the Lombok-generated setters; each field
 * stays null when its property is absent.
 */
package cn.belrilia.township.manage.bootstrap.properties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * JWT configuration backed by the <code>jwt.*</code> properties.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@ConfigurationProperties(prefix = "jwt")
public class JwtProperties {

    /**
     * JWT 内部配置
     */
    private String secret;
    /**
     * Has no default, unlike the list fields of the sys settings.
     */
    private String audience;
    private String issuer;

    /**
     * 第三方JWT配置
     */
    private String thirdSecret;
}
