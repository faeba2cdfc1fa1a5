/*
 * Serializable holder pairing a company's credit code with the latitude and longitude strings
 * returned by the coordinate lookup.
 */
package cn.belrilia.township.manage.manage.irs.model;

import java.io.Serializable;

import lombok.Data;

/**
 * <p> @Description 平台企业的经纬度信息
 */
@Data
public class CompanyLngLat implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 统一社会信用代码 */
    private String unifiedSocialCc;

    /** 经度 */
    private String irsLng;

    /** 纬度 */
    private String irsLat;

}
