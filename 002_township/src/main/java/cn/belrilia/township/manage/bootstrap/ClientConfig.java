/*
 * Builds three singleton beans from configuration: a gateway client from ZwddProperties, a
 * file-store client from the oss.* keys, and the XXL-JOB executor from the xxl.job.* keys. No
 * @Value placeholder here has a default after a colon, so every one of these keys must be present
 * in the environment for the context to start.
 */
package cn.belrilia.township.manage.bootstrap;

import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.belrilia.township.manage.bootstrap.properties.ZwddProperties;

import com.alibaba.xxpt.gateway.shared.client.http.ExecutableClient;
import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Clients of outside systems: the government DingTalk gateway, the file store and the XXL-JOB
 * executor, each from its settings.
 */
@Configuration
public class ClientConfig {

    @Bean
    public ExecutableClient executableClient(ZwddProperties zwddProperties) {
        // Built once from the protocol and domain name in ZwddProperties; as a singleton bean,
        // every injection point shares this one instance.
        return new ExecutableClient(zwddProperties.getProtocal(), zwddProperties.getDomainName());
    }

    @Bean
    public OssClientBean ossClientBean(@Value("${oss.local}") String local, @Value("${oss.bucket}") String bucket) {
        OssClientBean ossClientBean = new OssClientBean();
        ossClientBean.setLocal(local);
        ossClientBean.setBucket(bucket);
        return ossClientBean;
    }

    /**
     * Port and log retention days bind to int, so a non-numeric value in either key fails at
     * startup with a conversion error.
     */
    @Bean
    public XxlJobSpringExecutor xxlJobExecutor(@Value("${xxl.job.admin.addresses}") String adminAddresses,
                                               @Value("${xxl.job.accessToken}") String accessToken,
                                               @Value("${xxl.job.executor.appname}") String appname,
                                               @Value("${xxl.job.executor.ip}") String ip,
                                               @Value("${xxl.job.executor.port}") int port,
                                               @Value("${xxl.job.executor.logpath}") String logPath,
                                               @Value("${xxl.job.executor.logretentiondays}") int logRetentionDays) {
        // The setters only store values; XxlJobSpringExecutor starts its job server and registers
        // with the admin addresses after the context has finished creating singletons.
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAdminAddresses(adminAddresses);
        executor.setAccessToken(accessToken);
        executor.setAppname(appname);
        executor.setIp(ip);
        executor.setPort(port);
        executor.setLogPath(logPath);
        executor.setLogRetentionDays(logRetentionDays);
        return executor;
    }
}
