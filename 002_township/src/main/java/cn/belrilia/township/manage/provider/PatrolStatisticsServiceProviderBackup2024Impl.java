/*
 * Exposes patrol statistics queries as a Dubbo service, mostly by passing each call unchanged to
 * ITmPatrolInfoBackup2024Service and returning its result. collectGradeCaseSelfInfoByParentId is
 * the only method that does more. It turns loose arguments into a SelfCommitRateSearchParam, sets
 * its scope flags from showType, and then delegates. All state is the injected collaborators, so
 * calls need no particular order.
 */
package cn.belrilia.township.manage.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.converter.TownshipPatrolInfoConverter;
import cn.belrilia.township.manage.dao.dynamic.bigdata.CompanyMapper;
import cn.belrilia.township.manage.model.ReformRateStatisticVo;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsBackup20241231Param;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.RiskSolveRateSearchParam;
import cn.belrilia.township.manage.model.param.SelfCommitRateSearchParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsBackup20241231Vo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.SelfCommitRateAreaModel;
import cn.belrilia.township.manage.provider.admin.IPatrolStatisticsServiceBackup2024Provider;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoBackup2024Service;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

@DubboService
@RequiredArgsConstructor
public class PatrolStatisticsServiceProviderBackup2024Impl implements IPatrolStatisticsServiceBackup2024Provider {

    /**
     * The final fields are set through the Lombok-generated constructor, so they are available
     * from construction onward.
     */
    private final ITmPatrolInfoBackup2024Service tmPatrolInfoService;

    /**
     * Field-injected by Spring after construction, unlike the final fields, so it is not set while
     * the constructor runs.
     */
    @Autowired
    private CompanyMapper companyMapper;

    private final TownshipPatrolInfoConverter patrolInfoConverter;

    /**
     * 获取巡查统计数据
     */
    @Override
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param) {
        // Returns the service's grid-shaped page of rows as is, with no filtering or mapping here.
        return tmPatrolInfoService.getPatrolStatisticsList(param);
    }

    @Override
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param) {
        return tmPatrolInfoService.getStreetAreaPatrolStatisticsList(param);
    }

    @Override
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsBackup20241231Param param) {
        // Same delegation as the street-area list, but routed to the service's separate ExNull
        // query.
        return tmPatrolInfoService.getStreetAreaPatrolStatisticsListExNull(param);
    }

    /**
     * 获取巡查统计总计
     */
    @Override
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotal(AdminPatrolStatisticsBackup20241231Param param) {
        // Returns a single summary row, not a page, for the same parameter type used by the list
        // methods.
        return tmPatrolInfoService.getPatrolStatisticsTotal(param);
    }

    @Override
    public AreaModel getAreaById(Long areaId) {
        return tmPatrolInfoService.getAreaById(areaId);
    }

    @Override
    public AdminPatrolStatisticsBackup20241231Vo getPatrolCoverData(AdminPatrolStatisticsBackup20241231Param param) {
        return tmPatrolInfoService.getPatrolCoverData(param);
    }

    @Override
    public List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param) {
        return tmPatrolInfoService.getStreetsPatrolCoverData(param);
    }

    public List<SelfCommitRateAreaModel> collectGradeCaseSelfInfoByParentId(Long parentId, Integer areaLevel, Integer includeBelongType, Boolean cityLevel, Integer showType,Byte systemDeploymentSource, Integer isFcyth) {
        if (parentId == null) {
            return new ArrayList<>();
        }
        SelfCommitRateSearchParam param = new SelfCommitRateSearchParam();
        param.setAreaId(parentId);
        param.setAreaLevel(areaLevel);
        param.setCityLevel(cityLevel);
        param.setIncludeBelongType(includeBelongType);
        param.setSystemDeploymentSource(systemDeploymentSource);
        param.setIsFcyth(isFcyth);
        // The null check is required because comparing the Integer with 1 unboxes it and would
        // throw on null. Value 1 sets allStreets, 2 sets allAreas, and any other value sets
        // neither.
        if (showType != null) {
            if (showType == 1) {
                param.setAllStreets(true);
            }
            if (showType == 2) {
                param.setAllAreas(true);
            }
        }
        return tmPatrolInfoService.collectGradeCaseSelfInfo(param);

    }

    /**
     * 获取案件分级统计结果
     *
     * @param areaId 行政区域id
     * @param year   需要处理的年份
     * @return 分级结果
     */
    @Override
    public String collectGradeCaseSelfInfoByAreaId(Long areaId, Integer year, Boolean onlyThislevel, Byte systemDeploymentSource, Integer isFcyth) {
        // Passes the year and both flags through unchanged, and returns the service's grading
        // result as a String.
        return tmPatrolInfoService.collectGradeCaseSelfInfoByAreaId(areaId, year, onlyThislevel,systemDeploymentSource, isFcyth);
    }

    @Override
    public ReformRateStatisticVo reformRateTotalData(RiskSolveRateSearchParam param) {
        // Delegates the rectification-rate totals query unchanged.
        return tmPatrolInfoService.reformRateTotalData(param);
    }
}
