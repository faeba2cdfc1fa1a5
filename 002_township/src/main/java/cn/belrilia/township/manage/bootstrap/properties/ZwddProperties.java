/*
 * Binds zwdd.* settings: an access key and secret key, domainName, protocal, a tenant id, and a
 * nested data-sharing block whose jwd entry is an IRS record holding an id, url, appKey and
 * appSecret.
 */
package cn.belrilia.township.manage.bootstrap.properties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

/**
 * Configuration backed by the <code>zwdd.*</code> properties.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@ConfigurationProperties(prefix = "zwdd")
public class ZwddProperties {
    private String accesskey;
    private String secretkey;
    private String domainName;
    private String protocal;

    /**
     * A boxed Long, so it stays null rather than zero when zwdd.tenant-id is missing.
     */
    private Long tenantId;

    @NestedConfigurationProperty
    private DataSharing dataSharing = new DataSharing();

    /**
     * 数据共享地址
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class DataSharing {

        /**
         * Starts non-null, so zwdd.data-sharing.jwd.* binds into this existing object.
         */
        @NestedConfigurationProperty
        public IRS jwd = new IRS();

    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class IRS {
        String id;
        String url;
        String appKey;
        String appSecret;


    }
}
