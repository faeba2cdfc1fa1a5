package com.alibaba.xxpt.gateway.shared.client.http.api;

import lombok.Data;

/**
 * Stand-in for the gateway SDK's result content.
 */
@Data
public class OapiSpResultContent {
    private String data;
    private Boolean success;
    private String responseCode;
    private String responseMessage;
}
