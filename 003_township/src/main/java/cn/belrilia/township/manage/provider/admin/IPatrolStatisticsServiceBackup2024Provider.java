/*
 * Declares the statistics queries behind the company board: a paged company list, two paged area
 * lists, a header total and cover data, each taking one shared param type and returning its
 * matching VO type. It also declares an area lookup by id, street cover data, self-commit rate
 * collection by parent or by area, and reform-rate totals from a RiskSolveRateSearchParam.
 */
package cn.belrilia.township.manage.provider.admin;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.model.ReformRateStatisticVo;
import cn.belrilia.township.manage.param.AdminPatrolStatisticsBackup20241231Param;
import cn.belrilia.township.manage.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.param.RiskSolveRateSearchParam;
import cn.belrilia.township.manage.vo.admin.AdminPatrolStatisticsBackup20241231Vo;
import cn.belrilia.township.manage.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.vo.admin.SelfCommitRateAreaModel;

import java.util.List;

public interface IPatrolStatisticsServiceBackup2024Provider {

    JqGridData<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param); //  企业看板 企业名单

    JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param);//  企业看板 区域列表

    JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsBackup20241231Param param);//  企业看板 区域列表

    AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotal(AdminPatrolStatisticsBackup20241231Param param); //  企业看板 头部

    AreaModel getAreaById(Long areaId);

    AdminPatrolStatisticsBackup20241231Vo getPatrolCoverData(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * Unlike its neighbours, this method takes AdminPatrolStatisticsParam and returns
     * AdminPatrolStatisticsVo rows, the same signature as in IPatrolStatisticsServiceProvider.
     */
    List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param);

    /**
     * Same seven parameters and return type as the method of this name in
     * IPatrolStatisticsServiceProvider.
     */
    List<SelfCommitRateAreaModel> collectGradeCaseSelfInfoByParentId(Long parentId, Integer areaLevel, Integer includeBelongType, Boolean cityLevel, Integer showType, Byte systemDeploymentSource, Integer isFcyth);

    /**
     * Returns the collected result as a String rather than a model list.
     */
    String collectGradeCaseSelfInfoByAreaId(Long areaId, Integer year, Boolean onlyThisLevel, Byte systemDeploymentSource, Integer isFcyth);

    ReformRateStatisticVo reformRateTotalData(RiskSolveRateSearchParam searchParam);

}
