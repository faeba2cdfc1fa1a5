package cn.belrilia.framework.encrypt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the platform's marker for endpoints whose request and/or response body is
 * encrypted. Nothing reads it here, so bodies travel as they are.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiEncrypt {

    /** The request body arrives encrypted. */
    boolean request() default false;

    /** The response body is to be encrypted. */
    boolean response() default false;
}
