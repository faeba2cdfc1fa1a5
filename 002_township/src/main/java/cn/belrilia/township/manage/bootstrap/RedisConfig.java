package cn.belrilia.township.manage.bootstrap;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * Redis: one template with string keys and typed JSON values, so a value written through it (a
 * principal, an id) reads back as the same type whatever generic type the caller holds it as.
 */
@Configuration
public class RedisConfig {

    /**
     * The raw return type lets this bean inject wherever a RedisTemplate is asked for.
     */
    @Bean
    @SuppressWarnings("rawtypes")
    public RedisTemplate redisTemplate(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        // String keys let a StringRedisTemplate address the same keys.
        template.setKeySerializer(RedisSerializer.string());
        template.setHashKeySerializer(RedisSerializer.string());
        template.setValueSerializer(RedisSerializer.json());
        // Hash values use the same typed JSON as plain values.
        template.setHashValueSerializer(RedisSerializer.json());
        return template;
    }
}
