package com.alibaba.xxpt.gateway.shared.client.http;

import cn.hutool.json.JSONUtil;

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

    /** Like the SDK, hands the RPC's whole JSON answer over as content, which the caller parses. */
    public OapiRpcOauth2DingtalkAppUserJsonResponse post(OapiRpcOauth2DingtalkAppUserJsonRequest request) {
        String body = client.send(true, api, request);
        OapiRpcOauth2DingtalkAppUserJsonResponse response = JSONUtil.toBean(body, OapiRpcOauth2DingtalkAppUserJsonResponse.class);
        response.setContent(body);
        return response;
    }
}
