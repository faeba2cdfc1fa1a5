/*
 * Declares the admin statistics operations: paged board lists and totals, street-level company
 * statistics, visualization and annual-indicator series, per-company patrol status, home-page
 * counts, and work-file history. Callers pick an operation and pass a param object or an area id
 * plus area level; most return VOs, and JqGridData wraps the paged lists. The work-file operations
 * form one group: the addWorkFile variants produce records, while getTotal and getList read them
 * back with the same WorkFileHistoryPageParam. Progress of that storage is exposed by
 * getWorkFileStorageProgress and cleared by delProgress.
 */
package cn.belrilia.township.manage.provider.admin;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.township.manage.param.AdminPatrolStatisticsAnnualIndicatorsParam;
import cn.belrilia.township.manage.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.param.WorkFileHistoryPageParam;
import cn.belrilia.township.manage.vo.admin.AdminHomeData;
import cn.belrilia.township.manage.vo.admin.AdminPatrolStatisticsAnnualIndicatorsVo;
import cn.belrilia.township.manage.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.vo.admin.AreaStaffingStatisticsVo;
import cn.belrilia.township.manage.vo.admin.EnterpriseRiskDistributionVo;
import cn.belrilia.township.manage.vo.admin.HomeSupervisionPatrolStatisticsData;
import cn.belrilia.township.manage.vo.admin.HomeSupervisionTownshipVo;
import cn.belrilia.township.manage.vo.admin.SelfCommitRateAreaModel;
import cn.belrilia.township.manage.vo.admin.StreetCompanyStatisticsTotalVo;
import cn.belrilia.township.manage.vo.admin.StreetCompanyStatisticslVo;
import cn.belrilia.township.manage.vo.admin.WorkFileHistoryStorageProgressVo;
import cn.belrilia.township.manage.vo.admin.WorkFileHistoryVo;

import java.util.List;
import java.util.Map;

/**
 * Statistics for admin boards, home pages, visualizations and work-file history, keyed mostly by
 * area id and area level.
 */
public interface IPatrolStatisticsServiceProvider {

    /**
     * These four board methods share AdminPatrolStatisticsParam: three return paged
     * AdminPatrolStatisticsVo rows and the last returns one summary row.
     */
    JqGridData<AdminPatrolStatisticsVo> getPatrolStatisticsList(AdminPatrolStatisticsParam param); //  企业看板 企业名单

    JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsParam param);//  企业看板 区域列表

    JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsParam param);//  企业看板 区域列表

    AdminPatrolStatisticsVo getPatrolStatisticsTotal(AdminPatrolStatisticsParam param); //  企业看板 头部

    StreetCompanyStatisticsTotalVo getStreetCompanyStatisticsTotal(StreetCompanyStatisticsParam param); // 街道底部统计

    JqGridData<StreetCompanyStatisticslVo> getStreetCompanyStatisticsList(StreetCompanyStatisticsParam param);// 街道底部统计

    AdminPatrolStatisticsVo getStreetStaffNum(Long areaId);//街道区域 专职管理人员数量

    List<AdminPatrolStatisticsVo> getRectificationForVisualization(AdminPatrolStatisticsParam param); //隐患整改情况（用于可视化）

    List<AdminPatrolStatisticsVo> getPatrolRateForVisualization(AdminPatrolStatisticsParam param); //自查自纠、依法督导完成率（用于可视化）

     List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolRateForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam param);//年度指标（用于地图）

    EnterpriseRiskDistributionVo getEnterpriseRiskDistribution(AdminPatrolStatisticsParam param); // 企业风险等级占比


    /**
     * Returns the date as a String, so callers get whatever format the implementation produces.
     */
    String getLastPatrolDateByCid(Long cid);

    Boolean isFinishedCurrYearPatrol(Long cid);//企业是否完成当年安全自查

    /**
     * Returns a primitive int, so an implementation cannot return null here;
     * getUnPatrolCompanyNum2 returns an AdminHomeData instead, which carries the unpatrolled
     * counts and can compute acceptRiskPercent.
     */
    int getUnPatrolCompanyNum(Long areaId, Integer statisticsYear);

    /**
     * The raw Map return leaves key and value types unchecked, so callers must cast entries
     * themselves.
     */
    Map getUnPatrolCompanyNumByAreaPid(Long areaPid, Integer areaLevel); //指标

    /**
     * The year is a primitive int and cannot be null, while isCurrent is a Boolean that can be.
     */
    HomeSupervisionTownshipVo getHomeTownship(Long areaId, Integer areaLevel, Boolean isCurrent, int year);

    List<AreaStaffingStatisticsVo> getAreaStaffingData(Long areaId, Integer areaLevel, Byte systemDeploymentSource);

    AdminHomeData getUnPatrolCompanyNum2(Long areaId, int statisticsYear, Integer belongType);

    /**
     * Takes isCurrent; countCompanyNumForHome takes belongType instead and also returns
     * AdminPatrolStatisticsVo.
     */
    AdminPatrolStatisticsVo getCompanyNumDataForHome(Long areaId, Integer areaLevel, Boolean isCurrent, Integer isFcyth);

    /**
     * These five methods take no arguments and return nothing, so their whole effect lies in what
     * the implementation stores.
     */
    void addWorkFile();

    void addWorkFileForProvince();

    void addWorkFileForCity();

    void addWorkFileForArea();

    void addWorkFileForStreet();

    WorkFileHistoryVo getTotal(WorkFileHistoryPageParam param);

    List<WorkFileHistoryVo> getList(WorkFileHistoryPageParam param);

    AdminPatrolStatisticsVo getPatrolCoverData(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param);

    /**
     * Reads progress of the work-file storage that the addWorkFile methods write; delProgress
     * clears it.
     */
    WorkFileHistoryStorageProgressVo getWorkFileStorageProgress();

    void delProgress();

    AdminPatrolStatisticsVo countCompanyNumForHome(Long areaId, Integer areaLevel,  Integer belongType, Integer isFcyth);

    List<HomeSupervisionPatrolStatisticsData> listStreetCompanyPatrolStatisticsForHome(Long areaId, Integer areaLevel, Integer belongType, Integer isFcyth);

    /**
     * Same signature as the method of this name in IPatrolStatisticsServiceBackup2024Provider.
     */
    List<SelfCommitRateAreaModel> collectGradeCaseSelfInfoByParentId(Long parentId, Integer areaLevel, Integer includeBelongType, Boolean cityLevel, Integer showType, Byte systemDeploymentSource, Integer isFcyth);
}
