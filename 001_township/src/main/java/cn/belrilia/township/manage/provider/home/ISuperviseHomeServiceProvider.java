/*
 * Declares the supervision home-page service contract, which has a single query and holds no
 * state.
 */
package cn.belrilia.township.manage.provider.home;

import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.vo.home.HomePatrolDissolveData;

/**
 * 功能描述:
 * <p>
 * 监管首页功能
 *
 */
public interface ISuperviseHomeServiceProvider {

    /**
     * Takes the shared admin patrol filter and returns one home-page data object, not a list as
     * the name suggests.
     */
    HomePatrolDissolveData getPatrolStatisticsList(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

}
