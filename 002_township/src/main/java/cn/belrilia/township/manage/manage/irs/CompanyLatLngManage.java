/*
 * Looks up a company's latitude and longitude from a remote gateway by its unified social credit
 * code. getIRSLngLat reads the URL and key pair from configuration and keeps a request secret
 * cached in a shared field. When that secret is missing or past its end time, it gets a new one
 * through refreshTokenByKey. It then sends a signed form POST and maps the first entry of the
 * response's "datas" array into a CompanyLngLat. Every failure path (empty code, no secret,
 * unparseable response) returns null rather than throwing.
 */
package cn.belrilia.township.manage.manage.irs;

import cn.hutool.crypto.digest.MD5;
import cn.hutool.http.HttpUtil;
import cn.belrilia.township.manage.bootstrap.properties.ZwddProperties;
import cn.belrilia.township.manage.manage.irs.model.CompanyLngLat;
import cn.belrilia.township.manage.manage.irs.model.SecretData;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * 企业经纬度信息
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class CompanyLatLngManage {

    /**
     * Supplies the coordinate service's url, appKey and appSecret from the dataSharing.jwd
     * settings.
     */
    private final ZwddProperties zwddProperties;

    /**
     * Cached gateway secret shared by all calls on this bean; it is replaced when it is null or
     * when its requestSecretEndTime is below the current epoch milliseconds.
     */
    private SecretData secretData;

    /**
     * 企业的经纬度信息查询
     *
     * @param unicode 企业统一社会信用代码
     */
    private CompanyLngLat getIRSLngLat(String unicode) {
        // A null or empty code returns null before any configuration read or network call.
        if (unicode == null || "".equals(unicode)) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        String url = zwddProperties.getDataSharing().getJwd().getUrl();
        String appKey = zwddProperties.getDataSharing().getJwd().getAppKey();
        String appSecret = zwddProperties.getDataSharing().getJwd().getAppSecret();

        // One millisecond value is used both for the expiry check and as the requestTime that is
        // signed and sent, so the signature always matches the sent time.
        long timestamp = System.currentTimeMillis();
        String requestTime = String.valueOf(timestamp);

        // 没有密钥或请求密钥已过期时，刷新密钥
        if (secretData == null || secretData.getRequestSecretEndTime() < timestamp) {
            synchronized (this) {
                secretData = this.refreshTokenByKey(appKey, appSecret, requestTime);
            }
        }

        // A failed refresh leaves secretData null, so no lookup request is sent.
        if (secretData == null) {
            return null;
        }

        // The signature is the MD5 hex of appKey, request secret and requestTime joined in that
        // order, with no separators.
        String sign = MD5.create().digestHex(appKey + secretData.getRequestSecret() + requestTime);
        params.put("appKey", appKey);
        params.put("requestTime", requestTime);
        params.put("sign", sign);
        params.put("unicode", unicode);

        String result = HttpUtil.post(url, params);

        CompanyLngLat companyLngLat = new CompanyLngLat();
        companyLngLat.setUnifiedSocialCc(unicode);

        // Only the first element of "datas" is read; non-JSON text, a missing key or an empty
        // array all throw here and end in the logged null return.
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONArray array = JSONArray.parseArray(jsonObject.getString("datas"));
            JSONObject location = (JSONObject) array.get(0);
            log.debug("经纬度信息查询：result: {}", location);

            companyLngLat.setIrsLat(location.getString("latitude"));
            companyLngLat.setIrsLng(location.getString("longitude"));
            return companyLngLat;
        } catch (Exception e) {
            log.error("经纬度信息查询，出错，unicode：{} - result:{}", unicode, result);
        }
        return null;
    }

    /**
     * <p> @Description 刷新token
     *
     * @return SecretData
     */
    private SecretData refreshTokenByKey(String appKey, String appSecret, String requestTime) {
        // Builds the token request, signed like the lookup but with appSecret in place of the
        // cached request secret.
        Map<String, Object> params = new HashMap<>();

        String tokenUrl = "https://interface.zjzwfw.gov.cn/gateway/app/refreshTokenByKey.htm";
        String sign = MD5.create().digestHex(appKey + appSecret + requestTime);
        params.put("appKey", appKey);
        params.put("sign", sign);
        params.put("requestTime", requestTime);

        String result = HttpUtil.post(tokenUrl, params);

        // A parse failure returns null at once; otherwise the parsed value, possibly null when
        // "datas" is absent, is logged and returned for the caller to store.
        SecretData secretData;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            secretData = JSON.parseObject(jsonObject.getString("datas"), SecretData.class);
        } catch (Exception e) {
            log.error("经纬度信息查询refreshTokenByKey，出错，result:{}", result);
            return null;
        }

        log.debug("经纬度信息查询refreshTokenByKey，requestSecretEndTime：{}",
                secretData == null ? null : secretData.getRequestSecretEndTime());
        return secretData;
    }

}
