/*
 * Declares MyBatis read and write operations for patrol records, the companies they cover and
 * per-area statistics, on top of the generic BaseMapper for TmPatrolInfo. Each method is bound by
 * its name to a mapped statement holding the SQL, so renaming a method or an @Param name needs the
 * same change in that statement. Many statistics queries come in pairs that take the same
 * parameter object, one unprefixed and one prefixed Street, and some have AnnualIndicators
 * variants with their own parameter and result types. Methods returning a single object expect at
 * most one row, and MyBatis raises an error when more come back.
 */
package cn.belrilia.township.manage.dao.manager;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsAnnualIndicatorsParam;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.ChangeCompanyParam;
import cn.belrilia.township.manage.model.param.ChangeLngAngLatParam;
import cn.belrilia.township.manage.model.param.CompanyListParam;
import cn.belrilia.township.manage.model.param.PatrolInfoCurrencyStatisticsParam;
import cn.belrilia.township.manage.model.param.PatrolRecordParam;
import cn.belrilia.township.manage.model.param.SelfCommitRateSearchParam;
import cn.belrilia.township.manage.model.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.model.vo.CompanyInfoVo;
import cn.belrilia.township.manage.model.vo.CompanyListVo;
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

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Param;

/**
 * @Entity cn.belrilia.township.manage.entity.manage.TmPatrolInfo
 */
public interface TmPatrolInfoMapper extends BaseMapper<TmPatrolInfo> {

    /**
     * Returns one PatrolNumVo per result row for the given cid; the statement reads the argument
     * under the name cid.
     */
    List<PatrolNumVo> selectBatchPatrolNum(@Param("cid") Long cid);

    /**
     * 高新区具体巡查检查统计，这里是根据所属片区进行统计的
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithArea(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolStatisticsListWithAreaForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam param);


    /**
     * 高新区街道片区具体巡检统计 根据巡查地址对应单位所属片区统计
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithArea(AdminPatrolStatisticsParam param);

    /**
     * 高新区风险统计，这里统计的问题是根据其巡检的单位 所属风险等级进行
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithRisk(AdminPatrolStatisticsParam param);

    /**
     * 街道风险统计根据其巡检单位风险等级统计
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithRisk(AdminPatrolStatisticsParam param);

    /**
     * 高新区，覆盖待检查、待整改逾期未录入数量、逾期未录入统计
     *
     * @param param
     * @return
     */
    List<OverdueNotAcceptedStatistiicsVo> getOverdueNotAcceptedNum(PatrolInfoCurrencyStatisticsParam param);


    /**
     * 单位端巡检逾期未录入统计
     *
     * @param currencyStatisticsParam
     * @return
     */
    List<OverdueNotAcceptedStatistiicsVo> getUnitOverdueNotAcceptedtNum(PatrolInfoCurrencyStatisticsParam currencyStatisticsParam);

    /**
     * 通过地址统计已配备网格员
     */
    @MapKey(value = "areaId")
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNum(@Param("areaId") Long areaId,@Param("areaLevel")Integer areaLevel);

    /**
     * 通过地址统计已配备网格员
     */
    @MapKey(value = "areaId")
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNumForDY(@Param("areaId") Long areaId,@Param("areaLevel")Integer areaLevel);

    /**
     * 为街道列表通过地址统计各个街道已配备网格员
     */
    @MapKey(value = "areaId")
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNumForStreetList(AdminPatrolStatisticsParam param);


    /**
     * 根据网格员ID获取数据
     *
     * @param param
     * @return
     */
    List<StreetCompanyStatisticslVo> getStreetCompanyStatisticsList(StreetCompanyStatisticsParam param);

    /**
     * 查询巡检记录列表
     *
     * @param param 查询参数
     * @return 巡检记录
     */
    List<PatrolRecordVo> selectBatchPatrolRecord(@Param("param") PatrolRecordParam param);

    /**
     * The CompanyListParam is wrapped under the name param, so the statement must refer to its
     * fields as param.field, unlike listCompanyForClose, which passes the same type unwrapped.
     */
    List<CompanyListVo> selectBatchCompanyByArea(@Param("param") CompanyListParam param);

    /**
     * Takes the same wrapped parameter as selectBatchCompanyByArea but yields a single Long; the
     * result is null if the statement returns no row.
     */
    Long selectBatchCompanyByArea_COUNT(@Param("param") CompanyListParam param);

    /**
     * Same parameter again, mapped into one HomeData object; zero rows give null and more than one
     * row makes MyBatis throw.
     */
    HomeData selectBatchCompanyByArea_COUNT2(@Param("param") CompanyListParam param);

    /**
     * 管理端统计巡检单位数量
     *
     * @param companyListParam
     * @return
     */
    StreetCompanyStatisticsTotalVo getPatrolCompanyNum(CompanyListParam companyListParam);

    /**
     * 管理端统计未巡检单位数量
     *
     * @param companyListParam
     * @return
     */
    StreetCompanyStatisticsTotalVo getUnPatrolCompanyNum(CompanyListParam companyListParam);

    /**
     * Each result row maps to one Long; year is a nullable Integer, so how a missing year filters
     * depends on the statement.
     */
    List<Long> selectBatchCompanyIdWithPatrol(@Param("userId") Long userId, @Param("areaId") Long areaId, @Param("year") Integer year);

    /**
     * Yields a plain list of Long values for one areaId, empty rather than null when nothing
     * matches.
     */
    List<Long> selectBatchCidWithPortrait(@Param("areaId") Long areaId);

    /**
     * Filters by areaId together with warningStatus; both are boxed and may be passed as null.
     */
    List<Long> listCompanyIdForWarning(@Param("areaId") Long areaId, @Param("warningStatus") Integer warningStatus);

    /**
     * 取得单位信息
     *
     * @param id tm_company.id
     * @return
     */
    CompanyInfoVo selectCompanyInfo(@Param("id") Long id);

    /**
     * Unannotated single parameter, so the statement reads CompanyListParam fields without the
     * param prefix used by selectBatchCompanyByArea.
     */
    List<CompanyInfoVo> listCompanyForClose(CompanyListParam companyListParam);

    /**
     * Declared as Integer: a caller unboxing the result to int gets a NullPointerException if the
     * statement produces no row.
     */
    Integer countByCityId(@Param("beforeAreaId") Long beforeAreaId
            , @Param("afterAreaId") Long afterAreaId);

    /**
     * Same before/after area-id signature as countByCityId; the same null caution applies to the
     * Integer result.
     */
    Integer countByAreaId(@Param("beforeAreaId") Long beforeAreaId
            , @Param("afterAreaId") Long afterAreaId);

    /**
     * Returns void, so the number of rows updated is discarded and a caller cannot tell whether
     * any row matched.
     */
    void updateCompanyInfo(@Param("param") ChangeCompanyParam param);

    /**
     * Looks up by both cid and source; the Integer result is null when no row matches.
     */
    Integer getCompanyStopTypeByCid(@Param("cid") Long cid, @Param("source") Integer source);

    /**
     * 变更记录表
     *
     * @param id
     * @param resource
     * @param businessId
     * @param cid
     * @param type
     * @param beforeAreaId
     * @param afterAreaId
     */
    void addCompanyChangeRecord(@Param("id") Long id
            , @Param("resource") Integer resource
            , @Param("businessId") Long businessId
            , @Param("cid") Long cid
            , @Param("type") Integer type
            , @Param("beforeAreaId") Long beforeAreaId
            , @Param("afterAreaId") Long afterAreaId
            , @Param("beforeBusinessState") Integer beforeBusinessState
            , @Param("afterBusinessState") Integer afterBusinessState);

    /**
     * Takes the same ChangeLngAngLatParam type as updateCompanyLngAndLat, so one object can feed
     * both calls, plus a separate resource value.
     */
    void addLngChangeRecord(@Param("param") ChangeLngAngLatParam changeLngAngLatParam
            , @Param("resource") Integer resource);

    /**
     * Reads coordinates from the wrapped param object; no row count is returned.
     */
    void updateCompanyLngAndLat(@Param("param") ChangeLngAngLatParam changeLngAngLatParam);

    /**
     * Writes stopType for the given cid and reports nothing back about matched rows.
     */
    void updateCompanySupervise(@Param("cid") Long cid, @Param("stopType") Integer stopType);

    /**
     * 获取一个单位的巡检次数
     *
     * @param cid 单位id
     * @return
     */
    Integer countPatrolNumByCid(@Param("cid") Long cid);

    /**
     * year is a primitive int and cannot be null, while the Long result is null when no row is
     * found.
     */
    Long getLastPatrol(@Param("cid") Long cid, @Param("year") int year);

    /**
     * Returns CompanyPatrolIndexDataVo rows for one cid; compare getCompanyPatrolAreaIndexData,
     * which narrows by area too.
     */
    List<CompanyPatrolIndexDataVo> getCompanyPatrolIndexData(@Param("cid") Long cid);

    /**
     * Same result type as getCompanyPatrolIndexData, with areaId and areaLevel added as extra
     * filters.
     */
    List<CompanyPatrolIndexDataVo> getCompanyPatrolAreaIndexData(@Param("cid") Long cid, @Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);

    AdminPatrolStatisticsVo getStreetStaffNum(Long areaId);

    /**
     * Primitive int return: if the statement yields a null value, MyBatis throws a
     * BindingException instead of returning zero.
     */
    int getFinishedFinishedCurrYearPatrol(@Param("cid") Long cid);

    /**
     * Raw Map keyed by each row's areaId column value, so callers must cast both keys and values;
     * rows sharing an areaId overwrite one another.
     */
    @MapKey(value = "areaId")
    Map getUnPatrolCompanyNumByAreaPid(@Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);


    /**
     * 获取巡检问题统计的总条数 已巡检单位数 未巡检单位数 巡检记录数
     *
     * @param param
     * @return
     */
    AdminPatrolStatisticsVo getPatrolStatisticsTotalWithIRCompany(AdminPatrolStatisticsParam param);

    /**
     * 获取区服务问题统计的统计，已巡检单位数，未巡检单位数，巡检记录数
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithCompany(AdminPatrolStatisticsParam param);

    /**
     * AnnualIndicators variant of getPatrolStatisticsListWithCompany, returning the
     * annual-indicator view type.
     */
    List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolStatisticsListWithCompanyForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam param);


    /**
     * 获取街道服务问题统计的统计，已巡检单位数，未巡检单位数，巡检记录数
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithCompany(AdminPatrolStatisticsParam param);


    /**
     * 获取首页服务问题统计的统计
     * 高新区西安大数据
     * 单位总数
     * 报告制作数
     * 企业档案填报完整数
     * 巡检单位数
     * 执法巡检次数
     * 未巡检单位数
     *
     * @return
     */
    List<AdminPatrolStatisticsVo> companyStatisticsNumListForHome(AdminPatrolStatisticsParam param);

    /**
     * 获取已巡检的，单位风险等级数量，，巡检记录数 区级统计
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithPatroledCompany(AdminPatrolStatisticsParam param);

    /**
     * AnnualIndicators variant of getPatrolStatisticsListWithPatroledCompany, with its own
     * parameter type.
     */
    List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolStatisticsListWithPatroledCompanyForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam param);


    /**
     * 获取已巡检的，单位风险等级数量，，巡检记录数 街道端统计
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithPatroledCompany(AdminPatrolStatisticsParam param);


    /**
     * 根据其地址统计出所属高新区各街道领域下的单位数量 区级统计
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetsPatrolStatisticsListWithCompany(AdminPatrolStatisticsParam param);

    /**
     * 根据其地址统计出所属高新区各街道领域下的巡检单位数量 区级统计
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetsPatrolStatisticsListWithPatrolledCompany(AdminPatrolStatisticsParam param);


    /**
     * 根据其地址统计整改情况和检查次数
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsParam param);

    /**
     * 根据其地址统计整改情况和检查次数・
     *
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsParam param);


    /**
     * 企业风险分布
     *
     * @param param
     * @return
     */
    EnterpriseRiskDistributionVo getEnterpriseRiskDistribution2(AdminPatrolStatisticsParam param);

    /**
     * Unprefixed form of the pair with getStreetPatrolStatisticsListWithLastTime; both take the
     * same parameter type.
     */
    List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithLastTime(AdminPatrolStatisticsParam param);

    /**
     * Street counterpart of getPatrolStatisticsListWithLastTime and of the same parameter type.
     */
    List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithLastTime(AdminPatrolStatisticsParam param);


    /**
     * Returns one SelfCommitRateAreaModel per row, with the search parameter's properties read
     * directly.
     */
    List<SelfCommitRateAreaModel> collectGradeCaseSelfInfo(SelfCommitRateSearchParam searchParam);

    /**
     * 获取某个系统采集的最新一次数据日志
     *
     * @param sourceType
     * @return
     */
    Date getLastAcquisitionDateBySourceType(@Param("sourceType") Integer sourceType);
}
