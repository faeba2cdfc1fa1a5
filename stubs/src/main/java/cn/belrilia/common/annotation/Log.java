package cn.belrilia.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the platform's operation-log marker, read by the project's LogAspect.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Log {

    /** What the operation is, e.g. "密码登录". */
    String title();

    /** Log type, e.g. 1 for a login, 11 for a single sign-on. */
    byte type();

    /** The system the log belongs to. */
    LogConstans module() default LogConstans.TOWNSHIP;
}
