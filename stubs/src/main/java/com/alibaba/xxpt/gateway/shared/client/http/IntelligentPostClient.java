package com.alibaba.xxpt.gateway.shared.client.http;

import com.alibaba.xxpt.gateway.shared.api.request.OapiRpcOauth2DingtalkAppUserJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.response.OapiRpcOauth2DingtalkAppUserJsonResponse;

/**
 * Stand-in for the gateway SDK's POST client of one api path.
 */
public class IntelligentPostClient {

    private final ExecutableClient client;
    private final String api;

    IntelligentPostClient(ExecutableClient client, String api) {
        this.client = client;
        this.api = api;
    }

    public OapiRpcOauth2DingtalkAppUserJsonResponse post(OapiRpcOauth2DingtalkAppUserJsonRequest request) {
        return client.call(true, api, request, OapiRpcOauth2DingtalkAppUserJsonResponse.class);
    }
}
