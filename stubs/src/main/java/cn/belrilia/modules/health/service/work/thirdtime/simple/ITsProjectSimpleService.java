package cn.belrilia.modules.health.service.work.thirdtime.simple;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.modules.health.entity.work.thirdtime.TsProjectSimple;
import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the platform's Dubbo "three simultaneous" project service.
 */
public interface ITsProjectSimpleService {

    /** One page of the projects of param's company; the keyword and status filters may be null. */
    PageInfo<TsProjectSimple> pageTsProjectSimple(JqGridParam param, String keyword, Integer status);
}
