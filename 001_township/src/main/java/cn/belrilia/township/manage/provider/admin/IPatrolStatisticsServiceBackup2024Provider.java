package cn.belrilia.township.manage.provider.admin;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.model.ReformRateStatisticVo;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsBackup20241231Param;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.RiskSolveRateSearchParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsBackup20241231Vo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.SelfCommitRateAreaModel;

import java.util.List;

/**
 * 功能描述:
 * <p>
 * 巡查统计service
 *
 */
public interface IPatrolStatisticsServiceBackup2024Provider {

    /**
     * 功能描述:
     * <p>
     * 巡查统计列表
     *
     */
    JqGridData<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 街道巡查统计列表
     *
     */
    JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 街道巡查统计列表 --入参就是置空的，不筛除空数据
     *
     */
    JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsBackup20241231Param adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 巡查统计合计
     *
     */
    AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotal(AdminPatrolStatisticsBackup20241231Param adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 查询区域信息
     *
     */
    AreaModel getAreaById(Long areaId);

    /**
     * 功能描述:
     * <p>
     * 巡查企业覆盖率
     *
     */
    AdminPatrolStatisticsBackup20241231Vo getPatrolCoverData(AdminPatrolStatisticsBackup20241231Param adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 巡查企业覆盖率
     *
     */
    List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    /**
     * Same parameters as the same-named method on IPatrolStatisticsServiceProvider; arguments are
     * positional, so check the order against the call site.
     */
    List<SelfCommitRateAreaModel> collectGradeCaseSelfInfoByParentId(Long parentId, Integer areaLevel, Integer includeBelongType, Boolean cityLevel, Integer showType, Byte systemDeploymentSource, Integer isFcyth);

    /**
     * Returns the grade-case self-check figures for one area as a String rather than a model, so
     * callers parse the result themselves.
     */
    String collectGradeCaseSelfInfoByAreaId(Long areaId, Integer year, Boolean onlyThisLevel, Byte systemDeploymentSource, Integer isFcyth);

    /**
     * 功能描述:
     * <p>
     * 行业主管部门--合并安委会--风险整改的统计数据
     */
    ReformRateStatisticVo reformRateTotalData(RiskSolveRateSearchParam riskSolveRateSearchParam);
}
