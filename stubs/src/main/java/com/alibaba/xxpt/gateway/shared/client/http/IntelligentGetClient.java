package com.alibaba.xxpt.gateway.shared.client.http;

import com.alibaba.xxpt.gateway.shared.api.request.OapiGetJsapiTokenJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiGettokenJsonRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiMoziEmployeeGetByMobileRequest;
import com.alibaba.xxpt.gateway.shared.api.response.OapiGetJsapiTokenJsonResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiGettokenJsonResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiMoziEmployeeGetByMobileResponse;

/**
 * Stand-in for the gateway SDK's GET client of one api path.
 */
public class IntelligentGetClient {

    private final ExecutableClient client;
    private final String api;

    IntelligentGetClient(ExecutableClient client, String api) {
        this.client = client;
        this.api = api;
    }

    public OapiGettokenJsonResponse get(OapiGettokenJsonRequest request) {
        return client.call(false, api, request, OapiGettokenJsonResponse.class);
    }

    public OapiGetJsapiTokenJsonResponse get(OapiGetJsapiTokenJsonRequest request) {
        return client.call(false, api, request, OapiGetJsapiTokenJsonResponse.class);
    }

    public OapiMoziEmployeeGetByMobileResponse get(OapiMoziEmployeeGetByMobileRequest request) {
        return client.call(false, api, request, OapiMoziEmployeeGetByMobileResponse.class);
    }
}
