package cn.belrilia.framework.core.utils;

import cn.hutool.extra.spring.SpringUtil;

/**
 * Stand-in for the platform's static access to Spring beans; hutool's SpringUtil holds the
 * application context.
 */
public class SpringUtils {

    public static <T> T getBean(Class<T> clazz) {
        return SpringUtil.getBean(clazz);
    }
}
