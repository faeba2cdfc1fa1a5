package cn.belrilia.framework.limit.annotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the platform's request rate limit marker ("annotaion" is the platform's spelling).
 * Nothing reads it here, so no limit is enforced.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestLimit {

    /** Calls allowed within the window. */
    int maxCount();

    /** Length of the window in seconds. */
    int second();

    /** SpEL over the method's parameters giving the key the limit counts per, e.g. {@code #param.username}. */
    String expression();
}
