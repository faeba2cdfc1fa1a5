/*
 * Binds sys.* settings into a Spring-managed bean: the allowed upload file extensions, the
 * extensions also listed for M3U8 handling, and login options nested under sys.login.
 */
package cn.belrilia.township.manage.bootstrap.properties;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 系统配置属性
 * </p>
 *
 */
@Data
@Component
@ConfigurationProperties(prefix = "sys")
public class SysProperties {

    /**
     * Arrays.asList yields a fixed-size list, so entries cannot be added or removed; a configured
     * sys.support-file-types list replaces this default as a whole.
     */
    private List<String> supportFileTypes = Arrays.asList("doc", "docx", "xls", "xlsx",
            "ppt", "pptx", "pdf", "jpg", "jpeg", "png", "txt", "wmv", "mp4", "m4v");

    private List<String> supportM3U8FileTypes = Arrays.asList("mp4", "m4v");


    /**
     * 登录相关配置
     */
    @NestedConfigurationProperty
    private Login login = new Login();

    @Data
    public static class Login {
        String secret;

        /**
         * Defaults to true when sys.login.multi-login is not set.
         */
        boolean multiLogin = true;

    }

}
