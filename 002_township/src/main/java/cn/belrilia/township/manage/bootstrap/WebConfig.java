package cn.belrilia.township.manage.bootstrap;

import cn.belrilia.framework.web.filter.RepeatableFilter;
import cn.belrilia.township.manage.bootstrap.properties.JwtProperties;
import cn.belrilia.township.manage.bootstrap.properties.ZwddProperties;
import cn.belrilia.township.manage.framework.interceptor.BigDataLogInterceptor;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the jwt and zwdd settings, the big-data log interceptor and the framework's
 * repeatable-body filter (the interceptor reads a JSON body again after Spring MVC has read it).
 */
@Configuration
@EnableConfigurationProperties({JwtProperties.class, ZwddProperties.class})
public class WebConfig implements WebMvcConfigurer {

    @Bean
    public RepeatableFilter repeatableFilter() {
        return new RepeatableFilter();
    }

    @Bean
    public BigDataLogInterceptor bigDataLogInterceptor() {
        return new BigDataLogInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Calling the bean method returns the Spring-managed instance. With no path pattern, the
        // interceptor applies to every request.
        registry.addInterceptor(bigDataLogInterceptor());
    }
}
