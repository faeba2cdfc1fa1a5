/*
 * Serializable pair of an id and an app secret, with Lombok-generated accessors, equals and
 * hashCode.
 */
package cn.belrilia.township.manage.model.vo.api.patrol;

import java.io.Serializable;

import lombok.Data;

/**
 * 第三方巡查应用的密钥
 */
@Data
public class XzxgSecretVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String appSecret;
}
