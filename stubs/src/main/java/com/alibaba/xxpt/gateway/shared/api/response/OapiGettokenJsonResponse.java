package com.alibaba.xxpt.gateway.shared.api.response;

import com.alibaba.xxpt.gateway.shared.client.http.api.OapiSpResultContent;

import lombok.Data;

/**
 * Stand-in for the gateway SDK's OapiGettokenJsonResponse.
 */
@Data
public class OapiGettokenJsonResponse {
    private Boolean success;
    private String bizErrorCode;
    private String code;
    private String message;
    private OapiSpResultContent content;
}
