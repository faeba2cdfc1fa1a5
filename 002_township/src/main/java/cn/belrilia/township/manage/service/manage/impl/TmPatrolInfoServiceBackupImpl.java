/*
 * Serves patrol statistics and patrol records over the patrol table and its area hierarchy. Most
 * methods call mapper queries and merge their per-area rows into view objects keyed by area id.
 * Area-level statistics first look up the requested area's level. Levels above 1 then take a
 * sequential path, while level 1 and below take a thread-pool path joined by a latch and a success
 * counter. Several methods reach sibling methods through the Spring bean rather than this, so
 * proxy behaviour on those targets applies. Two write methods find the current year's newest
 * patrol for a company, or create one with an initial item.
 */
package cn.belrilia.township.manage.service.manage.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.util.StringUtils;
import cn.belrilia.common.util.date.DateUtil;
import cn.belrilia.framework.core.utils.SpringUtils;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.modules.datacentre.enums.CompanyBelongTypeEnum;
import cn.belrilia.modules.datacentre.enums.StopDataSourceEnums;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideBySuperviseService;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaModel;
import cn.belrilia.modules.health.supervise.service.company.grade.ICompanyGradeV3Service;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;
import cn.belrilia.township.manage.dao.manager.TmPatrolInfoBackupMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.enums.manage.PatrolStatusEnums;
import cn.belrilia.township.manage.framework.Constant;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.CompanyListParam;
import cn.belrilia.township.manage.model.param.PatrolInfoCurrencyStatisticsParam;
import cn.belrilia.township.manage.model.param.PatrolRecordParam;
import cn.belrilia.township.manage.model.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.model.vo.CompanyInfoVo;
import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.PatrolNumVo;
import cn.belrilia.township.manage.model.vo.PatrolRecordVo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.AreaPatrolStatisticsCollection;
import cn.belrilia.township.manage.model.vo.admin.AreaStaffingStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.EnterpriseRiskDistributionVo;
import cn.belrilia.township.manage.model.vo.admin.OverdueNotAcceptedStatistiicsVo;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticsTotalVo;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticslVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolIndexDataVo;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoBackupService;
import cn.belrilia.township.manage.service.manage.ITmPatrolItemService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a read-only transaction by default. Only the two getOrAdd methods
 * override this with a read-write transaction, because they insert rows.
 */
@Service
@Transactional(readOnly = true)
public class TmPatrolInfoServiceBackupImpl extends ServiceImpl<TmPatrolInfoBackupMapper, TmPatrolInfo> implements ITmPatrolInfoBackupService {
    /**
     * Remote area provider resolved by Dubbo and bound to service version 1.0.0.
     */
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService areaProvideService;

    /**
     * Remote company provider resolved by Dubbo and bound to service version 1.0.0.
     */
    @DubboReference(version = "1.0.0")
    private ICompanyProvideBySuperviseService companyProvideBySuperviseService;

    /**
     * Remote grading service with no version given. The self-inspection lookups all call it with
     * an area taken from getHistoryAreaByAreaId.
     */
    @DubboReference
    private ICompanyGradeV3Service companyGradeV3Service;

    /**
     * Used only to insert the initial empty patrol item right after a new patrol record is saved.
     */
    @Autowired
    private ITmPatrolItemService patrolItemService;

    /**
     * Pool that runs the independent statistics queries on the multi-thread paths, five tasks for
     * sub-area lists and six for an area total.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    /**
     * Counts the area's companies for the given year using status 2. getUnPatrolCompanyNum(Long,
     * Integer, Integer) passes 1 with otherwise identical inputs. An unknown area id leaves the
     * level null instead of failing.
     */
    @Override
    public int getPatrolCompanyNum(Long areaId, Integer year, Integer belongType) {
        CompanyListParam param = new CompanyListParam();
        param.setStatus(2);
        param.setYear(year);
        param.setAreaId(areaId);
        param.setBelongType(belongType);
        AreaModel area = baseMapper.getAreaByAreaId(areaId);
        param.setLevel(area != null ? area.getLevel() : null);
        // The mapper's count is narrowed with intValue before it is returned.
        return baseMapper.selectBatchCompanyByArea_COUNT(param).intValue();
    }

    /**
     * Writes the area level onto the caller's own parameter object, which stays changed after the
     * call. The mapper then builds the patrolled totals from it.
     */
    @Override
    public StreetCompanyStatisticsTotalVo getPatrolCompanyNum(CompanyListParam param) {
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        param.setLevel(area != null ? area.getLevel() : null);
        return baseMapper.getPatrolCompanyNum(param);
    }

    @Override
    public int getUnPatrolCompanyNum(Long areaId, Integer year, Integer belongType) {
        CompanyListParam param = new CompanyListParam();
        param.setStatus(1);
        param.setYear(year);
        param.setAreaId(areaId);
        param.setBelongType(belongType);
        AreaModel area = baseMapper.getAreaByAreaId(areaId);
        param.setLevel(area != null ? area.getLevel() : null);
        return baseMapper.selectBatchCompanyByArea_COUNT(param).intValue();
    }

    /**
     * Same level lookup as the patrolled variant; the mapper returns the unpatrolled totals
     * instead. The caller's parameter keeps the level that was set here.
     */
    @Override
    public StreetCompanyStatisticsTotalVo getUnPatrolCompanyNum(CompanyListParam param) {
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        param.setLevel(area != null ? area.getLevel() : null);
        return baseMapper.getUnPatrolCompanyNum(param);
    }

    /**
     * Uses the same filter as the Long-based getUnPatrolCompanyNum with status 1, but the mapper
     * returns a HomeData row instead of a bare count.
     */
    @Override
    public HomeData getUnPatrolCompanyNum2(Long areaId, Integer year, Integer belongType) {
        CompanyListParam param = new CompanyListParam();
        param.setStatus(1);
        param.setYear(year);
        param.setAreaId(areaId);
        param.setBelongType(belongType);
        AreaModel area = baseMapper.getAreaByAreaId(areaId);
        param.setLevel(area != null ? area.getLevel() : null);
        return baseMapper.selectBatchCompanyByArea_COUNT2(param);
    }

    /**
     * Passes straight to the mapper, which defines the keys and values of the returned raw map.
     */
    @Override
    public Map getUnPatrolCompanyNumByAreaPid(Long areaId, Integer areaLevel) {
        return baseMapper.getUnPatrolCompanyNumByAreaPid(areaId, areaLevel);
    }

    @Override
    public Long getLastPatrol(Long cid, int year) {
        return baseMapper.getLastPatrol(cid, year);
    }

    /**
     * Picks the valid patrol with the highest id for the user, so the newest by id rather than by
     * date. It loads only that record's create date and returns null when the user has none.
     */
    @Override
    public Date getLastPatrolDate(Long userId) {
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class);
        wrapper.eq(TmPatrolInfo::getUserId, userId);
        wrapper.eq(TmPatrolInfo::getIsValid, Constant.YES);
        wrapper.orderByDesc(TmPatrolInfo::getId);
        // The raw limit clause keeps the result to one row, which is what getOne expects.
        wrapper.last("limit 1");
        // Only the create date column is selected, so every other field of the loaded entity stays
        // null.
        wrapper.select(TmPatrolInfo::getCreateDate);
        TmPatrolInfo record = this.getOne(wrapper);
        return record != null ? record.getCreateDate() : null;
    }

    /**
     * Per-company form of getLastPatrolDate. It considers only valid DONE and END patrols and
     * returns the patrol time instead of the create date; no match gives null.
     */
    @Override
    public Date getLastPatrolDateByCid(Long cid) {
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class);
        wrapper.eq(TmPatrolInfo::getCid, cid);
        wrapper.eq(TmPatrolInfo::getIsValid, Constant.YES);
        wrapper.in(TmPatrolInfo::getPatrolStatus, PatrolStatusEnums.DONE.getCode(), PatrolStatusEnums.END.getCode());
        wrapper.orderByDesc(TmPatrolInfo::getId);
        wrapper.last("limit 1");
        wrapper.select(TmPatrolInfo::getPatrolTime);
        TmPatrolInfo record = this.getOne(wrapper);
        return record != null ? record.getPatrolTime() : null;
    }

    /**
     * Returns the patrol time of the newest valid DONE or END patrol under an area. The area's
     * level chooses which of the four stored ancestor ids to match.
     */
    @Override
    public Date getLastPatrolDateByAreaId(Long areaId) {
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class);
        wrapper.eq(TmPatrolInfo::getIsValid, Constant.YES);
        wrapper.in(TmPatrolInfo::getPatrolStatus, PatrolStatusEnums.DONE.getCode(), PatrolStatusEnums.END.getCode());
        wrapper.orderByDesc(TmPatrolInfo::getId);
        wrapper.last("limit 1");
        wrapper.select(TmPatrolInfo::getPatrolTime);
        // The area must exist, because its level is read without a null check.
        AreaModel area = baseMapper.getAreaByAreaId(areaId);
        // Example: a level 3 area with id 7 adds the condition areaId3 = 7. A level outside 1 to 4
        // adds no area condition at all, so the newest qualifying patrol of any area is returned.
        if (area.getLevel().byteValue() == 1) {
            wrapper.eq(TmPatrolInfo::getAreaId1, areaId);
        } else if (area.getLevel().byteValue() == 2) {
            wrapper.eq(TmPatrolInfo::getAreaId2, areaId);
        } else if (area.getLevel().byteValue() == 3) {
            wrapper.eq(TmPatrolInfo::getAreaId3, areaId);
        } else if (area.getLevel().byteValue() == 4) {
            wrapper.eq(TmPatrolInfo::getAreaId4, areaId);
        }
        TmPatrolInfo record = this.getOne(wrapper);
        return record != null ? record.getPatrolTime() : null;
    }

    @Override
    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithLastTime(AdminPatrolStatisticsParam param) {
        return baseMapper.getPatrolStatisticsListWithLastTime(param);
    }

    /**
     * Reuses the per-area last-time query and keeps only the first row's last patrol time; an
     * empty result gives null. Which row comes first depends on the mapper's ordering.
     */
    @Override
    public Date getPatrolStatisticsTotalWithLastTime(AdminPatrolStatisticsParam param) {
        List<AdminPatrolStatisticsVo> list = baseMapper.getPatrolStatisticsListWithLastTime(param);
        return CollectionUtil.isEmpty(list) ? null : list.get(0).getLastPatrolTime();
    }

    @Override
    public List<PatrolNumVo> listPatrolNum(Long cid) {
        return baseMapper.selectBatchPatrolNum(cid);
    }

    /**
     * Calls through the Spring bean rather than this, so getSubAreaPatrolStatisticsList runs with
     * its proxy behaviour instead of as a plain internal call.
     */
    @Override
    public JqGridData<AdminPatrolStatisticsVo> getPatrolStatisticsList(AdminPatrolStatisticsParam param) {
        TmPatrolInfoServiceBackupImpl bean = SpringUtils.getBean(this.getClass());
        return bean.getSubAreaPatrolStatisticsList(param);
    }

    /**
     * Chooses the execution path by area level: level 1 or below fans the queries out to the pool,
     * and deeper levels run them one after another. Example: a level 1 area goes multi-threaded, a
     * level 3 area single-threaded. The area must exist, since its level is read directly.
     */
    @Override
    public JqGridData<AdminPatrolStatisticsVo> getSubAreaPatrolStatisticsList(AdminPatrolStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        if (area.getLevel().byteValue() <= 1) {
            return getSubAreaPatrolStatisticsListByMultiThread(param);
        }
        return getSubAreaPatrolStatisticsListBySingleThread(param);
    }

    /**
     * Builds one row per sub-area from getPatrolStatisticsListWithArea, then overlays five more
     * per-area result sets onto each row by area id. A row with no match in a set keeps what the
     * area query gave it. The area level is stored on the parameter first, because every later
     * query and getHasStaffingStreetNum receive it.
     */
    public JqGridData<AdminPatrolStatisticsVo> getSubAreaPatrolStatisticsListBySingleThread(AdminPatrolStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        // Fetched as the interface bean, so the area and rectification lookups below go through
        // the proxy.
        ITmPatrolInfoBackupService self = SpringUtils.getBean(ITmPatrolInfoBackupService.class);
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        param.setAreaLevel(area.getLevel().intValue());
        //通过区域pid和areaLevel 获取areaId、区域名称等基本数据
        List<AdminPatrolStatisticsVo> scopeList = self.getPatrolStatisticsListWithArea(param);
        //获取风险相关数据
        List<AdminPatrolStatisticsVo> riskList = baseMapper.getPatrolStatisticsListWithRisk(param);
        // Each list becomes a map keyed by area id, and an empty list yields null, which every
        // lookup below checks first. Two rows sharing an area id would make toMap throw
        // IllegalStateException.
        Map<Long, AdminPatrolStatisticsVo> riskNumMap = CollectionUtil.isEmpty(riskList) ?
                null : riskList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        //查询配置人员的街道
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = baseMapper.getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel());
        TmPatrolInfoServiceBackupImpl bean = SpringUtils.getBean(this.getClass());
        // The rate map is fetched through the bean so that getSelfInspectionRateMap runs through
        // the proxy.
        Map<Long, String> selfInspectionRateMap = bean.getSelfInspectionRateMap(param);
        List<AdminPatrolStatisticsVo> companyNumList = baseMapper.getPatrolStatisticsListWithCompany(param);
        Map<Long, AdminPatrolStatisticsVo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ?
                null : companyNumList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));

        List<AdminPatrolStatisticsVo> rectificationRateList = self.getPatrolStatisticsListWithRectificationRate(param);
        Map<Long, AdminPatrolStatisticsVo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ?
                null : rectificationRateList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));

        List<AdminPatrolStatisticsVo> lastTimeList = this.getPatrolStatisticsListWithLastTime(param);
        Map<Long, AdminPatrolStatisticsVo> lastTimeMap = CollectionUtil.isEmpty(lastTimeList) ?
                null : lastTimeList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        // Overlay order matters here. The risk block sets both times from the risk row's last
        // patrol time, and the last-time block below overwrites both when the area has its own
        // entry. Example: if area 12 has a risk row and a lastTimeMap row with different times, it
        // ends up with the lastTimeMap values.
        for(AdminPatrolStatisticsVo vo : scopeList) {
            // The belong type is copied before any SHI row is prepended below, so sub-area rows
            // keep the caller's original value.
            vo.setBelongType(param.getBelongType());
            //风险数据处理
            if (riskNumMap != null && riskNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo riskVo = riskNumMap.get(vo.getAreaId());
                vo.setLastPatrolTime(riskVo.getLastPatrolTime());
                vo.setLastUpdateTime(riskVo.getLastPatrolTime());
                vo.setRiskNum(riskVo.getRiskNum());
                vo.setToBeRectifiedNum(riskVo.getToBeRectifiedNum());
                vo.setToBeAccepted(riskVo.getToBeAccepted());
                vo.setRedAlertNum(riskVo.getRedAlertNum());
                vo.setStartEnforcementNum(riskVo.getStartEnforcementNum());
            }

            if (streetNumMap != null && streetNumMap.containsKey(vo.getAreaId())) {
                AreaStaffingStatisticsVo tempVo = streetNumMap.get(vo.getAreaId());
                vo.setHasStaffAreaNum(tempVo.getNum());
                vo.setSubAreaNum(tempVo.getTotalNum());
            }

            // The map is typed by Long but is looked up by the area id's string form first, then
            // by the Long. Whichever key type the remote service actually put in it, one of the
            // two lookups matches.
            if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                vo.setSelfInspectionRate(selfInspectionRateMap.get(String.valueOf(vo.getAreaId())));
            } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                vo.setSelfInspectionRate(selfInspectionRateMap.get(vo.getAreaId()));
            }

            if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo companyNum = companyNumMap.get(vo.getAreaId());
                vo.setCompanyNum(companyNum.getCompanyNum());
                vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
            }

            if (rectificationRateMap != null && rectificationRateMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                vo.setRectificationRate2(rectificationRate.getRectificationRate2());
            }

            if (lastTimeMap != null && lastTimeMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo lastTime = lastTimeMap.get(vo.getAreaId());
                vo.setLastUpdateTime(lastTime.getLastUpdateTime());
                vo.setLastPatrolTime(lastTime.getLastPatrolTime());
            }
        }

        // When SHI is requested as an extra row, the belong type on the parameter is switched to
        // SHI. A total for the same area is then built, given a fixed suffix on its name, and
        // placed first. The switch remains on the caller's parameter after return.
        if (param.getIncludeBelongType() != null && param.getIncludeBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
            List<AdminPatrolStatisticsVo> result = new ArrayList<>();
            param.setBelongType(CompanyBelongTypeEnum.SHI.getValue());
            // This goes back through getPatrolStatisticsTotal, which again picks its own single or
            // multi-thread path by level.
            AdminPatrolStatisticsVo shiVo = getPatrolStatisticsTotal(param);
            shiVo.setAreaName(shiVo.getAreaName() + "市本级");
            shiVo.setBelongType(param.getBelongType());
            result.add(shiVo);
            result.addAll(scopeList);
            return new JqGridData<>(new PageInfo(result), param);
        }
        return new JqGridData<>(new PageInfo(scopeList), param);
    }

    /**
     * Produces the same result as the single-thread path, but the five independent lookups run on
     * the pool and write into one shared collection object. The merge into rows starts only after
     * every task has finished without error. Each task runs on a pool thread, so it takes no part
     * in the caller's thread-bound transaction.
     */
    public JqGridData<AdminPatrolStatisticsVo> getSubAreaPatrolStatisticsListByMultiThread(AdminPatrolStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        ITmPatrolInfoBackupService self = SpringUtils.getBean(ITmPatrolInfoBackupService.class);
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        param.setAreaLevel(area.getLevel().intValue());

        //通过区域pid和areaLevel 获取areaId、区域名称等基本数据
        List<AdminPatrolStatisticsVo> scopeList = self.getPatrolStatisticsListWithArea(param);
        // 需要统计的数据
        CountDownLatch countDownLatch = new CountDownLatch(5);
        // Each task counts itself here only when it finished without an exception.
        AtomicInteger succeededTasks = new AtomicInteger();
        // Shared holder the tasks fill; each task writes different fields, so no two tasks set the
        // same value.
        AreaPatrolStatisticsCollection result = new AreaPatrolStatisticsCollection();
        // 获取风险相关数据
        threadPoolTaskExecutor.execute(() -> {
            // countDown sits in finally, so a task that throws still releases the latch and the
            // caller does not wait out the full 30 seconds. The missing success increment is what
            // records the failure.
            try {
                result.setRiskList(baseMapper.getPatrolStatisticsListWithRisk(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        // 获取自查率
        threadPoolTaskExecutor.execute(() -> {
            // The rate map is fetched through the bean on the pool thread too, so proxy behaviour
            // on getSelfInspectionRateMap still applies.
            try {
                TmPatrolInfoServiceBackupImpl bean = SpringUtils.getBean(this.getClass());
                result.setSelfInspectionRateMap(bean.getSelfInspectionRateMap(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        // 获取企业总量
        threadPoolTaskExecutor.execute(() -> {
            try {
                result.setCompanyNumList(baseMapper.getPatrolStatisticsListWithCompany(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        // 获取整改率
        threadPoolTaskExecutor.execute(() -> {
            try {
                result.setRectificationRateList(self.getPatrolStatisticsListWithRectificationRate(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        // 查询配置人员的街道
        threadPoolTaskExecutor.execute(() -> {
            // This task runs two lookups in a row. If the staffing query throws, the last-time
            // list is never set, and the success count stays below five.
            try {
                result.setStreetNumMap(baseMapper.getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel()));
                //获取最后执法时间
                result.setLastTimeList(this.getPatrolStatisticsListWithLastTime(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        try {
            // The wait is bounded at 30 seconds. A task that timed out or failed leaves the lists
            // incomplete, and they are refused rather than merged.
            countDownLatch.await(30, TimeUnit.SECONDS);
            // Example: four tasks succeed and one throws, so the latch reaches zero but the count
            // is 4, and the request fails with a retry message instead of returning rows with
            // missing figures. A timeout is caught by the same check, because an unfinished task
            // has not counted itself yet.
            if (succeededTasks.get() < 5) {
                throw new ServiceException("统计数据获取失败，请重试");
            }
        } catch (InterruptedException e) {
            // An interrupted wait is reported as a service error carrying the interrupt's message.
            throw new ServiceException(e.getMessage());
        }
        // From here the merge mirrors the single-thread path, reading the lists the tasks stored
        // instead of querying directly.
        List<AdminPatrolStatisticsVo> riskList = result.getRiskList();
        Map<Long, AdminPatrolStatisticsVo> riskNumMap = CollectionUtil.isEmpty(riskList) ?
                null : riskList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        Map<Long, String> selfInspectionRateMap = result.getSelfInspectionRateMap();

        List<AdminPatrolStatisticsVo> companyNumList = result.getCompanyNumList();
        Map<Long, AdminPatrolStatisticsVo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ?
                null : companyNumList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));

        List<AdminPatrolStatisticsVo> rectificationRateList = result.getRectificationRateList();
        Map<Long, AdminPatrolStatisticsVo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ?
                null : rectificationRateList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));

        Map<Long, AreaStaffingStatisticsVo> streetNumMap = result.getStreetNumMap();

        List<AdminPatrolStatisticsVo> lastTimeList = result.getLastTimeList();
        Map<Long, AdminPatrolStatisticsVo> lastTimeMap = CollectionUtil.isEmpty(lastTimeList) ?
                null : lastTimeList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));

        // Staffing is overlaid before the self-inspection rate here, the reverse of the
        // single-thread order. The two blocks write different fields, so the order does not change
        // the row.
        for(AdminPatrolStatisticsVo vo : scopeList) {
            vo.setBelongType(param.getBelongType());
            //风险数据处理
            if (riskNumMap != null && riskNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo riskVo = riskNumMap.get(vo.getAreaId());
                vo.setLastPatrolTime(riskVo.getLastPatrolTime());
                vo.setLastUpdateTime(riskVo.getLastPatrolTime());
                vo.setRiskNum(riskVo.getRiskNum());
                vo.setToBeRectifiedNum(riskVo.getToBeRectifiedNum());
                vo.setToBeAccepted(riskVo.getToBeAccepted());
                vo.setRedAlertNum(riskVo.getRedAlertNum());
                vo.setStartEnforcementNum(riskVo.getStartEnforcementNum());
            }

            // 键可能是Long，也可能是String
            if (streetNumMap != null && streetNumMap.containsKey(vo.getAreaId())) {
                AreaStaffingStatisticsVo tempVo = streetNumMap.get(vo.getAreaId());
                vo.setHasStaffAreaNum(tempVo.getNum());
                vo.setSubAreaNum(tempVo.getTotalNum());
            } else if (streetNumMap != null && streetNumMap.containsKey(String.valueOf(vo.getAreaId()))){
                AreaStaffingStatisticsVo tempVo = streetNumMap.get(String.valueOf(vo.getAreaId()));
                vo.setHasStaffAreaNum(tempVo.getNum());
                vo.setSubAreaNum(tempVo.getTotalNum());
            }

            if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                vo.setSelfInspectionRate(selfInspectionRateMap.get(String.valueOf(vo.getAreaId())));
            } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                vo.setSelfInspectionRate(selfInspectionRateMap.get(vo.getAreaId()));
            }

            if (rectificationRateMap != null && rectificationRateMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                vo.setRectificationRate2(rectificationRate.getRectificationRate2());
            }

            if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo companyNum = companyNumMap.get(vo.getAreaId());
                vo.setCompanyNum(companyNum.getCompanyNum());
                vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
            }

            if (lastTimeMap != null && lastTimeMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo lastTime = lastTimeMap.get(vo.getAreaId());
                vo.setLastUpdateTime(lastTime.getLastUpdateTime());
                vo.setLastPatrolTime(lastTime.getLastPatrolTime());
            }
        }

        // Same SHI prepending as the single-thread path, on its own list variable because result
        // already names the shared collection.
        if (param.getIncludeBelongType() != null && param.getIncludeBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
            List<AdminPatrolStatisticsVo> resultVo = new ArrayList<>();
            param.setBelongType(CompanyBelongTypeEnum.SHI.getValue());
            AdminPatrolStatisticsVo shiVo = getPatrolStatisticsTotal(param);
            shiVo.setAreaName(shiVo.getAreaName() + "市本级");
            shiVo.setBelongType(param.getBelongType());
            resultVo.add(shiVo);
            resultVo.addAll(scopeList);
            return new JqGridData<>(new PageInfo(resultVo), param);
        }
        return new JqGridData<>(new PageInfo(scopeList), param);
    }

    /**
     * Produces per-street statistics for a level 2 area only and refuses any other level. Rows
     * come from the street company query, and three more result sets keyed by street id are
     * overlaid on them.
     */
    @Override
    public JqGridData<AdminPatrolStatisticsVo> getStreetPatrolStatisticsList(AdminPatrolStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        param.setAreaLevel(area.getLevel().intValue());
        if (param.getAreaLevel() != 2) {
            throw new ServiceException("当前版本不支持其他直属企业的市本级街道统计");
        }

        // An empty street list returns an empty grid at once, so the later queries never receive
        // an empty id list.
        List<AdminPatrolStatisticsVo> streetCompanyNumList = baseMapper.getStreetPatrolStatisticsListWithStreetCompany(param);
        if (CollectionUtil.isEmpty(streetCompanyNumList)) {
            return new JqGridData<>(new PageInfo(streetCompanyNumList), param);
        }
        List<Long> streetIdList = CollectionUtil.isEmpty(streetCompanyNumList) ?
                null : streetCompanyNumList.stream().map(v -> v.getAreaId()).collect(Collectors.toList());
        // The street ids are stored on the parameter before the risk query and
        // getStreetGradeCaseSelfInfo run. getStreetGradeCaseSelfInfo reads them back from the
        // parameter, and the risk query receives the same object, so moving this line later would
        // leave both without the street list.
        param.setAreaIdList(streetIdList);
        List<AdminPatrolStatisticsVo> riskNumList = baseMapper.getStreetPatrolStatisticsListWithRisk(param);
        Map<Long, AdminPatrolStatisticsVo> riskNumMap = CollectionUtil.isEmpty(riskNumList) ?
                null : riskNumList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        // A separate parameter carries the same area, level, year and belong type, plus the street
        // ids, for the overdue-not-accepted count.
        PatrolInfoCurrencyStatisticsParam patrolInfoCurrencyStatisticsParam = new PatrolInfoCurrencyStatisticsParam();
        patrolInfoCurrencyStatisticsParam.setAreaId(param.getAreaId())
                .setAreaLevel(param.getAreaLevel())
                .setYear(param.getYear())
                .setBelongType(param.getBelongType())
                .setStreetIdList(streetIdList);
        List<OverdueNotAcceptedStatistiicsVo> streetOverdueNotAcceptedNum = getStreetOverdueNotAcceptedNum(patrolInfoCurrencyStatisticsParam);
        Map<Long, OverdueNotAcceptedStatistiicsVo> overdueNotAcceptedNumMap = CollectionUtil.isEmpty(streetOverdueNotAcceptedNum) ?
                null : streetOverdueNotAcceptedNum.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        TmPatrolInfoServiceBackupImpl bean = SpringUtils.getBean(this.getClass());
        Map<Long, GradeV3CollectAreaModel> selfInspectionRateMap = bean.getStreetGradeCaseSelfInfo(param);

        for (AdminPatrolStatisticsVo vo : streetCompanyNumList) {
            vo.setBelongType(param.getBelongType());
            // Grade rows are looked up by string key first, then by Long, as with the rate maps.
            // The row's value becomes the self-inspection rate.
            if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                GradeV3CollectAreaModel gradeV3CollectAreaModel = selfInspectionRateMap.get(String.valueOf(vo.getAreaId()));
                vo.setSelfInspectionRate(gradeV3CollectAreaModel.getValue());
            } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                GradeV3CollectAreaModel gradeV3CollectAreaModel = selfInspectionRateMap.get(vo.getAreaId());
                vo.setSelfInspectionRate(gradeV3CollectAreaModel.getValue());
            }
            // On this path both times come from the risk row only; there is no separate last-time
            // overlay.
            if (riskNumMap != null && riskNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo riskVo = riskNumMap.get(vo.getAreaId());
                vo.setLastPatrolTime(riskVo.getLastPatrolTime());
                vo.setLastUpdateTime(riskVo.getLastPatrolTime());
                vo.setToBeRectifiedNum(riskVo.getToBeRectifiedNum());
                vo.setOverdueNotRectifiedNum(riskVo.getOverdueNotRectifiedNum());
            }
            if (overdueNotAcceptedNumMap != null && overdueNotAcceptedNumMap.containsKey(vo.getAreaId())) {
                OverdueNotAcceptedStatistiicsVo overdueNotAcceptedStatistiicsVo = overdueNotAcceptedNumMap.get(vo.getAreaId());
                vo.setOverdueNotAcceptedNum(overdueNotAcceptedStatistiicsVo.getOverdueNotAcceptedNum());
            }
        }
        return new JqGridData<>(new PageInfo(streetCompanyNumList), param);
    }

    /**
     * Same level split as getSubAreaPatrolStatisticsList: level 1 or below runs six parallel
     * tasks, and deeper levels run the same lookups in sequence. The area must exist.
     */
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotal(AdminPatrolStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        if (area.getLevel().byteValue() <= 1) {
            return getPatrolStatisticsTotalByMultiThread(param);
        }
        return getPatrolStatisticsTotalBySingleThread(param);
    }

    /**
     * Builds one total row for the area itself, starting from its name, id and level. It then
     * fills risk sums, staffing totals, company sums, patrolled counts, rectification sums and the
     * self-inspection rate. Each block writes its own fields, so their order only matters for
     * readability.
     */
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalBySingleThread(AdminPatrolStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        param.setAreaLevel(area.getLevel().intValue());
        AdminPatrolStatisticsVo vo = new AdminPatrolStatisticsVo();
        vo.setAreaName(area.getName());
        vo.setAreaId(area.getId());
        vo.setAreaLevel(area.getLevel().intValue());
        AdminPatrolStatisticsVo areaRiskVo = getPatrolStatisticsTotalWithRisk(param);
        if (areaRiskVo != null) {
            vo.setRectifiedNum(areaRiskVo.getRectifiedNum());
            vo.setRiskNum(areaRiskVo.getRiskNum());
            vo.setToBeRectifiedNum(areaRiskVo.getToBeRectifiedNum());
            vo.setToBeAccepted(areaRiskVo.getToBeAccepted());
            vo.setRedAlertNum(areaRiskVo.getRedAlertNum());
            vo.setStartEnforcementNum(areaRiskVo.getStartEnforcementNum());
        }

        // Staffing totals are skipped for the SHI belong type, which leaves those two fields unset
        // on that row. A null belong type still gets them.
        if (param.getBelongType() == null || !param.getBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
            //查询配置人员的实际地区总数以及配置人员数量总数
            AdminPatrolStatisticsVo hasStaffingStreetTotalNum = getHasStaffingStreetTotalNum(param);
            vo.setHasStaffAreaNum(hasStaffingStreetTotalNum.getHasStaffAreaNum());
            vo.setSubAreaNum(hasStaffingStreetTotalNum.getSubAreaNum());
        }

        AdminPatrolStatisticsVo totalWithCompany = getPatrolStatisticsTotalWithCompany(param);
        if (totalWithCompany != null) {
            vo.setCompanyNum(totalWithCompany.getCompanyNum());
            vo.setNormalCompanyNum(totalWithCompany.getNormalCompanyNum());
            vo.setSuspensionCompanyNum(totalWithCompany.getSuspensionCompanyNum());
            vo.setAllLT4AreaCompanyNum(totalWithCompany.getAllLT4AreaCompanyNum());
            vo.setAllCompanyNum(totalWithCompany.getAllCompanyNum());
            vo.setAllNormalCompanyNum(totalWithCompany.getAllNormalCompanyNum());
            vo.setAllSuspensionCompanyNum(totalWithCompany.getAllSuspensionCompanyNum());
        }

        AdminPatrolStatisticsVo patroledCompanyVo = baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
        if (patroledCompanyVo != null) {
            vo.setPatroledCompanyNum(patroledCompanyVo.getPatroledCompanyNum());
            vo.setPatroledNormalCompanyNum(patroledCompanyVo.getPatroledNormalCompanyNum());
            vo.setPatroledSuspensionCompanyNum(patroledCompanyVo.getPatroledSuspensionCompanyNum());
        }

        AdminPatrolStatisticsVo rectificationRate = getPatrolStatisticsTotalWithRectificationRate(param);
        if (rectificationRate != null) {
            vo.setRectificationRate1(rectificationRate.getRectificationRate1());
            vo.setRectificationRate2(rectificationRate.getRectificationRate2());
        }

        TmPatrolInfoServiceBackupImpl bean = SpringUtils.getBean(this.getClass());
        // Fetched through the bean so that getSelfInspectionRate runs through the proxy.
        vo.setSelfInspectionRate(bean.getSelfInspectionRate(param));

        // Last patrol and update times are filled only for a level 4 area; other levels leave them
        // unset.
        if (param.getAreaLevel() == 4) {
            //查询最后执法时间
            Date lastTime = getPatrolStatisticsTotalWithLastTime(param);
            vo.setLastUpdateTime(lastTime);
            vo.setLastPatrolTime(lastTime);
        }

        return vo;
    }

    /**
     * Parallel form of getPatrolStatisticsTotalBySingleThread. Six tasks write straight into the
     * one result object, each into its own fields, and the object is returned only if all six
     * report success. The staffing and last-time steps share the sixth task and keep the same SHI
     * and level 4 rules.
     */
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalByMultiThread(AdminPatrolStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        param.setAreaLevel(area.getLevel().intValue());
        AdminPatrolStatisticsVo vo = new AdminPatrolStatisticsVo();
        vo.setAreaName(area.getName());
        vo.setAreaId(area.getId());
        vo.setAreaLevel(area.getLevel().intValue());
        // Must equal the six tasks submitted below. Tasks still running after the 30 second wait,
        // or failed, leave vo incomplete, and it is refused rather than returned.
        CountDownLatch countDownLatch = new CountDownLatch(6);
        // Each task counts itself here only when it finished without an exception.
        AtomicInteger succeededTasks = new AtomicInteger();
        threadPoolTaskExecutor.execute(() -> {
            try {
                AdminPatrolStatisticsVo areaRiskVo = getPatrolStatisticsTotalWithRisk(param);
                if (areaRiskVo != null) {
                    vo.setRectifiedNum(areaRiskVo.getRectifiedNum());
                    vo.setRiskNum(areaRiskVo.getRiskNum());
                    vo.setToBeRectifiedNum(areaRiskVo.getToBeRectifiedNum());
                    vo.setToBeAccepted(areaRiskVo.getToBeAccepted());
                    vo.setRedAlertNum(areaRiskVo.getRedAlertNum());
                    vo.setStartEnforcementNum(areaRiskVo.getStartEnforcementNum());
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        threadPoolTaskExecutor.execute(() -> {
            try {
                AdminPatrolStatisticsVo patroledCompanyVo = baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
                if (patroledCompanyVo != null) {
                    vo.setPatroledCompanyNum(patroledCompanyVo.getPatroledCompanyNum());
                    vo.setPatroledNormalCompanyNum(patroledCompanyVo.getPatroledNormalCompanyNum());
                    vo.setPatroledSuspensionCompanyNum(patroledCompanyVo.getPatroledSuspensionCompanyNum());
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        threadPoolTaskExecutor.execute(() -> {
            try {
                AdminPatrolStatisticsVo totalWithCompany = getPatrolStatisticsTotalWithCompany(param);
                if (totalWithCompany != null) {
                    vo.setCompanyNum(totalWithCompany.getCompanyNum());
                    vo.setNormalCompanyNum(totalWithCompany.getNormalCompanyNum());
                    vo.setSuspensionCompanyNum(totalWithCompany.getSuspensionCompanyNum());
                    vo.setAllLT4AreaCompanyNum(totalWithCompany.getAllLT4AreaCompanyNum());
                    vo.setAllCompanyNum(totalWithCompany.getAllCompanyNum());
                    vo.setAllNormalCompanyNum(totalWithCompany.getAllNormalCompanyNum());
                    vo.setAllSuspensionCompanyNum(totalWithCompany.getAllSuspensionCompanyNum());
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        threadPoolTaskExecutor.execute(() -> {
            try {
                AdminPatrolStatisticsVo rectificationRate = getPatrolStatisticsTotalWithRectificationRate(param);
                if (rectificationRate != null) {
                    vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                    vo.setRectificationRate2(rectificationRate.getRectificationRate2());
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        threadPoolTaskExecutor.execute(() -> {
            try {
                // Fetched through the bean on the pool thread, so proxy behaviour on
                // getSelfInspectionRate applies.
                TmPatrolInfoServiceBackupImpl bean = SpringUtils.getBean(this.getClass());
                vo.setSelfInspectionRate(bean.getSelfInspectionRate(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        threadPoolTaskExecutor.execute(() -> {
            try {
                if (param.getBelongType() == null || !param.getBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
                    //查询配置人员的实际地区总数以及配置人员数量总数
                    AdminPatrolStatisticsVo hasStaffingStreetTotalNum = getHasStaffingStreetTotalNum(param);
                    vo.setHasStaffAreaNum(hasStaffingStreetTotalNum.getHasStaffAreaNum());
                    vo.setSubAreaNum(hasStaffingStreetTotalNum.getSubAreaNum());
                }
                if (param.getAreaLevel() == 4) {
                    //查询最后执法时间
                    Date lastTime = getPatrolStatisticsTotalWithLastTime(param);
                    vo.setLastUpdateTime(lastTime);
                    vo.setLastPatrolTime(lastTime);
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await(30, TimeUnit.SECONDS);
            // Six successes are required. A task that threw, or was still running when the wait
            // ended, leaves the count short, and the request fails with a retry message.
            if (succeededTasks.get() < 6) {
                throw new ServiceException("统计数据获取失败，请重试");
            }
        } catch (InterruptedException e) {
            throw new ServiceException(e.getMessage());
        }
        return vo;
    }

    /**
     * Turns the belong type into a three-way flag for the grading service: null when no belong
     * type is given, false when it equals NO's value, and true for any other value. Example:
     * belong type SHI gives true. The area comes from the history lookup, not from
     * getAreaByAreaId.
     */
    @Override
    public String getSelfInspectionRate(AdminPatrolStatisticsParam param) {
        Boolean onlyThisLevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType());
        AreaModel areaModel = getHistoryAreaByAreaId(param.getAreaId());
        return companyGradeV3Service.collectGradeCaseSelfInfoByAreaIdBackup(areaModel, param.getYear(), onlyThisLevel);
    }

    /**
     * Same flag and area lookup as getSelfInspectionRate, but asks the grading service for one
     * rate per child area, returned as a map.
     */
    @Override
    public Map<Long, String> getSelfInspectionRateMap(AdminPatrolStatisticsParam param) {
        Boolean onlyThisLevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType());
        AreaModel areaModel = getHistoryAreaByAreaId(param.getAreaId());
        return companyGradeV3Service.collectGradeCaseSelfInfoByParentIdBackup(areaModel, param.getYear(), onlyThisLevel);
    }

    /**
     * Street-scoped variant that passes the parameter's area id list to the grading service and
     * keys the returned rows by area id. A null or empty list gives null, which the caller checks.
     * Duplicate area ids would make toMap throw.
     */
    @Override
    public Map<Long, GradeV3CollectAreaModel> getStreetGradeCaseSelfInfo(AdminPatrolStatisticsParam param) {
        Boolean onlyThisLevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType());
        AreaModel areaModel = getHistoryAreaByAreaId(param.getAreaId());
        List<GradeV3CollectAreaModel> gradeV3CollectAreaModelList = companyGradeV3Service.collectStreetGradeCaseSelfInfoBackup(areaModel, param.getYear(), onlyThisLevel, param.getAreaIdList());
        if (CollectionUtil.isEmpty(gradeV3CollectAreaModelList)) {
            return null;
        }
        return gradeV3CollectAreaModelList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
    }

    /**
     * Area lookup from the history source, used by all three grading calls; the other statistics
     * use getAreaByAreaId.
     */
    public AreaModel getHistoryAreaByAreaId (Long areaId) {
        return baseMapper.getHistoryAreaByAreaId(areaId);
    }

    /**
     * Deprecated; passes straight through to the mapper.
     */
    @Deprecated
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithIRCompany(AdminPatrolStatisticsParam param) {
        return baseMapper.getPatrolStatisticsTotalWithIRCompany(param);
    }

    /**
     * Adds up the seven per-area company counts from getPatrolStatisticsListWithCompany into one
     * row. An empty list gives all zeros, and the result is never null. Every count in every row
     * must be non-null, because intValue is called on it. Example: rows with companyNum 10 and 5
     * give a total companyNum of 15.
     */
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithCompany(AdminPatrolStatisticsParam param) {
        AdminPatrolStatisticsVo result = new AdminPatrolStatisticsVo();
        int companyNum = 0;
        int normalCompanyNum = 0;
        int suspensionCompanyNum = 0;
        int allLT4AreaCompanyNum = 0;
        int allCompanyNum = 0;
        int allNormalCompanyNum = 0;
        int allSuspensionCompanyNum = 0;
        List<AdminPatrolStatisticsVo> voList = baseMapper.getPatrolStatisticsListWithCompany(param);
        for(AdminPatrolStatisticsVo vo : voList) {
            companyNum += vo.getCompanyNum().intValue();
            normalCompanyNum += vo.getNormalCompanyNum().intValue();
            suspensionCompanyNum += vo.getSuspensionCompanyNum().intValue();
            allLT4AreaCompanyNum += vo.getAllLT4AreaCompanyNum().intValue();
            allCompanyNum += vo.getAllCompanyNum().intValue();
            allNormalCompanyNum += vo.getAllNormalCompanyNum().intValue();
            allSuspensionCompanyNum += vo.getAllSuspensionCompanyNum().intValue();
        }
        result.setCompanyNum(companyNum);
        result.setNormalCompanyNum(normalCompanyNum);
        result.setSuspensionCompanyNum(suspensionCompanyNum);
        result.setAllLT4AreaCompanyNum(allLT4AreaCompanyNum);
        result.setAllCompanyNum(allCompanyNum);
        result.setAllNormalCompanyNum(allNormalCompanyNum);
        result.setAllSuspensionCompanyNum(allSuspensionCompanyNum);
        return result;
    }

    @Override
    public List<OverdueNotAcceptedStatistiicsVo> getOverdueNotAcceptedNum(PatrolInfoCurrencyStatisticsParam param) {
        return baseMapper.getOverdueNotAcceptedNum(param);
    }

    @Override
    public List<OverdueNotAcceptedStatistiicsVo> getStreetOverdueNotAcceptedNum(PatrolInfoCurrencyStatisticsParam param) {
        return baseMapper.getStreetOverdueNotAcceptedNum(param);
    }

    /**
     * Sums the total and staffed counts over every area in the staffing map. Example: entries with
     * num 2, total 5 and num 1, total 3 give hasStaffAreaNum 3 and subAreaNum 8. An empty map
     * gives zeros, but the map itself must not be null.
     */
    @Override
    public AdminPatrolStatisticsVo getHasStaffingStreetTotalNum(AdminPatrolStatisticsParam param) {
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = baseMapper.getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel());
        int totalStreetNum = 0;
        int hasStaffingStreetNum = 0;
        if (streetNumMap.size() > 0) {
            Collection<AreaStaffingStatisticsVo> values = streetNumMap.values();
            for (AreaStaffingStatisticsVo areaStaffingStatisticsVo : values) {
                totalStreetNum = totalStreetNum + areaStaffingStatisticsVo.getTotalNum();
                hasStaffingStreetNum = hasStaffingStreetNum + areaStaffingStatisticsVo.getNum();
            }
        }
        AdminPatrolStatisticsVo vo = new AdminPatrolStatisticsVo();
        vo.setHasStaffAreaNum(hasStaffingStreetNum);
        vo.setSubAreaNum(totalStreetNum);
        return vo;
    }

    /**
     * Keys the overdue-not-accepted rows by area id. An empty list gives an empty map rather than
     * null, and duplicate area ids make toMap throw.
     */
    @Override
    public Map<Long, OverdueNotAcceptedStatistiicsVo> getOverdueNotAcceptedNumMap(PatrolInfoCurrencyStatisticsParam param) {
        List<OverdueNotAcceptedStatistiicsVo> overdueNotAcceptedNum = this.getOverdueNotAcceptedNum(param);
        return overdueNotAcceptedNum.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
    }

    /**
     * Sums five risk counters over the per-area risk rows, and an empty list gives zeros. Each
     * counter is unboxed, so none may be null in any row.
     */
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithRisk(AdminPatrolStatisticsParam param) {
        AdminPatrolStatisticsVo total = new AdminPatrolStatisticsVo();
        int riskNum = 0;
        int toBeRectifiedNum = 0;
        int toBeAccepted = 0;
        int redAlertNum = 0;
        int startEnforcement = 0;
        List<AdminPatrolStatisticsVo> voList = baseMapper.getPatrolStatisticsListWithRisk(param);
        for (AdminPatrolStatisticsVo vo : voList) {
            riskNum = riskNum + vo.getRiskNum();
            toBeRectifiedNum = toBeRectifiedNum + vo.getToBeRectifiedNum();
            toBeAccepted = toBeAccepted + vo.getToBeAccepted();
            redAlertNum = redAlertNum + vo.getRedAlertNum();
            startEnforcement = startEnforcement + vo.getStartEnforcementNum();
        }
        total.setRiskNum(riskNum);
        total.setToBeRectifiedNum(toBeRectifiedNum);
        total.setToBeAccepted(toBeAccepted);
        total.setRedAlertNum(redAlertNum);
        total.setStartEnforcementNum(startEnforcement);
        return total;
    }

    /**
     * Sums the two rectification figures separately over all sub-areas, fetching the list through
     * the bean. getRectificationForVisualization ranks areas by rate1 divided by rate2, and
     * keeping the sums apart keeps that quotient meaningful for the total. Example: (3, 4) and (1,
     * 4) give (4, 8), a quotient of 0.5.
     */
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithRectificationRate(AdminPatrolStatisticsParam param) {
        AdminPatrolStatisticsVo total = new AdminPatrolStatisticsVo();
        int rate1 = 0;
        int rate2 = 0;
        ITmPatrolInfoBackupService self = SpringUtils.getBean(ITmPatrolInfoBackupService.class);
        List<AdminPatrolStatisticsVo> voList = self.getPatrolStatisticsListWithRectificationRate(param);
        for (AdminPatrolStatisticsVo vo : voList) {
            rate1 = rate1 + vo.getRectificationRate1().intValue();
            rate2 = rate2 + vo.getRectificationRate2().intValue();
        }
        total.setRectificationRate1(rate1);
        total.setRectificationRate2(rate2);
        return total;
    }

    @Override
    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithArea(AdminPatrolStatisticsParam param) {
        return baseMapper.getPatrolStatisticsListWithArea(param);
    }

    @Override
    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsParam param) {
        return baseMapper.getPatrolStatisticsListWithRectificationRate(param);
    }

    /**
     * Returns the sub-areas with their two rectification figures, ranked by rate1 divided by rate2
     * from highest to lowest. An area with no rectification row keeps null figures.
     */
    @Override
    public List<AdminPatrolStatisticsVo> getRectificationForVisualization(AdminPatrolStatisticsParam param) {
        ITmPatrolInfoBackupService self = SpringUtils.getBean(ITmPatrolInfoBackupService.class);
        List<AdminPatrolStatisticsVo> scopeList = self.getPatrolStatisticsListWithArea(param);
        List<AdminPatrolStatisticsVo> rectificationRateList = self.getPatrolStatisticsListWithRectificationRate(param);
        Map<Long, AdminPatrolStatisticsVo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ?
                null : rectificationRateList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        for(AdminPatrolStatisticsVo vo : scopeList){
            if (rectificationRateMap != null && rectificationRateMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                vo.setRectificationRate2(rectificationRate.getRectificationRate2());
            }
        }

        // 按整改率降序排列，无法计算的排在最后
        scopeList = scopeList.stream()
                .sorted(Comparator.comparing(v -> {
                    // An area with a null figure or a zero second figure gets -1.0, which the
                    // descending order puts after every non-negative quotient. Example: (3, 4) is
                    // 0.75, (1, 2) is 0.5 and (5, 0) is -1.0, so they sort in that order.
                    Integer rectificationRate1 = v.getRectificationRate1();
                    Integer rectificationRate2 = v.getRectificationRate2();
                    if (rectificationRate1 == null || rectificationRate2 == null || rectificationRate2 == 0) {
                        return -1.0;
                    }
                    return (double) rectificationRate1 / (double) rectificationRate2;
                }, Comparator.reverseOrder())).collect(Collectors.toList());


        return scopeList;
    }

    /**
     * Copies area, level, year and belong type into the overdue-statistics parameter, then sums
     * the non-null per-area counts; an empty list gives 0. The level is taken from the parameter
     * as given, not looked up.
     */
    @Override
    public Integer getPatrolStatisticsTotalWithOverdueNotAcceptedRisk(AdminPatrolStatisticsParam param) {
        PatrolInfoCurrencyStatisticsParam patrolInfoCurrencyStatisticsParam = new PatrolInfoCurrencyStatisticsParam();
        patrolInfoCurrencyStatisticsParam.setAreaId(param.getAreaId())
                .setAreaLevel(param.getAreaLevel())
                .setYear(param.getYear())
                .setBelongType(param.getBelongType());
        List<OverdueNotAcceptedStatistiicsVo> voList = getOverdueNotAcceptedNum(patrolInfoCurrencyStatisticsParam);
        return voList.stream().filter(v -> v.getOverdueNotAcceptedNum() != null)
                .mapToInt(OverdueNotAcceptedStatistiicsVo::getOverdueNotAcceptedNum)
                .sum();
    }

    /**
     * Builds the street total from three sources. Company counts come with no year filter,
     * unpatrolled and patrolled counts come for the current calendar year, and the time comes from
     * the newest DONE or END patrol under the area. The parameter's level must be set, because it
     * is unboxed for the company query.
     */
    @Override
    public StreetCompanyStatisticsTotalVo getStreetCompanyStatisticsTotal(StreetCompanyStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        StreetCompanyStatisticsTotalVo vo = new StreetCompanyStatisticsTotalVo();
        // 企业数相关信息
        AdminPatrolStatisticsParam allCompanyParam = new AdminPatrolStatisticsParam();
        allCompanyParam.setAreaId(param.getAreaId());
        allCompanyParam.setAreaLevel(param.getLevel().intValue());
        allCompanyParam.setBelongType(param.getBelongType());
        AdminPatrolStatisticsVo allCompanyVo = getPatrolStatisticsTotalWithCompany(allCompanyParam);
        vo.setTotalNum(allCompanyVo == null ? 0 : allCompanyVo.getAllCompanyNum().intValue());
        vo.setTotalNormalNum(allCompanyVo == null ? 0 : allCompanyVo.getAllNormalCompanyNum().intValue());
        vo.setTotalSuspensionNum(allCompanyVo == null ? 0 :  allCompanyVo.getAllSuspensionCompanyNum().intValue());

        // 未巡查数相关信息
        CompanyListParam notPatroledParam = new CompanyListParam().setAreaId(param.getAreaId())
                .setYear(DateUtil.getYear())
                .setBelongType(param.getBelongType());
        // getUnPatrolCompanyNum looks up and sets the level on this new parameter itself, so only
        // area, year and belong type are given here.
        StreetCompanyStatisticsTotalVo unPatrolCompanyNum = getUnPatrolCompanyNum(notPatroledParam);
        vo.setNotPatroledNum(unPatrolCompanyNum.getNotPatroledNum());
        vo.setNotPatroledNormalNum(unPatrolCompanyNum.getNotPatroledNormalNum());
        vo.setNotPatroledSuspensionNum(unPatrolCompanyNum.getNotPatroledSuspensionNum());

        // 已巡查数相关信息
        CompanyListParam patroledParam = new CompanyListParam().setAreaId(param.getAreaId())
                .setYear(DateUtil.getYear())
                .setBelongType(param.getBelongType());
        // Same inputs as the unpatrolled query, in a separate parameter object, because the
        // previous call wrote a level onto its own.
        StreetCompanyStatisticsTotalVo patrolCompanyNum = getPatrolCompanyNum(patroledParam);
        vo.setPatroledNum(patrolCompanyNum.getPatroledNum());
        vo.setPatroledNormalNum(patrolCompanyNum.getPatroledNormalNum());
        vo.setPatroledSuspensionNum(patrolCompanyNum.getPatroledSuspensionNum());

        // 获取最后一次巡查时间
        vo.setLastUpdateTime(getLastPatrolDateByAreaId(param.getAreaId()));
        return vo;
    }

    /**
     * Lists companies under the area for the current year. The keyword is removed from the
     * parameter before the list is fetched through the bean, so the fetch does not depend on it.
     * It is then applied in memory as a substring match on the name or on getUnifiedSocialCc.
     * Example: keyword Food keeps a row whose name contains it, even if its code does not.
     */
    @Override
    public JqGridData<StreetCompanyStatisticslVo> getStreetCompanyStatisticsList(StreetCompanyStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = baseMapper.getAreaByAreaId(param.getAreaId());
        // Level and year are overwritten on the caller's parameter, and the year is always the
        // current one.
        param.setLevel(area.getLevel());
        param.setYear(DateUtil.getYear());
        String keyWord = param.getKeyWord();
        param.setKeyWord(null);
        TmPatrolInfoServiceBackupImpl bean = SpringUtils.getBean(this.getClass());
        List<StreetCompanyStatisticslVo> list = bean.getStreetCompanyStatisticsListCache(param);
        if (!StringUtils.isEmpty(keyWord)) {
            list = list.stream().filter(v -> (v.getName() != null && v.getName().contains(keyWord))
                    || (v.getUnifiedSocialCc() != null && v.getUnifiedSocialCc().contains(keyWord)))
                    .collect(Collectors.toList());
        }
        JqGridData<StreetCompanyStatisticslVo> result = new JqGridData<>(list, param);
        // Each row of the grid gets its stop type, at a cost of one or two queries per company.
        for (StreetCompanyStatisticslVo vo : result.getRows()) {
            vo.setTownshipStopType(getCompanyStopTypeByCid(vo.getCid()));
        }
        return new JqGridData<>(list, param);
    }

    @Override
    public List<StreetCompanyStatisticslVo> getStreetCompanyStatisticsListCache(StreetCompanyStatisticsParam param) {
        // Returns the mapper's company list for the parameter unchanged.
        List<StreetCompanyStatisticslVo> list = baseMapper.getStreetCompanyStatisticsList(param);
        List<Long> cidList = list.stream().map(v -> v.getCid()).collect(Collectors.toList());
        PatrolInfoCurrencyStatisticsParam overdueNotAcceptedParam = new PatrolInfoCurrencyStatisticsParam();
        overdueNotAcceptedParam.setCidList(cidList);
        overdueNotAcceptedParam.setYear(param.getYear());
        return list;
    }

    /**
     * 获取停止数据
     * @param cid
     * @return
     */
    private Integer getCompanyStopTypeByCid(Long cid) {
        //现在以行政许可数据为准
        Integer stopType = baseMapper.getCompanyStopTypeByCid(cid, StopDataSourceEnums.XZXG.getCode());
        // The XZXG source is checked first, and FWGJ is queried only when XZXG has no entry. Null
        // means neither source has one.
        if (stopType == null) {
            stopType = baseMapper.getCompanyStopTypeByCid(cid, StopDataSourceEnums.FWGJ.getCode());
        }
        return stopType;
    }

    /**
     * Returns the patrol count for the current calendar year in the default time zone. It gives
     * null when the company has no counts at all, or none for this year. Example: if two year rows
     * exist and one matches the current year, that row's count is returned.
     */
    @Override
    public Integer getPatrolNumByYear(Long cid) {
        List<PatrolNumVo> list = this.listPatrolNum(cid);
        if (list.isEmpty()) {
            return null;
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (PatrolNumVo patrolYear : list) {
            if (patrolYear.getYear().equals(year)) {
                return patrolYear.getNum();
            }
        }
        return null;
    }

    @Override
    public List<PatrolRecordVo> listPatrolRecord(PatrolRecordParam param) {
        // The company id is required. The area filter is replaced by the company's own area, so
        // any area id in the request is ignored. The company must exist, because its info is read
        // without a null check.
        if (param.getCid() == null) {
            throw new ServiceException("公司id不能为空！");
        }
        CompanyInfoVo companyInfoVo = baseMapper.selectCompanyInfo(param.getCid());
        param.setAreaId(companyInfoVo.getAreaId());
        return baseMapper.selectBatchPatrolRecord(param);
    }

    @Override
    public Integer getPatrolTotalNum(Long cid) {
        return baseMapper.countPatrolNumByCid(cid);
    }

    /**
     * Returns this year's newest patrol for the company by create date, or creates one when there
     * is none. Creation returns null for a company whose isShowVictims flag is 1. A new record
     * starts as NOT_STARTED and is tied to the user logged in through Shiro.
     */
    @Override
    @Transactional
    public TmPatrolInfo getOrAddLastPatrol(Long cid) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        QueryWrapper<TmPatrolInfo> wrapper = new QueryWrapper<>();
        wrapper.eq("cid", cid).eq("year", year).orderByDesc("create_date").last("limit 1");
        TmPatrolInfo info = this.getOne(wrapper);
        if (info == null) {
            // The count is taken before the insert, so the number in the new record's name is that
            // count plus one. Example: two earlier patrols give number 3.
            Integer patrolTotalNum = this.getPatrolTotalNum(cid);
            CompanyInfoVo companyInfo = baseMapper.selectCompanyInfo(cid);
            // An unknown company gets no new record either.
            if (companyInfo == null) {
                return null;
            }
            //当年企业是否被关闭，是否是帮扶
            if (companyInfo != null) {
                if (companyInfo.getIsShowVictims() != null && companyInfo.getIsShowVictims() == 1) {
                    return null;
                }
            }
            info = new TmPatrolInfo();
            info.setPatrolName("第" + (patrolTotalNum+1) + "次-" + companyInfo.getName() + "帮扶");
            info.setPatrolStatus(PatrolStatusEnums.NOT_STARTED.getCode());
            info.setCid(cid);
            info.setYear(year);
            info.setPatrolPeople(ShiroUtil.getLoginUserNickname());
            info.setUserId(ShiroUtil.getLoginUserId());
            info.setAreaId(companyInfo.getAreaId());
            // The four ancestor ids stored on the record come from the company's area, and
            // getLastPatrolDateByAreaId later matches one of them by level. The area must exist.
            AreaModel areaInfo = baseMapper.getAreaByAreaId(companyInfo.getAreaId());
            info.setAreaId1(areaInfo.getProvinceId());
            info.setAreaId2(areaInfo.getCityId());
            info.setAreaId3(areaInfo.getAreaId());
            info.setAreaId4(areaInfo.getStreetId());
            // Saving first assigns the record's id, which the initial item needs. Both inserts
            // share this read-write transaction, so a runtime failure in either rolls both back.
            this.save(info);
            // 保存巡查内容为初始化内容
            TmPatrolItem item = new TmPatrolItem();
            item.setPatrolId(info.getId());
            patrolItemService.save(item);
        }
        return info;
    }

    /**
     * Like getOrAddLastPatrol, but an existing record must also belong to the company's current
     * area. So if a company's area changes, no record for the new area matches, and one is
     * created. Creation is refused for isShowVictims 1 or 2. The company must exist, because its
     * area id is read before any check.
     */
    @Override
    @Transactional
    public TmPatrolInfo getOrAddLastPatrolWithAreaAndYear(Long cid) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // 当年企业是否被关闭，是否是帮扶
        CompanyInfoVo companyInfo = baseMapper.selectCompanyInfo(cid);
        QueryWrapper<TmPatrolInfo> wrapper = new QueryWrapper<>();
        wrapper.eq("cid", cid).eq("year", year).eq("area_id", companyInfo.getAreaId()).orderByDesc("create_date").last("limit 1");
        TmPatrolInfo info = this.getOne(wrapper);
        if (info == null) {
            if (companyInfo.getIsShowVictims() != null && (companyInfo.getIsShowVictims() == 1
                    || companyInfo.getIsShowVictims() == 2)) {
                return null;
            }
            // Here the total patrol count is queried only when a record is about to be created.
            Integer patrolTotalNum = this.getPatrolTotalNum(cid);
            info = new TmPatrolInfo();
            info.setPatrolName("第" + (patrolTotalNum+1) + "次-" + companyInfo.getName() + "帮扶");
            info.setPatrolStatus(PatrolStatusEnums.NOT_STARTED.getCode());
            info.setCid(cid);
            info.setYear(year);
            info.setPatrolPeople(ShiroUtil.getLoginUserNickname());
            info.setUserId(ShiroUtil.getLoginUserId());
            info.setAreaId(companyInfo.getAreaId());
            AreaModel areaInfo = baseMapper.getAreaByAreaId(companyInfo.getAreaId());
            info.setAreaId1(areaInfo.getProvinceId());
            info.setAreaId2(areaInfo.getCityId());
            info.setAreaId3(areaInfo.getAreaId());
            info.setAreaId4(areaInfo.getStreetId());
            this.save(info);
            // 保存巡查内容为初始化内容
            TmPatrolItem item = new TmPatrolItem();
            item.setPatrolId(info.getId());
            patrolItemService.save(item);
        }
        return info;
    }

    @Override
    public List<CompanyPatrolIndexDataVo> getCompanyPatrolIndexData(Long cid) {
        return baseMapper.getCompanyPatrolIndexData(cid);
    }

    @Override
    public List<CompanyPatrolIndexDataVo> getCompanyPatrolAreaIndexData(Long cid, Long areaId, Integer areaLevel) {
        return baseMapper.getCompanyPatrolAreaIndexData(cid, areaId, areaLevel);
    }

    @Override
    public AdminPatrolStatisticsVo getStreetStaffNum(Long areaId) {
        return baseMapper.getStreetStaffNum(areaId);
    }

    @Override
    public Boolean isFinishedCurrYearPatrol(Long cid) {
        // The mapper's count is reduced to a flag: any value above zero gives true.
        int finishedNum = baseMapper.getFinishedFinishedCurrYearPatrol(cid);
        return finishedNum > 0;
    }

    @Override
    public List<AreaStaffingStatisticsVo> getAreaStaffingData(Long areaId, Integer areaLevel) {
        // Returns null rather than an empty list when either argument is null or the area has no
        // staffing entries.
        if (areaId == null || areaLevel == null) {
            return null;
        }
        Map<Long, AreaStaffingStatisticsVo> staffingStreetNum = baseMapper.getHasStaffingStreetNum(areaId, areaLevel);
        if (staffingStreetNum.isEmpty()) {
            return null;
        }
        // Each entry is copied into a new object, then the list is sorted by staffed count,
        // largest first. Every count must be non-null for the comparator.
        List<AreaStaffingStatisticsVo> result = staffingStreetNum.values().stream()
                .map(areaStaffingStatisticsVo -> new AreaStaffingStatisticsVo(areaStaffingStatisticsVo.getAreaId(),
                        areaStaffingStatisticsVo.getAreaName(), areaStaffingStatisticsVo.getNum(),
                        areaStaffingStatisticsVo.getTotalNum(), areaStaffingStatisticsVo.getUserNum()))
                .collect(Collectors.toList());
        result = result.stream()
                .sorted(Comparator.comparing(AreaStaffingStatisticsVo::getNum).reversed())
                .collect(Collectors.toList());
        return result;
    }

    @Override
    public EnterpriseRiskDistributionVo getEnterpriseRiskDistribution(AdminPatrolStatisticsParam param) {
        return baseMapper.getEnterpriseRiskDistribution2(param);
    }

    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsListWithPatroledCompany(AdminPatrolStatisticsParam param) {
        return baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
    }

    @Override
    public AdminPatrolStatisticsVo getPatrolCoverData(AdminPatrolStatisticsParam param) {
        // Combines the patrolled counts with the summed company counts for the same parameter into
        // one row. A missing patrolled row leaves those three fields unset.
        AdminPatrolStatisticsVo vo = new AdminPatrolStatisticsVo();
        AdminPatrolStatisticsVo patrolledCompanyVo = baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
        if (patrolledCompanyVo != null) {
            vo.setPatroledCompanyNum(patrolledCompanyVo.getPatroledCompanyNum());
            vo.setPatroledNormalCompanyNum(patrolledCompanyVo.getPatroledNormalCompanyNum());
            vo.setPatroledSuspensionCompanyNum(patrolledCompanyVo.getPatroledSuspensionCompanyNum());
        }
        AdminPatrolStatisticsVo totalWithCompany = getPatrolStatisticsTotalWithCompany(param);
        if (totalWithCompany != null) {
            vo.setCompanyNum(totalWithCompany.getCompanyNum());
            vo.setNormalCompanyNum(totalWithCompany.getNormalCompanyNum());
            vo.setSuspensionCompanyNum(totalWithCompany.getSuspensionCompanyNum());
            vo.setAllLT4AreaCompanyNum(totalWithCompany.getAllLT4AreaCompanyNum());
            vo.setAllCompanyNum(totalWithCompany.getAllCompanyNum());
            vo.setAllNormalCompanyNum(totalWithCompany.getAllNormalCompanyNum());
            vo.setAllSuspensionCompanyNum(totalWithCompany.getAllSuspensionCompanyNum());
        }
        return vo;
    }

    @Override
    public List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param) {
        // Starts from the per-street company counts. Each street gets its patrolled counts from
        // the first patrolled row with the same non-null area id. Streets with no match keep their
        // patrolled counts unset, and with no company rows the result is an empty list.
        List<AdminPatrolStatisticsVo> resultList = new ArrayList<>();
        List<AdminPatrolStatisticsVo> cNumList = baseMapper.getStreetsPatrolStatisticsListWithCompany(param);
        if (!CollectionUtil.isEmpty(cNumList)) {
            resultList.addAll(cNumList);
        }
        List<AdminPatrolStatisticsVo> patrolledNumList = baseMapper.getStreetsPatrolStatisticsListWithPatrolledCompany(param);
        if (!CollectionUtil.isEmpty(resultList) && !CollectionUtil.isEmpty(patrolledNumList)) {
            resultList.forEach(result -> {
                patrolledNumList.stream()
                        .filter(patrolledNum -> patrolledNum.getAreaId() != null && result.getAreaId() != null
                                && patrolledNum.getAreaId().equals(result.getAreaId()))
                        .findFirst()
                        .ifPresent(patrolledNum -> {
                            result.setPatroledCompanyNum(patrolledNum.getPatroledCompanyNum());
                            result.setPatroledNormalCompanyNum(patrolledNum.getPatroledNormalCompanyNum());
                            result.setPatroledSuspensionCompanyNum(patrolledNum.getPatroledSuspensionCompanyNum());
                        });
            });
        }
        return resultList;
    }
}
