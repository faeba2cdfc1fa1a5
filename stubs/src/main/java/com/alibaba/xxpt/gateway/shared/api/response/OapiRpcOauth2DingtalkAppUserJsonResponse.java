package com.alibaba.xxpt.gateway.shared.api.response;

import lombok.Data;

/**
 * Stand-in for the gateway SDK's OAuth user response; content is the raw JSON text.
 */
@Data
public class OapiRpcOauth2DingtalkAppUserJsonResponse {
    private Boolean success;
    private String message;
    private String content;
}
