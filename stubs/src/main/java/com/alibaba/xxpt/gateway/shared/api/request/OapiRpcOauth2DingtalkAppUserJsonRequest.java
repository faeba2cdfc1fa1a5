package com.alibaba.xxpt.gateway.shared.api.request;

import lombok.Data;

/**
 * Stand-in for the gateway SDK's OAuth user request.
 */
@Data
public class OapiRpcOauth2DingtalkAppUserJsonRequest {
    private String access_token;
    private String auth_code;
}
