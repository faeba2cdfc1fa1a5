package com.alibaba.xxpt.gateway.shared.api.request;

import lombok.Data;

/**
 * Stand-in for the gateway SDK's employee-by-mobile request.
 */
@Data
public class OapiMoziEmployeeGetByMobileRequest {
    private String areaCode;
    private Long tenantId;
    private String namespace;
    private String mobile;
}
