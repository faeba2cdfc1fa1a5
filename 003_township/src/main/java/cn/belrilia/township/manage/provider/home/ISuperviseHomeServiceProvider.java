/*
 * Declares one home-page query that turns an AdminPatrolStatisticsParam into a single
 * HomePatrolDissolveData.
 */
package cn.belrilia.township.manage.provider.home;

import cn.belrilia.township.manage.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.vo.home.HomePatrolDissolveData;

public interface ISuperviseHomeServiceProvider {
    HomePatrolDissolveData getPatrolStatisticsList(AdminPatrolStatisticsParam param);
}
