package cn.belrilia.township.manage.bootstrap;

import cn.belrilia.township.manage.bootstrap.properties.JwtProperties;
import cn.belrilia.township.manage.bootstrap.properties.ZwddProperties;
import cn.belrilia.township.manage.framework.interceptor.BigDataLogInterceptor;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the jwt and zwdd settings and the big-data log interceptor.
 */
@Configuration
@EnableConfigurationProperties({JwtProperties.class, ZwddProperties.class})
public class WebConfig implements WebMvcConfigurer {

    @Bean
    public BigDataLogInterceptor bigDataLogInterceptor() {
        return new BigDataLogInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(bigDataLogInterceptor());
    }
}
