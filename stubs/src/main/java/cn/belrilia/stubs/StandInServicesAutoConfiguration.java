package cn.belrilia.stubs;

import org.apache.dubbo.config.spring.context.annotation.DubboComponentScan;
import org.springframework.boot.autoconfigure.AutoConfiguration;

/**
 * Registers the in-JVM stand-ins of the platform's other Dubbo services: every
 * {@code @DubboService} class under the platform's packages in this module is exported in the
 * same JVM, so the service's {@code @DubboReference} fields reach it without a registry.
 */
@AutoConfiguration
@DubboComponentScan(basePackages = {"cn.belrilia.modules", "cn.belrilia.dy", "cn.belrilia.services"})
public class StandInServicesAutoConfiguration {
}
