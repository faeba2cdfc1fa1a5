package com.alibaba.xxpt.gateway.shared.client.http;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONUtil;

/**
 * Stand-in for the government DingTalk gateway SDK's client (a sign-in service, not rebuilt): it
 * sends a request's fields as parameters to protocal://domainName + api and reads the JSON answer
 * into the response type.
 */
public class ExecutableClient {

    private final String baseUrl;

    public ExecutableClient(String protocal, String domainName) {
        this.baseUrl = protocal + "://" + domainName;
    }

    public IntelligentGetClient newIntelligentGetClient(String api) {
        return new IntelligentGetClient(this, api);
    }

    public IntelligentPostClient newIntelligentPostClient(String api) {
        return new IntelligentPostClient(this, api);
    }

    <T> T call(boolean post, String api, Object request, Class<T> responseType) {
        return JSONUtil.toBean(send(post, api, request), responseType);
    }

    /** The gateway's JSON answer as text. */
    String send(boolean post, String api, Object request) {
        HttpRequest http = post ? HttpRequest.post(baseUrl + api) : HttpRequest.get(baseUrl + api);
        return http.form(BeanUtil.beanToMap(request, false, true)).execute().body();
    }
}
