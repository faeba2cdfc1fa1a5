package cn.belrilia.township.manage.provider.admin;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsAnnualIndicatorsParam;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.model.param.WorkFileHistoryPageParam;
import cn.belrilia.township.manage.model.vo.admin.AdminHomeData;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsAnnualIndicatorsVo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.AreaStaffingStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.EnterpriseRiskDistributionVo;
import cn.belrilia.township.manage.model.vo.admin.HomeSupervisionPatrolStatisticsData;
import cn.belrilia.township.manage.model.vo.admin.HomeSupervisionTownshipVo;
import cn.belrilia.township.manage.model.vo.admin.SelfCommitRateAreaModel;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticsTotalVo;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticslVo;
import cn.belrilia.township.manage.model.vo.admin.WorkFileHistoryStorageProgressVo;
import cn.belrilia.township.manage.model.vo.admin.WorkFileHistoryVo;

import java.util.List;
import java.util.Map;

/**
 * 功能描述:
 * <p>
 * 巡查统计service
 *
 */
public interface IPatrolStatisticsServiceProvider {

    /**
     * 功能描述:
     * <p>
     * 巡查统计列表
     *
     */
    JqGridData<AdminPatrolStatisticsVo> getPatrolStatisticsList(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 街道巡查统计列表
     *
     */
    JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 街道巡查统计列表 --入参就是置空的，不筛除空数据
     *
     */
    JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 巡查统计合计
     *
     */
    AdminPatrolStatisticsVo getPatrolStatisticsTotal(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 企业应责任数、已完成巡查数、 巡查完成率(合计、明细)
     *
     */
    StreetCompanyStatisticsTotalVo getStreetCompanyStatisticsTotal(StreetCompanyStatisticsParam param);

    /**
     * Paged detail rows; getStreetCompanyStatisticsTotal gives the matching totals for the same
     * param.
     */
    JqGridData<StreetCompanyStatisticslVo> getStreetCompanyStatisticsList(StreetCompanyStatisticsParam param);

    /**
     * Staff count for the area passed as ownedArea, returned inside an AdminPatrolStatisticsVo.
     */
    AdminPatrolStatisticsVo getStreetStaffNum(Long ownedArea);

    /**
     * 功能描述:
     * <p>
     * 省巡查统计可视化-风险整改
     *
     */
    List<AdminPatrolStatisticsVo> getRectificationForVisualization(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 省巡查统计可视化-巡查完成率
     *
     */
    List<AdminPatrolStatisticsVo> getPatrolRateForVisualization(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    /**
     * 功能描述:
     * <p>
     * 主要年度指标巡查覆盖率
     *
     */
    List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolRateForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam adminPatrolStatisticsParam);


    /**
     * 功能描述:
     * <p>
     * 企业风险分布
     *
     */
    EnterpriseRiskDistributionVo getEnterpriseRiskDistribution(AdminPatrolStatisticsParam adminPatrolStatisticsParam);


    /**
     * 功能描述:
     * <p>
     * 根据公司ID，获取 最近巡查日期
     */
    String getLastPatrolDateByCid(Long companyId);

    /**
     * 功能描述:
     * <p>
     * 根据公司ID，获取 当年巡查是否已完成
     */
    Boolean isFinishedCurrYearPatrol(Long companyId);

    /**
     * 功能描述:
     * <p>
     * 根据areaId,获取  未主动巡查企业数量
     */
    int getUnPatrolCompanyNum(Long areaId, Integer year);

    /**
     * 功能描述:
     * <p>
     * 根据areaPid", 根据街道区域ID，获取:areaId,  未巡查企业数量
     */
    Map getUnPatrolCompanyNumByAreaPid(Long areaPid, Integer areaLevel);

    /**
     * year is a primitive int and cannot be null, while areaLevel and isCurrent can.
     */
    HomeSupervisionTownshipVo getHomeTownship(Long areaId, Integer areaLevel, Boolean isCurrent, int year);

    /**
     * systemDeploymentSource is a Byte code passed through as-is; the allowed values are defined by
     * the implementation, not here.
     */
    List<AreaStaffingStatisticsVo> getAreaStaffingData(Long areaId, Integer areaLevel, Byte systemDeploymentSource);

    /**
     * Unlike getUnPatrolCompanyNum, this variant also takes a belongType and returns an
     * AdminHomeData bundle instead of a bare count.
     */
    AdminHomeData getUnPatrolCompanyNum2(Long areaId, int year, Integer belongType);

    /**
     * isFcyth is an Integer flag, not a Boolean, so null, 0 and 1 are distinct inputs.
     */
    AdminPatrolStatisticsVo getCompanyNumDataForHome(Long areaId, Integer areaLevel,Boolean isCurrent,Integer isFcyth);

    /**
     * The addWorkFile methods take no arguments and return nothing, so they work only from stored
     * state; running them writes data and is not a read-only call.
     */
    void addWorkFile();

    void addWorkFileForProvince();

    void addWorkFileForCity();

    void addWorkFileForArea();

    /**
     * Street level is the lowest of the province, city, area and street work-file builders.
     */
    void addWorkFileForStreet();

    WorkFileHistoryVo getTotal(WorkFileHistoryPageParam pageParam);

    List<WorkFileHistoryVo> getList(WorkFileHistoryPageParam pageParam);

    AdminPatrolStatisticsVo getPatrolCoverData(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam adminPatrolStatisticsParam);

    /**
     * Reports how far the work-file generation has got; delProgress clears that state.
     */
    WorkFileHistoryStorageProgressVo getWorkFileStorageProgress();

    /**
     * Deletes stored progress; calling it during a running generation leaves
     * getWorkFileStorageProgress without that progress.
     */
    void delProgress();

    /**
     * belongType and isFcyth narrow the home-page counts; a null belongType is passed on unchanged.
     */
    AdminPatrolStatisticsVo countCompanyNumForHome(Long areaId, Integer areaLevel, Integer belongType, Integer isFcyth);

    List<HomeSupervisionPatrolStatisticsData> listStreetCompanyPatrolStatisticsForHome(Long areaId, Integer areaLevel, Integer belongType, Integer isFcyth);

    /**
     * 功能描述: 获取分级检查指标， 合计数据 & 分类检查数据
     */
    List<SelfCommitRateAreaModel> collectGradeCaseSelfInfoByParentId(Long parentId, Integer areaLevel, Integer includeBelongType, Boolean cityLevel, Integer showType, Byte systemDeploymentSource, Integer isFcyth);


}
