/*
 * Serves patrol, company-count, staffing and work-file statistics as a Dubbo service, mostly by
 * passing the caller's parameters straight to the patrol-info or work-file service and returning
 * their result. A few methods do their own work: they build a statistics parameter from loose
 * arguments with the current year, map a Boolean to a belong-type code that depends on the area
 * level, merge two totals into one object, format the last patrol date, cache home data, and put a
 * city-level total row in front of the work-file list. Area checks go through a remote area
 * service, and some company counts go straight to a mapper.
 */
package cn.belrilia.township.manage.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.util.date.DateUtil;
import cn.belrilia.modules.datacentre.enums.CompanyBelongTypeEnum;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.converter.TownshipPatrolInfoConverter;
import cn.belrilia.township.manage.dao.dynamic.bigdata.CompanyMapper;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsAnnualIndicatorsParam;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.SelfCommitRateSearchParam;
import cn.belrilia.township.manage.model.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.model.param.WorkFileHistoryPageParam;
import cn.belrilia.township.manage.model.vo.HomeData;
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
import cn.belrilia.township.manage.provider.admin.IPatrolStatisticsServiceProvider;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;
import cn.belrilia.township.manage.service.manage.ITownshipWorkFileService;
import cn.belrilia.township.manage.service.sys.ISysUserService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.smarthse.framework.exception.ServiceException;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;

/**
 * 统计相关
 */
@DubboService
@RequiredArgsConstructor
public class PatrolStatisticsServiceProviderImpl implements IPatrolStatisticsServiceProvider {

    /**
     * The final fields are set through the constructor that Lombok generates; the two non-final
     * fields below are injected into the field instead.
     */
    private final ITmPatrolInfoService tmPatrolInfoService;
    private final ISysUserService sysUserService;
    private final ITownshipWorkFileService townshipWorkFileService;

    /**
     * Remote area service pinned to version 1.0.0; in this class only getHomeTownship uses it, to
     * check that an area exists and to read its level.
     */
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;

    /**
     * Mapper queried directly for home-page company counts, without going through the patrol-info
     * service.
     */
    @Autowired
    private CompanyMapper companyMapper;

    /**
     * Turns the service's un-patrolled count result into the AdminHomeData returned by
     * getUnPatrolCompanyNum2.
     */
    private final TownshipPatrolInfoConverter patrolInfoConverter;

    @Override
    public JqGridData<AdminPatrolStatisticsVo> getPatrolStatisticsList(AdminPatrolStatisticsParam param) {
        return this.tmPatrolInfoService.getPatrolStatisticsList(param);
    }

    @Override
    public JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsParam param) {
        return this.tmPatrolInfoService.getStreetAreaPatrolStatisticsList(param);
    }

    @Override
    public JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsParam param) {
        return this.tmPatrolInfoService.getStreetAreaPatrolStatisticsListExNull(param);
    }

    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotal(AdminPatrolStatisticsParam param) {
        return this.tmPatrolInfoService.getPatrolStatisticsTotal(param);
    }

    @Override
    public StreetCompanyStatisticsTotalVo getStreetCompanyStatisticsTotal(StreetCompanyStatisticsParam param) {
        return this.tmPatrolInfoService.getStreetCompanyStatisticsTotal(param);
    }

    @Override
    public JqGridData<StreetCompanyStatisticslVo> getStreetCompanyStatisticsList(StreetCompanyStatisticsParam param) {
        return this.tmPatrolInfoService.getStreetCompanyStatisticsList(param);
    }

    public AdminPatrolStatisticsVo getStreetStaffNum(Long areaId) {
        return this.tmPatrolInfoService.getStreetStaffNum(areaId);
    }

    @Override
    public List<AdminPatrolStatisticsVo> getRectificationForVisualization(AdminPatrolStatisticsParam param) {
        return this.tmPatrolInfoService.getRectificationForVisualization(param);
    }

    @Override
    public List<AdminPatrolStatisticsVo> getPatrolRateForVisualization(AdminPatrolStatisticsParam param) {
        return this.tmPatrolInfoService.getPatrolRateForVisualization(param);
    }

    @Override
    public List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolRateForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam param) {
        return this.tmPatrolInfoService.getPatrolRateForAnnualIndicators(param);
    }

    @Override
    public EnterpriseRiskDistributionVo getEnterpriseRiskDistribution(AdminPatrolStatisticsParam param) {
        return this.tmPatrolInfoService.getEnterpriseRiskDistribution(param);
    }

    @Override
    public String getLastPatrolDateByCid(Long cid) {
        // A company with no recorded patrol gets an empty string rather than null, so callers can
        // show the value as it is.
        Date lastPatrolDate = this.tmPatrolInfoService.getLastPatrolDateByCid(cid);
        if (lastPatrolDate == null) {
            return "";
        }
        // Converted through DateUtil and written as four-digit year, two-digit month and two-digit
        // day, separated by slashes.
        return DateUtil.formatDate(DateUtil.getFromDate(lastPatrolDate), "yyyy/MM/dd");
    }

    @Override
    public Boolean isFinishedCurrYearPatrol(Long cid) {
        return this.tmPatrolInfoService.isFinishedCurrYearPatrol(cid);
    }

    @Override
    public int getUnPatrolCompanyNum(Long areaId, Integer year) {
        // The service's three-argument variant is called with null as its last argument, so that
        // argument adds no filter to this count.
        return this.tmPatrolInfoService.getUnPatrolCompanyNum(areaId, year, null);
    }

    @Override
    public Map getUnPatrolCompanyNumByAreaPid(Long areaId, Integer areaLevel) {
        return this.tmPatrolInfoService.getUnPatrolCompanyNumByAreaPid(areaId, areaLevel);
    }

    @Override
    public List<AreaStaffingStatisticsVo> getAreaStaffingData(Long areaId, Integer areaLevel, Byte systemDeploymentSource) {
        return this.tmPatrolInfoService.getAreaStaffingData(areaId, areaLevel, systemDeploymentSource);
    }

    /**
     * The key joins area id, year and belong type with colons, so each combination is cached
     * separately; a null result is not cached and is queried again on the next call.
     */
    @Override
    @Cacheable(value = "PATROL:getUnPatrolCompanyNum2=2h",
            key = "#areaId +':'+ #year +':'+ #belongType", unless = "#result == null")
    public AdminHomeData getUnPatrolCompanyNum2(Long areaId, int year, Integer belongType) {
        // The raw service result is passed through the converter before it is cached and returned.
        return this.patrolInfoConverter.toHomeData(this.tmPatrolInfoService.getUnPatrolCompanyNum2(areaId, year, belongType));
    }

    @Override
    public AdminPatrolStatisticsVo getCompanyNumDataForHome(Long areaId, Integer areaLevel, Boolean isCurrent, Integer isFcyth) {
        // The year is always the current one from DateUtil, whatever period the caller has in
        // mind.
        AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
        param.setAreaId(areaId);
        param.setAreaLevel(areaLevel);
        param.setYear(DateUtil.getYear());
        param.setIsFcyth(isFcyth);

        // Default mapping for every level: true becomes belong type 2, false becomes 0, and null
        // means no belong-type filter.
        if (isCurrent == null) {
            param.setBelongType(null);
        } else if (isCurrent.equals(true)) {
            param.setBelongType(2);
        } else if (isCurrent.equals(false)) {
            param.setBelongType(0);
        }

        // Comparing the Integer level with a number unboxes it, so a null areaLevel throws a
        // NullPointerException here. For level 2 this block sets the same mapping as the default.
        if (areaLevel == 2) {
            if (isCurrent == null) {
                param.setBelongType(null);
            } else if (isCurrent.equals(true)) {
                param.setBelongType(2);
            } else if (isCurrent.equals(false)) {
                param.setBelongType(0);
            }
        }

        // Levels 3 and 4 reverse the mapping: true becomes 0 and false becomes 2. For example,
        // level 3 with isCurrent true is first set to 2 and then set to 0 here.
        if (areaLevel == 3 || areaLevel == 4) {
            if (isCurrent == null) {
                param.setBelongType(null);
            } else if (isCurrent.equals(true)) {
                param.setBelongType(0);
            } else if (isCurrent.equals(false)) {
                param.setBelongType(2);
            }
        }

        // Two queries run with the same parameter: the company totals come first, and the
        // patrolled-company counts follow.
        AdminPatrolStatisticsVo result = this.tmPatrolInfoService.getPatrolStatisticsTotalWithCompany(param);

        AdminPatrolStatisticsVo patroledCompanyVo = this.tmPatrolInfoService.getPatrolStatisticsTotalWithPatroledCompany(param);
        // The three patrolled counts are copied onto the totals only when both queries returned
        // something; otherwise the totals are returned without them, or null is returned if the
        // first query found nothing.
        if (patroledCompanyVo != null && result != null) {
            result.setPatroledCompanyNum(patroledCompanyVo.getPatroledCompanyNum());
            result.setPatroledNormalCompanyNum(patroledCompanyVo.getPatroledNormalCompanyNum());
            result.setPatroledSuspensionCompanyNum(patroledCompanyVo.getPatroledSuspensionCompanyNum());
        }
        return result;
    }

    @Override
    public HomeSupervisionTownshipVo getHomeTownship(Long areaId, Integer areaLevel, Boolean isCurrent, int year) {
        // A missing id and an unknown area both fail with a ServiceException before any count
        // query runs.
        if (Objects.isNull(areaId)) {
            throw new ServiceException("行政区划Id不能为空");
        }
        AreaModel area = sysAreaProvideService.getAreaById(areaId);
        if (Objects.isNull(area)) {
            throw new ServiceException("该区域不存在");
        }
        // The counts are queried with the level stored on the area record, not with the areaLevel
        // argument.
        HomeData homeData = companyMapper.selectCompanyNumsByAreaId(areaId, area.getLevel());
        HomeSupervisionTownshipVo result = new HomeSupervisionTownshipVo();
        // With no count row, an empty result object is returned and both un-patrolled counts stay
        // unset.
        if (homeData != null) {
            result.setUnPatrolCompany1(homeData.getUnPatrolCompanyNum1());
            result.setUnPatrolCompany2(homeData.getUnPatrolCompanyNum2());
        }
        return result;
    }

    @Override
    public void addWorkFile() {
        // Each addWorkFile variant starts the matching work-file service routine with no arguments
        // and returns nothing.
        townshipWorkFileService.addWorkFile20240301();
    }

    @Override
    public void addWorkFileForProvince() {
        townshipWorkFileService.addWorkFileForProvince20240301();
    }

    @Override
    public void addWorkFileForCity() {
        townshipWorkFileService.addWorkFileForCity20240301();
    }

    @Override
    public void addWorkFileForArea() {
        townshipWorkFileService.addWorkFileForArea20240301();
    }

    @Override
    public void addWorkFileForStreet() {
        townshipWorkFileService.addWorkFileForStreet20240301();
    }

    @Override
    public WorkFileHistoryVo getTotal(WorkFileHistoryPageParam param) {
        return townshipWorkFileService.getTotal(param);
    }

    @Override
    public List<WorkFileHistoryVo> getList(WorkFileHistoryPageParam param) {
        // A new list is built so that an optional total row can come before the service's rows.
        List<WorkFileHistoryVo> result = new ArrayList<>();
        List<WorkFileHistoryVo> list = townshipWorkFileService.getList(param);
        // The extra row is added only for area level 2 when includeDirectCard is exactly 1; a null
        // flag or any other value skips it.
        if (param.getAreaLevel() == 2 && param.getIncludeDirectCard() != null && param.getIncludeDirectCard() == 1) {
            // The total parameter copies only the area id and batch code and fixes the belong type
            // to the SHI value, so the other filters on the request do not apply to this row.
            WorkFileHistoryPageParam totalParam = new WorkFileHistoryPageParam();
            totalParam.setAreaId(param.getAreaId());
            totalParam.setBatchCode(param.getBatchCode());
            totalParam.setBelongType(CompanyBelongTypeEnum.SHI.getValue());
            // getTotal is called on this object, which delegates to the work-file service; a null
            // total would fail on the next line.
            WorkFileHistoryVo total = getTotal(totalParam);
            // The row is labelled by adding 本级 to the area name, which marks it apart from the
            // rows below it that are listed by area.
            total.setAreaName(total.getAreaName() + "本级");

            result.add(total);
        }
        result.addAll(list);
        return result;
    }

    @Override
    public AdminPatrolStatisticsVo getPatrolCoverData(AdminPatrolStatisticsParam param) {
        return tmPatrolInfoService.getPatrolCoverData(param);
    }

    @Override
    public List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param) {
        return tmPatrolInfoService.getStreetsPatrolCoverData(param);
    }

    @Override
    public WorkFileHistoryStorageProgressVo getWorkFileStorageProgress() {
        return townshipWorkFileService.getProgress();
    }

    @Override
    public void delProgress() {
        townshipWorkFileService.delProgress();
    }

    @Override
    public AdminPatrolStatisticsVo countCompanyNumForHome(Long areaId, Integer areaLevel, Integer belongType, Integer isFcyth) {
        AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
        param.setAreaId(areaId);
        param.setAreaLevel(areaLevel);
        // Unlike getCompanyNumDataForHome, the belong type is passed through as given, with no
        // mapping by area level; the year is again the current one.
        param.setYear(DateUtil.getYear());
        param.setBelongType(belongType);
        param.setIsFcyth(isFcyth);
        return tmPatrolInfoService.countCompanyNumForHome(param);
    }

    @Override
    public List<HomeSupervisionPatrolStatisticsData> listStreetCompanyPatrolStatisticsForHome(Long areaId, Integer level, Integer belongType, Integer isFcyth) {
        // The current year comes from LocalDate.now(), and all arguments go straight to the
        // mapper.
        return companyMapper.listStreetCompanyPatrolStatisticsForHome(areaId, level, LocalDate.now().getYear(), belongType, isFcyth);
    }

    @Override
    public List<SelfCommitRateAreaModel> collectGradeCaseSelfInfoByParentId(Long parentId, Integer areaLevel, Integer includeBelongType, Boolean cityLevel, Integer showType, Byte systemDeploymentSource, Integer isFcyth) {
        // A null parent returns an empty list without running a query.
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
        // showType 1 asks for all streets and 2 for all areas; null or any other value sets
        // neither flag, and the parameter keeps its default for both.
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
}
