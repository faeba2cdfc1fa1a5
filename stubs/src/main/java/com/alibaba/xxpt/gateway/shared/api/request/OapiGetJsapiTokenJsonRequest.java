package com.alibaba.xxpt.gateway.shared.api.request;

import lombok.Data;

/**
 * Stand-in for the gateway SDK's JSAPI-token request.
 */
@Data
public class OapiGetJsapiTokenJsonRequest {
    private String accessToken;
}
