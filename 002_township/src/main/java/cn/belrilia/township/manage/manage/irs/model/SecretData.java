/*
 * Holds the gateway's refresh and request secrets with their end times, parsed from the token
 * response's "datas". CompanyLatLngManage compares requestSecretEndTime with epoch milliseconds to
 * decide when to refresh.
 */
package cn.belrilia.township.manage.manage.irs.model;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class SecretData implements Serializable {

    /**
     * 刷新密钥Key
     */
    private String refreshSecret;

    /**
     * 刷新密钥Key过期时间
     */
    private Long refreshSecretEndTime;

    /**
     * 请求API密钥
     */
    private String requestSecret;
    /**
     * 请求API密钥过期时间
     */
    private Long requestSecretEndTime;

    /** 缓存时间 */
    private LocalDateTime cacheTime;
}
