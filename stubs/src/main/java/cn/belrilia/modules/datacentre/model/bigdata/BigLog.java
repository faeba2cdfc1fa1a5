package cn.belrilia.modules.datacentre.model.bigdata;

import cn.belrilia.modules.common.enums.BigLogBusinessModuleEnum;
import com.sx.log.enums.ActionTypeEnum;
import com.sx.log.enums.UserRoleEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the platform's big-data log annotation, read from controller methods by
 * BigDataLogInterceptor.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BigLog {

    UserRoleEnum userRole();

    ActionTypeEnum actionType();

    BigLogBusinessModuleEnum businessModule();

    /** Name of the request parameter, path variable or JSON field holding the business id. */
    String businessIdParamName() default "id";
}
