/*
 * Declares MyBatis statements around TmPatrolInfo records and the companies and areas they are
 * counted by. Statistics queries take AdminPatrolStatisticsParam,
 * PatrolInfoCurrencyStatisticsParam, StreetCompanyStatisticsParam or CompanyListParam objects.
 * Company lookups and changes take a cid or area ids as named @Param values. The update and add
 * methods each return void, so their order rests with the caller. Three methods use @MapKey to
 * return maps keyed by areaId.
 */
package cn.belrilia.township.manage.dao.manager;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.ChangeCompanyParam;
import cn.belrilia.township.manage.model.param.ChangeLngAngLatParam;
import cn.belrilia.township.manage.model.param.CompanyListParam;
import cn.belrilia.township.manage.model.param.PatrolInfoCurrencyStatisticsParam;
import cn.belrilia.township.manage.model.param.PatrolRecordParam;
import cn.belrilia.township.manage.model.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.model.vo.CompanyInfoVo;
import cn.belrilia.township.manage.model.vo.CompanyListVo;
import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.PatrolNumVo;
import cn.belrilia.township.manage.model.vo.PatrolRecordVo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.AreaStaffingStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.EnterpriseRiskDistributionVo;
import cn.belrilia.township.manage.model.vo.admin.EnterpriseRiskNumVo;
import cn.belrilia.township.manage.model.vo.admin.OverdueNotAcceptedStatistiicsVo;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticsTotalVo;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticslVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolIndexDataVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Param;

public interface TmPatrolInfoBackupMapper extends BaseMapper<TmPatrolInfo> {
    /**
     * 批量查询巡查信息
     *
     * @param cid : 单位ID
     * @return ： 返回结果
     */
    List<PatrolNumVo> selectBatchPatrolNum(@Param("cid") Long cid);

    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithArea(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithRisk(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithRisk(AdminPatrolStatisticsParam param);

    /**
     * Single-object counterpart of the list queries on the same parameter type; if the statement
     * yields several rows MyBatis throws instead of picking one.
     */
    AdminPatrolStatisticsVo getPatrolStatisticsTotalWithRisk(AdminPatrolStatisticsParam param);

    List<OverdueNotAcceptedStatistiicsVo> getOverdueNotAcceptedNum(PatrolInfoCurrencyStatisticsParam param);

    List<OverdueNotAcceptedStatistiicsVo> getUnitOverdueNotAcceptedtNum(PatrolInfoCurrencyStatisticsParam param);

    List<OverdueNotAcceptedStatistiicsVo> getStreetOverdueNotAcceptedNum(PatrolInfoCurrencyStatisticsParam param);

    /**
     * Keyed by each row's areaId; getHasStaffingAreaNumTotal takes the same two arguments but
     * returns one AreaStaffingStatisticsVo.
     */
    @MapKey("areaId")
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingAreaNum(@Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);

    @MapKey("areaId")
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNum(@Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);

    AreaStaffingStatisticsVo getHasStaffingAreaNumTotal(@Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);

    StreetCompanyStatisticsTotalVo getStreetCompanyStatisticsTotal(StreetCompanyStatisticsParam param);

    List<StreetCompanyStatisticslVo> getStreetCompanyStatisticsList(StreetCompanyStatisticsParam param);

    List<PatrolRecordVo> selectBatchPatrolRecord(@Param("param") PatrolRecordParam param);

    List<CompanyListVo> selectBatchCompanyByArea(@Param("param") CompanyListParam param);

    /**
     * Takes the same CompanyListParam as selectBatchCompanyByArea but returns only a Long, while
     * the next method returns a HomeData for that input.
     */
    Long selectBatchCompanyByArea_COUNT(@Param("param") CompanyListParam param);

    HomeData selectBatchCompanyByArea_COUNT2(@Param("param") CompanyListParam param);

    StreetCompanyStatisticsTotalVo getPatrolCompanyNum(@Param("param") CompanyListParam param);

    StreetCompanyStatisticsTotalVo getUnPatrolCompanyNum(@Param("param") CompanyListParam param);

    /**
     * 批量查询单位巡查信息
     *
     * @param userId : 用户ID
     * @param areaId
     * @param year
     * @return ： 返回结果
     */
    List<Long> selectBatchCompanyIdWithPatrol(@Param("userId") Long userId, @Param("areaId") Long areaId, @Param("year") Integer year);

    /**
     * 云数据开关
     *
     * @param areaId
     * @return
     */
    List<Long> selectBatchCidWithPortrait(@Param("areaId") Long areaId);

    /**
     * 查询各企业执法预警开关
     *
     * @param areaId
     * @param warningStatus
     * @return
     */
    List<Long> listCompanyIdForWarning(@Param("areaId") Long areaId, @Param("warningStatus") Integer warningStatus);

    CompanyInfoVo selectCompanyInfo(@Param("id") Long id);

    /**
     * 企业转育，挂牌
     *
     * @param beforeAreaId
     * @param afterAreaId
     * @return
     */
    Integer countByCityId(@Param("beforeAreaId") Long beforeAreaId, @Param("afterAreaId") Long afterAreaId);

    /**
     * 乡内企业转育、挂牌
     *
     * @param beforeAreaId
     * @param afterAreaId
     * @return
     */
    Integer countByAreaId(@Param("beforeAreaId") Long beforeAreaId, @Param("afterAreaId") Long afterAreaId);

    /**
     * Returns void, so a caller cannot tell from here whether any row matched.
     */
    void updateCompanyInfo(@Param("param") ChangeCompanyParam param);

    /**
     * The boxed Integer return is null when no row matches.
     */
    Integer getCompanyStopTypeByCid(@Param("cid") Long cid, @Param("source") Integer source);

    void addCompanyChangeRecord(@Param("id") Long id, @Param("resource") Integer resource,
                                @Param("businessId") Long businessId, @Param("cid") Long cid, @Param("type") Integer type,
                                @Param("beforeAreaId") Long beforeAreaId, @Param("afterAreaId") Long afterAreaId,
                                @Param("beforeBusinessState") Integer beforeBusinessState, @Param("afterBusinessState") Integer afterBusinessState);

    /**
     * Takes the same ChangeLngAngLatParam as updateCompanyLngAndLat plus a resource code.
     */
    void addLngChangeRecord(@Param("param") ChangeLngAngLatParam param, @Param("resource") Integer resource);

    void updateCompanyLngAndLat(@Param("param") ChangeLngAngLatParam param);

    void updateCompanySupervise(@Param("cid") Long cid, @Param("stopType") Integer stopType);

    /**
     * 单位总巡查次数
     *
     * @param cid
     * @return
     */
    Integer countPatrolNumByCid(@Param("cid") Long cid);

    /**
     * 单位去年最后巡查时间
     *
     * @param cid
     * @param year
     * @return
     */
    Long getLastPatrol(@Param("cid") Long cid, @Param("year") int year);

    /**
     * Same result type as getCompanyPatrolAreaIndexData, which adds areaId and areaLevel
     * arguments.
     */
    List<CompanyPatrolIndexDataVo> getCompanyPatrolIndexData(@Param("cid") Long cid);

    List<CompanyPatrolIndexDataVo> getCompanyPatrolAreaIndexData(@Param("cid") Long cid, @Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);

    /**
     * 获取乡镇内的网格数和街道数据
     *
     * @param areaId
     * @return
     */
    AdminPatrolStatisticsVo getStreetStaffNum(Long areaId);

    /**
     * Primitive int return: if the statement yields no row or a null value, MyBatis throws a
     * BindingException instead of returning 0.
     */
    int getFinishedFinishedCurrYearPatrol(@Param("cid") Long cid);

    /**
     * Raw Map keyed by areaId; the value type comes from the statement's result mapping, so
     * callers get no compile-time type and must cast.
     */
    @MapKey("areaId")
    Map getUnPatrolCompanyNumByAreaPid(@Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);

    AdminPatrolStatisticsVo getPatrolStatisticsTotalWithIRCompany(AdminPatrolStatisticsParam param);

    AdminPatrolStatisticsVo getPatrolStatisticsTotalWithCompany(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithCompany(AdminPatrolStatisticsParam param);

    /**
     * Returns a single AdminPatrolStatisticsVo despite the List in its name, so a statement
     * yielding several rows makes MyBatis throw.
     */
    AdminPatrolStatisticsVo getPatrolStatisticsListWithPatroledCompany(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getStreetsPatrolStatisticsListWithCompany(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getStreetsPatrolStatisticsListWithPatrolledCompany(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithStreetCompany(AdminPatrolStatisticsParam param);

    List<EnterpriseRiskNumVo> getEnterpriseRiskDistribution(AdminPatrolStatisticsParam param);

    /**
     * Returns one EnterpriseRiskDistributionVo for the parameter that
     * getEnterpriseRiskDistribution turns into a list of EnterpriseRiskNumVo.
     */
    EnterpriseRiskDistributionVo getEnterpriseRiskDistribution2(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithLastTime(AdminPatrolStatisticsParam param);

    /**
     * This and getHistoryAreaByAreaId each take one unannotated Long, usable under any placeholder
     * name, and return AreaModel from separate statements.
     */
    AreaModel getAreaByAreaId(Long areaId);

    AreaModel getHistoryAreaByAreaId(Long areaId);
}
