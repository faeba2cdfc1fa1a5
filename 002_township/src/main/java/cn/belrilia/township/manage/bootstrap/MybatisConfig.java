package cn.belrilia.township.manage.bootstrap;

import org.springframework.context.annotation.Configuration;

/**
 * MyBatis 配置类
 */
@Configuration
public class MybatisConfig {

}
