/*
 * Request holding an app id and secret; when validated, each must contain at least one
 * non-whitespace character.
 */
package cn.belrilia.township.syn.model.param;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取token参数
 */
@Data
public class AppKeyParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "appId不能为空")
    private String appId;

    @NotBlank(message = "appSecret不能为空")
    private String appSecret;
}
