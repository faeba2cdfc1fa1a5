package com.alibaba.xxpt.gateway.shared.api.request;

import lombok.Data;

/**
 * Stand-in for the gateway SDK's access-token request.
 */
@Data
public class OapiGettokenJsonRequest {
    private String appkey;
    private String appsecret;
}
