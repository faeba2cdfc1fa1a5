/*
 * Declares the patrol statistics operations over TmPatrolInfo on top of IService's generic data
 * access. The home service provider calls it for company counts and area staff figures. The
 * queries return area totals as one AdminPatrolStatisticsVo, per-area rows as lists, tables as
 * paged JqGridData, per-company values keyed by a Long cid or company id, and dashboard data.
 * getPatrolCompanyNum and getUnPatrolCompanyNum are overloaded: one form returns an int from area
 * id, year and belong type, the other a StreetCompanyStatisticsTotalVo from a CompanyListParam.
 */
package cn.belrilia.township.manage.service.manage;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.framework.mybatisPlus.service.IService;
import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaModel;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsAnnualIndicatorsParam;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.CompanyListParam;
import cn.belrilia.township.manage.model.param.PatrolInfoCurrencyStatisticsParam;
import cn.belrilia.township.manage.model.param.PatrolRecordParam;
import cn.belrilia.township.manage.model.param.SelfCommitRateSearchParam;
import cn.belrilia.township.manage.model.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.PatrolNumVo;
import cn.belrilia.township.manage.model.vo.PatrolRecordVo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsAnnualIndicatorsVo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.AreaStaffingStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.EnterpriseRiskDistributionVo;
import cn.belrilia.township.manage.model.vo.admin.OverdueNotAcceptedStatistiicsVo;
import cn.belrilia.township.manage.model.vo.admin.SelfCommitRateAreaModel;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticsTotalVo;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticslVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolIndexDataVo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 巡查信息服务类
 * </p>
 *
 */
public interface ITmPatrolInfoService extends IService<TmPatrolInfo> {

    /**
     * 查询区县－街镇列表 巡查列表（含最后巡查时间，不含清单）
     * @param param 查询条件
     * @return 列表
     */
    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithLastTime(AdminPatrolStatisticsParam param);

    /**
     * 查询区县－街镇列表 巡查列表（含最后巡查时间，不含清单）汇总结果
     * @param param 查询条件
     * @return 列表
     */
    public Date getPatrolStatisticsTotalWithLastTime(AdminPatrolStatisticsParam param);

    /**
     * 查询指定级别的巡查次数
     */
    List<PatrolNumVo> listPatrolNum(Long cid);

    /**
     * 查询必要信息
     * @param param 传入参数
     * @return 集合
     */
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalBySingleThread(AdminPatrolStatisticsParam param);
    /**
     * Returns one rate as a String for the whole query; the map method below gives such a value
     * per Long key from the same parameter type.
     */
    public String getSelfInspectionRate(AdminPatrolStatisticsParam param);
    public Map<Long,String> getSelfInspectionRateMap(AdminPatrolStatisticsParam param);

    /**
     * Uses the same parameter as the rate methods, but each Long key maps to a
     * GradeV3CollectAreaModel instead of a String.
     */
    Map<Long, GradeV3CollectAreaModel> getStreetGradeCaseSelfInfo(AdminPatrolStatisticsParam param);

    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithIRCompany(AdminPatrolStatisticsParam param);


    /**
     * The home provider calls this and countCompanyNumForHome with the same param. It reads only
     * getAllCompanyNum from this result and only getAllLT4AreaCompanyNum from the other, so those
     * two fields must be filled.
     */
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithCompany(AdminPatrolStatisticsParam param);

    /**
     * 查询首页巡查数据
     * @param adminPatrolStatisticsParam
     * @return
     */
    AdminPatrolStatisticsVo countCompanyNumForHome( AdminPatrolStatisticsParam adminPatrolStatisticsParam);
    /**
     * Lists rows from a PatrolInfoCurrencyStatisticsParam; getOverdueNotAcceptedNumMap takes the
     * same parameter but keys each row by Long.
     */
    public List<OverdueNotAcceptedStatistiicsVo> getOverdueNotAcceptedNum(PatrolInfoCurrencyStatisticsParam param);
    /**
     * Returns its total as one AdminPatrolStatisticsVo, like the other Total queries in this
     * interface.
     */
    public AdminPatrolStatisticsVo getHasStaffingStreetTotalNum(AdminPatrolStatisticsParam param);

    public Map<Long,OverdueNotAcceptedStatistiicsVo> getOverdueNotAcceptedNumMap(PatrolInfoCurrencyStatisticsParam param);

    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithRisk(AdminPatrolStatisticsParam param);

    /**
     * The Total forms return one vo for the whole query, while the matching ListWith methods
     * return a list of the same vo type.
     */
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithRectificationRate(AdminPatrolStatisticsParam param);

    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsParam param);

    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithArea(AdminPatrolStatisticsParam param);

    /**
     * Annual-indicator form of getPatrolStatisticsListWithArea, with its own parameter and row
     * types.
     */
    public List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolStatisticsListWithAreaForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam param);

    /**
     * Street-level counterpart of getPatrolStatisticsListWithArea, with the same parameter and row
     * types.
     */
    public List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithArea(AdminPatrolStatisticsParam param);


    /**
     * Visualization queries take the same parameter type as the list methods and return a plain
     * list, not a paged JqGridData.
     */
    public List<AdminPatrolStatisticsVo> getRectificationForVisualization(AdminPatrolStatisticsParam p);

    public List<AdminPatrolStatisticsVo> getPatrolRateForVisualization(AdminPatrolStatisticsParam p);

    /**
     * Annual-indicator counterpart of getPatrolRateForVisualization, with its own parameter and
     * row types.
     */
    public List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolRateForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam p);

    /**
     * Returns a bare Integer count rather than a vo.
     */
    public Integer getPatrolStatisticsTotalWithOverdueNotAcceptedRisk(AdminPatrolStatisticsParam param);

    StreetCompanyStatisticsTotalVo getStreetCompanyStatisticsTotal(StreetCompanyStatisticsParam param);

    /**
     * Paged form; getStreetCompanyStatisticsListCache takes the same parameter but returns a plain
     * list.
     */
    JqGridData<StreetCompanyStatisticslVo> getStreetCompanyStatisticsList(StreetCompanyStatisticsParam param);

    List<StreetCompanyStatisticslVo> getStreetCompanyStatisticsListCache(StreetCompanyStatisticsParam param);

    /**
     * 查询巡查的有效次数
     * @param cid
     * @return
     */
    Integer getPatrolNumByYear(Long cid);
    /**
     * 查询巡查任务列表
     */
    List<PatrolRecordVo> listPatrolRecord(PatrolRecordParam param) ;

    /**
     * 查询区域巡查的企业个数
     * @param cid
     * @return
     */
    Integer getPatrolTotalNum(Long cid);

    /**
     * 获取最后一次巡查信息
     * @param companyId
     * @return
     */
    TmPatrolInfo getOrAddLastPatrol(Long companyId);

    /**
     * 根据区划编码和时间查询巡查信息
     * @param cid
     * @return
     */
    TmPatrolInfo getOrAddLastPatrolWithAreaAndYear(Long cid);

    /**
     * 查询区划巡查企业排名
     * @param areaId
     * @param year
     * @return
     */
    int getPatrolCompanyNum(Long areaId, Integer year, Integer belongType);

    /**
     * 查询街镇巡查企业排名
     * @param param
     * @return
     */
    StreetCompanyStatisticsTotalVo getPatrolCompanyNum(CompanyListParam param);

    /**
     * 查询区划未巡查企业排名
     * @param areaId
     * @param year
     * @return
     */
    int getUnPatrolCompanyNum(Long areaId, Integer year, Integer belongType);

    /**
     * 查询街镇未巡查企业排名
     * @param param
     * @return
     */
    StreetCompanyStatisticsTotalVo getUnPatrolCompanyNum(CompanyListParam param);

    /**
     * 查询区划未巡查企业排名
     * @param areaId
     * @param year
     * @return
     */
    HomeData getUnPatrolCompanyNum2(Long areaId, Integer year, Integer belongType);

    /**
     * 计算子区域未巡查数量
     *
     * @param areaId 父级编码
     * @param areaLevel 区域等级
     * @return 子区域未巡查数量
     */
    Map getUnPatrolCompanyNumByAreaPid(Long areaId, Integer areaLevel);

    /**
     * 查询区县－街镇列表 巡查列表（不含最后巡查时间，含清单）
     * @param param 查询条件
     * @return 列表
     */
    public JqGridData<AdminPatrolStatisticsVo> getPatrolStatisticsList(AdminPatrolStatisticsParam param);


    /**
     * 查询区县－街镇列表 巡查列表（不含最后巡查时间，含清单）
     * @param param 查询条件
     * @return 列表
     */
    public JqGridData<AdminPatrolStatisticsVo> getSubAreaPatrolStatisticsList(AdminPatrolStatisticsParam param);



    /**
     * 查询区县－街镇列表 巡查列表（不含最后巡查时间，含清单）
     * @param param 查询条件
     * @return 列表
     */
    public JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsParam param);

    /**
     * ExNull variant of getStreetAreaPatrolStatisticsList, with the same parameter and paged
     * return type.
     */
    public JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsParam param);

    /**
     * 查询区县－街镇列表 巡查列表（不含最后巡查时间，含清单）汇总结果
     * @param param 查询条件
     * @return 列表
     */
    public AdminPatrolStatisticsVo getPatrolStatisticsTotal(AdminPatrolStatisticsParam param);


    /**
     * 查询巡查时间
     */
    public Long getLastPatrol(Long cid,int year);


    /**
     * 查询最新的巡查时间
     * @param userId
     * @return
     */
    public Date getLastPatrolDate(Long userId);

    /**
     * 查询企业的最新的巡查时间
     * @param cid
     * @return
     */
    Date getLastPatrolDateByCid(Long cid);


    /**
     * 查询个区检查时间
     */
    public Date getLastPatrolDateByAreaId(Long areaId);

    /**
     * 查询地图上的指标
     * @param companyId
     * @return
     */
    List<CompanyPatrolIndexDataVo> getCompanyPatrolIndexData(Long companyId);

    /**
     * 查询地图上的指标
     * @param cid
     * @param areaId
     * @param areaLevel
     * @return
     */
    List<CompanyPatrolIndexDataVo> getCompanyPatrolAreaIndexData(Long cid, Long areaId, Integer areaLevel);

    /**
     * 查询街镇 总从业和人员超时情况
     * @return
     */
    public AdminPatrolStatisticsVo getStreetStaffNum(Long areaId);

    /**
     * Answers for a single company id with a boxed Boolean rather than a count.
     */
    Boolean isFinishedCurrYearPatrol(Long cid);

    /**
     * 查询区域企业人员配置情况
     * @param areaId 编码
     * @param sourceType 来源
     * @return
     */
    List<AreaStaffingStatisticsVo> getAreaStaffingData(Long areaId, Integer areaLevel, Byte sourceType);

    /**
     * 风险分布
     * @param param 编码
     * @return
     */
    EnterpriseRiskDistributionVo getEnterpriseRiskDistribution(AdminPatrolStatisticsParam param);
    /**
     * 查询区县－街镇列表 巡查列表（含清单）
     * @param param 查询条件
     * @return 列表
     */
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithPatroledCompany(AdminPatrolStatisticsParam param);

    /**
     * 查询巡查数据结果(巡查每日大屏数据----巡查频率等)
     * @param param
     * @return
     */
    AdminPatrolStatisticsVo getPatrolCoverData(AdminPatrolStatisticsParam param);

    /**
     * 查询各街道下巡查数据结果(巡查每日大屏数据----巡查覆盖率等)
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param);

    /**
     * Uses the same SelfCommitRateSearchParam and SelfCommitRateAreaModel types as the same-named
     * method in the 2024 backup service.
     */
    List<SelfCommitRateAreaModel> collectGradeCaseSelfInfo(SelfCommitRateSearchParam selfCommitRateSearchParam);

    /**
     * Returns one Date for a source type passed as a raw Integer.
     */
    Date getLastAcquisitionDateBySourceType(Integer value);
}
