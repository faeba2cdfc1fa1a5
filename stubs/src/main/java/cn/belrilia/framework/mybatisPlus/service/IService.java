package cn.belrilia.framework.mybatisPlus.service;

/**
 * Stand-in for the platform's service base: MyBatis-Plus's IService under the platform's name
 * (since MyBatis-Plus 3.5.x it lives in mybatis-plus-spring).
 */
public interface IService<T> extends com.baomidou.mybatisplus.extension.service.IService<T> {
}
