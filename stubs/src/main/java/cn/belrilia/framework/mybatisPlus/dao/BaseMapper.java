package cn.belrilia.framework.mybatisPlus.dao;

/**
 * Stand-in for the platform's mapper base: MyBatis-Plus's BaseMapper under the platform's name.
 */
public interface BaseMapper<T> extends com.baomidou.mybatisplus.core.mapper.BaseMapper<T> {
}
