package cn.belrilia.township.manage.bootstrap;

import org.apache.shiro.spring.LifecycleBeanPostProcessor;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers Shiro's lifecycle post processor.
 */
@Configuration
@AutoConfigureAfter(ShiroLifecycleBeanPostProcessorConfig.class)
public class ShiroLifecycleBeanPostProcessorConfig {
    /**
     * Configures initialization and destruction callbacks for Shiro beans.
     *
     * @return lifecycle bean post processor for Shiro beans
     */
    @Bean(name = "lifecycleBeanPostProcessor")
    public LifecycleBeanPostProcessor getLifecycleBeanPostProcessor() {
        // Shiro beans get their init and destroy callbacks only through this post processor, so
        // removing it leaves them uninitialized. The AutoConfigureAfter names this same class.
        return new LifecycleBeanPostProcessor();
    }
}
