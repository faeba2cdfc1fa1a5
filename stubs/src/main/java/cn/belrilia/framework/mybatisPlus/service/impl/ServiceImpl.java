package cn.belrilia.framework.mybatisPlus.service.impl;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.framework.mybatisPlus.service.IService;

/**
 * Stand-in for the platform's service implementation base: MyBatis-Plus's ServiceImpl (with its
 * protected {@code baseMapper}) under the platform's name.
 */
public class ServiceImpl<M extends BaseMapper<T>, T>
        extends com.baomidou.mybatisplus.extension.service.impl.ServiceImpl<M, T> implements IService<T> {
}
