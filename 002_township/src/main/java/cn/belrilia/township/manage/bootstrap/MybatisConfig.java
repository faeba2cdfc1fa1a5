package cn.belrilia.township.manage.bootstrap;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis 配置类
 */
@Configuration
@MapperScan("cn.belrilia.township.manage.dao")
public class MybatisConfig {

}
