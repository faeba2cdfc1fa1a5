/*
 * Builds the patrol statistics tables and totals for an administrative area by querying the mapper
 * for separate figures (risks and hazards, staffing, self-inspection rate, company counts,
 * rectification rate and patrol coverage) and copying them, matched by area id, into one row per
 * area. For a list, a scope query first fixes the rows, each statistic query is turned into a map
 * keyed by area id, and the maps are merged into the scope rows. Areas whose level is 1 or lower
 * run the six statistic queries in parallel on the shared thread pool, joined by a latch and a
 * success counter; deeper areas run them one after another. Several methods are reached through
 * the Spring bean rather than `this`, so that their `@Cacheable` settings take effect; the param
 * object is shared and mutated along the way, notably `areaLevel`, `areaIdList` and `belongType`.
 */
package cn.belrilia.township.manage.service.manage.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.framework.core.utils.SpringUtils;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.modules.datacentre.enums.CompanyBelongTypeEnum;
import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaModel;
import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaParam;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;
import cn.belrilia.township.manage.dao.manager.TmPatrolInfoBackup2024Mapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo2024;
import cn.belrilia.township.manage.model.ReformRateStatisticVo;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsBackup20241231Param;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.RiskSolveRateSearchParam;
import cn.belrilia.township.manage.model.param.SelfCommitRateSearchParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsBackup20241231Vo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.AreaPatrolStatisticsCollectionBackup20241231;
import cn.belrilia.township.manage.model.vo.admin.AreaStaffingStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.SelfCommitRateAreaModel;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoBackup2024Service;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read-only transactional service bean, so its public methods run inside a read-only transaction
 * when called through the Spring proxy. The statistic queries go through `baseMapper`, which is
 * typed to the 2024 patrol mapper by the `ServiceImpl` generic parameters.
 */
@Service
@Transactional(readOnly = true)
public class TmPatrolInfoServiceBackup2024Impl extends ServiceImpl<TmPatrolInfoBackup2024Mapper, TmPatrolInfo2024> implements ITmPatrolInfoBackup2024Service {

    /**
     * Pool shared by both multi-threaded paths; each call to those paths submits six tasks to it,
     * and the calling thread then blocks on a latch until they finish or the timeout passes.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    /**
     * Applied to both latch waits, in seconds. Lowering it makes a slow level-1 query more likely
     * to end in the retry error instead of a result, because the success count is checked right
     * after the wait.
     */
    private static final int THREAD_TIME_OUT = 30;


    /**
     * Entry point that adds no logic of its own; it forwards to `getSubAreaPatrolStatisticsList`
     * so that the list cache can be used.
     */
    @Override
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param) {
        // The call goes through the bean from the Spring context rather than `this`, because
        // Spring's proxy-based caching does not intercept calls a class makes on itself; a direct
        // call would skip the cache every time.
        TmPatrolInfoServiceBackup2024Impl bean = SpringUtils.getBean(this.getClass());
        return bean.getSubAreaPatrolStatisticsList(param);
    }

    /**
     * Cached under the param's cache key unless the result is null or the param reports a
     * non-cache condition. Both branches mutate param (at least `areaLevel`), so a caller that
     * reuses the same param object sees those changes afterwards.
     */
    @Override
    @Cacheable(value = "20241231:PATROL:STATISTICS:AREA:LIST", key = "#param.getCacheKey()", unless = "#result == null || #param.getNonCacheCondition()")
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getSubAreaPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param) {
        // The area id is required because every later step looks up the area and scopes its
        // queries by it.
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = getAreaById(param.getAreaId());
        // Example: an area of level 1 takes the parallel path with six pool tasks, while a level-3
        // area runs the same queries sequentially on the calling thread. Both paths return the
        // same shape of grid data.
        if (area.getLevel() <= 1) {
            return getSubAreaPatrolStatisticsListByMultiThread(param);
        } else {
            return getSubAreaPatrolStatisticsListBySingleThread(param);
        }
    }

    /**
     * Sequential form of the sub-area statistics: one scope query fixes the rows, then six
     * statistic queries each produce a map keyed by area id, and each scope row copies the fields
     * whose area id appears in a map. Rows with no match in a map keep whatever the scope query
     * gave them for those fields.
     */
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getSubAreaPatrolStatisticsListBySingleThread(AdminPatrolStatisticsBackup20241231Param param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        // Reached through the bean so that the cached scope and rectification-rate methods below
        // go through their caches.
        ITmPatrolInfoBackup2024Service self = SpringUtils.getBean(ITmPatrolInfoBackup2024Service.class);
        AreaModel area = getAreaById(param.getAreaId());
        // Every mapper query in this method receives only param, so the area's level has to be
        // stored on it before the first query runs.
        param.setAreaLevel((int)area.getLevel());
        //1,获取数据范围
        List<AdminPatrolStatisticsBackup20241231Vo> scopeList = self.getPatrolStatisticsListWithArea(param);

        //开始一堆统计。
        //2.1 巡查、风险、隐患
        List<AdminPatrolStatisticsBackup20241231Vo> riskList = baseMapper.getPatrolStatisticsListWithRisk(param);
        // An empty or null list yields a null map, which the merge loop treats as "no data".
        // `Collectors.toMap` throws `IllegalStateException` if two rows share an area id, so the
        // query must return at most one row per area.
        final Map<Long, AdminPatrolStatisticsBackup20241231Vo> riskNumMap = CollectionUtil.isEmpty(riskList) ? null : riskList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));

        //2.2 配员情况
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel(), param.getSystemDeploymentSource());

        //2.3 自查率
        TmPatrolInfoServiceBackup2024Impl bean = SpringUtils.getBean(this.getClass());
        // Stays null unless the deployment source is 0; in that case the merge loop sets no
        // self-inspection rate on any row.
        Map<Long, String> selfInspectionRateMap = null;
        // Only deployment source 0 computes the self-inspection rate; a null source or any other
        // value skips it.
        if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource() == 0) {
            selfInspectionRateMap = bean.getSelfInspectionRateMap(param);
        }

        //2.4 企业
        List<AdminPatrolStatisticsBackup20241231Vo> companyNumList = baseMapper.getPatrolStatisticsListWithCompany(param);
        // One company-count row per area is expected here as well, for the same duplicate-key
        // reason as the risk map.
        final Map<Long, AdminPatrolStatisticsBackup20241231Vo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ? null : companyNumList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));

        //2.5 隐患整改率
        List<AdminPatrolStatisticsBackup20241231Vo> rectificationRateList = self.getPatrolStatisticsListWithRectificationRate(param);
        // Goes through the bean so that this list comes from the rectification-rate cache when a
        // cached entry exists.
        final Map<Long, AdminPatrolStatisticsBackup20241231Vo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ? null : rectificationRateList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));

        //2.6 巡查覆盖
        List<AdminPatrolStatisticsBackup20241231Vo> patroledCompanyList = baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
        // The patrol-coverage rows give the patrolled company counts per area; a null map leaves
        // those fields unset.
        final Map<Long, AdminPatrolStatisticsBackup20241231Vo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyList) ? null : patroledCompanyList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));


        //分拣数据到list里面
        for (AdminPatrolStatisticsBackup20241231Vo vo : scopeList) {
            // Each row is stamped with the requested belong type before merging, so the caller can
            // tell which scope the figures were computed for.
            vo.setBelongType(param.getBelongType());
            //2.1
            if (riskNumMap != null && riskNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo riskVo = riskNumMap.get(vo.getAreaId());
                // Both the last patrol time and the last update time are taken from the risk row's
                // last patrol time.
                vo.setLastPatrolTime(riskVo.getLastPatrolTime());
                vo.setLastUpdateTime(riskVo.getLastPatrolTime());
                vo.setRiskNum(riskVo.getRiskNum());
                vo.setToBeRectifiedNum(riskVo.getToBeRectifiedNum());
                vo.setToBeAccepted(riskVo.getToBeAccepted());
                vo.setRedAlertNum(riskVo.getRedAlertNum());
                vo.setStartEnforcementNum(riskVo.getStartEnforcementNum());
            }

            //2.2
            if (streetNumMap != null && streetNumMap.containsKey(vo.getAreaId())) {
                AreaStaffingStatisticsVo tempVo = streetNumMap.get(vo.getAreaId());
                // Staffing counts come from `getHasStaffingStreetNum`; the sub-area total comes
                // from the same staffing entry as the staffed counts.
                vo.setHasStaffAreaNum(tempVo.getNum());
                vo.setHasStaffAreaNum17(tempVo.getNum17());
                vo.setHasStaffAreaNum18(tempVo.getNum18());
                vo.setSubAreaNum(tempVo.getTotalNum());
            }

            //2.3
            if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                // The rate map is looked up first with the decimal string form of the area id and
                // then with the Long id; whichever key is present supplies the rate.
                vo.setSelfInspectionRate(selfInspectionRateMap.get(String.valueOf(vo.getAreaId())));
            } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                vo.setSelfInspectionRate(selfInspectionRateMap.get(vo.getAreaId()));
            }

            //2.4
            if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo companyNum = companyNumMap.get(vo.getAreaId());
                // Company fields are copied in two groups, the plain counts and the `all*` counts,
                // each split into total, normal and suspended.
                vo.setCompanyNum(companyNum.getCompanyNum());
                vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
            }

            //2.5
            if (rectificationRateMap != null && rectificationRateMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                // Both rectification-rate values come from the same per-area row.
                vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                vo.setRectificationRate2(rectificationRate.getRectificationRate2());
            }

            //2.6
            if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                // Coverage counts are split the same way as the company counts: total, normal and
                // suspended.
                vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
            }
        }

        //如果有支持 市本级的自查和统计数据，放到列表首处
        if (param.getIncludeBelongType() != null && param.getIncludeBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
            // A city-level row is built first and the sub-area rows are appended after it, so the
            // city row always sits at index 0.
            List<AdminPatrolStatisticsBackup20241231Vo> result = new ArrayList<>();
            // Changing belong type on the shared param happens only after the merge loop, so the
            // sub-area rows keep the caller's belong type, while the total below and the returned
            // grid data see the city value.
            param.setBelongType(CompanyBelongTypeEnum.SHI.getValue());
            // Called on `this`, so the total's own `@Cacheable` setting does not take effect for
            // this call; it recomputes the total and runs its own level-based dispatch.
            AdminPatrolStatisticsBackup20241231Vo shiVo = getPatrolStatisticsTotal(param);
            // Example: an area named X gives the row name "X市本级".
            shiVo.setAreaName(shiVo.getAreaName() + "市本级");
            shiVo.setBelongType(param.getBelongType());
            result.add(shiVo);
            result.addAll(scopeList);
            // No PageHelper page was started for this list, so `PageInfo` wraps it as a plain list
            // whose total equals the list size.
            return new JqGridData(new PageInfo(result), param);
        }
        return new JqGridData(new PageInfo(scopeList), param);
    }

    /**
     * Parallel form of the sub-area statistics. The scope query runs on the calling thread, then
     * six pool tasks each fill one field of a shared holder. After the latch wait and the success
     * check, the holder's lists are turned into maps and merged into the scope rows, exactly as in
     * the sequential form.
     */
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getSubAreaPatrolStatisticsListByMultiThread(AdminPatrolStatisticsBackup20241231Param param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        // Taken before the tasks start and captured by them, so the rectification-rate task calls
        // the cached method through the proxy.
        ITmPatrolInfoBackup2024Service self = SpringUtils.getBean(ITmPatrolInfoBackup2024Service.class);
        //1,获取数据范围
        AreaModel area = getAreaById(param.getAreaId());
        // Written before any task starts, so every task reads the level from the shared param.
        param.setAreaLevel((int)area.getLevel());
        // The scope query runs before the tasks are submitted; if it fails, no task is started.
        List<AdminPatrolStatisticsBackup20241231Vo> scopeList = self.getPatrolStatisticsListWithArea(param);

        //等待所有统计任务完成
        CountDownLatch countDownLatch = new CountDownLatch(6);
        // Each task counts itself here only when it finished without an exception.
        AtomicInteger succeededTasks = new AtomicInteger();
        // Each task writes a different field of this holder, so tasks never overwrite each other's
        // result. The latch's `countDown` happens before the return from `await`, so the values
        // written by finished tasks are visible to the merge below.
        AreaPatrolStatisticsCollectionBackup20241231 result = new AreaPatrolStatisticsCollectionBackup20241231();

        //开始一堆统计。
        //2.1 巡查、风险、隐患
        threadPoolTaskExecutor.execute(() -> {
            // Each task counts down in finally, so a failing query still releases the latch; the
            // wait below then refuses the incomplete statistics.
            try {
                // Same risk query as in the sequential path; only the raw list is stored here, and
                // the map is built after the wait.
                result.setRiskList(baseMapper.getPatrolStatisticsListWithRisk(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        //2.6 巡查覆盖
        threadPoolTaskExecutor.execute(() -> {
            try {
                // Stores the patrol-coverage list; the coverage map is built only after all tasks
                // have succeeded.
                result.setPatroledCompanyNumList(baseMapper.getPatrolStatisticsListWithPatroledCompany(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        //2.3 自查率
        threadPoolTaskExecutor.execute(() -> {
            try {
                // When the source is not 0, the task still counts as a success and the holder's
                // rate map stays null, so no rates are merged.
                if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource() == 0) {
                    TmPatrolInfoServiceBackup2024Impl bean = SpringUtils.getBean(this.getClass());
                    result.setSelfInspectionRateMap(bean.getSelfInspectionRateMap(param));
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        //2.4 企业
        threadPoolTaskExecutor.execute(() -> {
            try {
                result.setCompanyNumList(baseMapper.getPatrolStatisticsListWithCompany(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        //2.5 隐患整改率
        threadPoolTaskExecutor.execute(() -> {
            try {
                // Goes through the proxy taken earlier, so the rectification-rate cache applies
                // here too.
                result.setRectificationRateList(self.getPatrolStatisticsListWithRectificationRate(param));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });


        //2.2 配员情况
        threadPoolTaskExecutor.execute(() -> {
            try {
                // Captures param fields inside the task; they were all set before submission and
                // are not changed by any task.
                result.setStreetNumMap(getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel(), param.getSystemDeploymentSource()));
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        try {
            // The wait is bounded by THREAD_TIME_OUT seconds (30). A task that timed out or failed
            // leaves the statistics incomplete, and they are refused rather than merged.
            countDownLatch.await(THREAD_TIME_OUT, TimeUnit.SECONDS);
            if (succeededTasks.get() < 6) {
                throw new ServiceException("统计数据获取失败，请重试");
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is turned into a `ServiceException` carrying the
            // interrupt's message.
            throw new ServiceException(e.getMessage());
        }

        //2.1 巡查、风险、隐患
        List<AdminPatrolStatisticsBackup20241231Vo> riskList = result.getRiskList();
        // The maps are built only after the success check has passed, so each holder field that a
        // task sets has been written by then; a list can still be empty, which yields a null map.
        final Map<Long, AdminPatrolStatisticsBackup20241231Vo> riskNumMap = CollectionUtil.isEmpty(riskList) ? null : riskList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        //2.6 巡查覆盖
        List<AdminPatrolStatisticsBackup20241231Vo> patroledCompanyNumList = result.getPatroledCompanyNumList();
        final Map<Long, AdminPatrolStatisticsBackup20241231Vo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyNumList) ? null : patroledCompanyNumList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        //2.3 自查率
        Map<Long, String> selfInspectionRateMap = result.getSelfInspectionRateMap();
        //2.4 企业
        List<AdminPatrolStatisticsBackup20241231Vo> companyNumList = result.getCompanyNumList();
        final Map<Long, AdminPatrolStatisticsBackup20241231Vo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ? null : companyNumList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        //2.5 隐患整改率
        List<AdminPatrolStatisticsBackup20241231Vo> rectificationRateList = result.getRectificationRateList();
        final Map<Long, AdminPatrolStatisticsBackup20241231Vo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ? null : rectificationRateList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
        //2.2 配员情况
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = result.getStreetNumMap();


        //分拣数据到list里面
        for (AdminPatrolStatisticsBackup20241231Vo vo : scopeList) {
            // The merge order differs from the sequential method but touches the same fields, so
            // the resulting rows are the same.
            vo.setBelongType(param.getBelongType());
            //2.1
            if (riskNumMap != null && riskNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo riskVo = riskNumMap.get(vo.getAreaId());
                vo.setLastPatrolTime(riskVo.getLastPatrolTime());
                vo.setLastUpdateTime(riskVo.getLastPatrolTime());
                vo.setRiskNum(riskVo.getRiskNum());
                vo.setToBeRectifiedNum(riskVo.getToBeRectifiedNum());
                vo.setToBeAccepted(riskVo.getToBeAccepted());
                vo.setRedAlertNum(riskVo.getRedAlertNum());
                vo.setStartEnforcementNum(riskVo.getStartEnforcementNum());
            }
            //2.6
            if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
            }
            //2.2
            if (streetNumMap != null && streetNumMap.containsKey(vo.getAreaId())) {
                AreaStaffingStatisticsVo tempVo = streetNumMap.get(vo.getAreaId());
                vo.setHasStaffAreaNum(tempVo.getNum());
                vo.setHasStaffAreaNum17(tempVo.getNum17());
                vo.setHasStaffAreaNum18(tempVo.getNum18());
                vo.setSubAreaNum(tempVo.getTotalNum());
            } else if (streetNumMap != null && streetNumMap.containsKey(String.valueOf(vo.getAreaId()))) {
                // Staffing entries are looked up first with the Long id and then with the decimal
                // string form of the id; the first key found supplies the counts.
                AreaStaffingStatisticsVo tempVo = streetNumMap.get(String.valueOf(vo.getAreaId()));
                vo.setHasStaffAreaNum(tempVo.getNum());
                vo.setHasStaffAreaNum17(tempVo.getNum17());
                vo.setHasStaffAreaNum18(tempVo.getNum18());
                vo.setSubAreaNum(tempVo.getTotalNum());
            }

            //2.3
            if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                vo.setSelfInspectionRate(selfInspectionRateMap.get(String.valueOf(vo.getAreaId())));
            } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                vo.setSelfInspectionRate(selfInspectionRateMap.get(vo.getAreaId()));
            }

            //2.5
            if (rectificationRateMap != null && rectificationRateMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                vo.setRectificationRate2(rectificationRate.getRectificationRate2());
            }

            //2.4
            if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo companyNum = companyNumMap.get(vo.getAreaId());
                vo.setCompanyNum(companyNum.getCompanyNum());
                vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
            }
        }

        //如果有支持 市本级的自查和统计数据，放到列表首处
        if (param.getIncludeBelongType() != null && param.getIncludeBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
            // Same city-level prepend as the sequential path: the param's belong type is switched
            // to the city value and the total row is placed first.
            List<AdminPatrolStatisticsBackup20241231Vo> resultVo = new ArrayList<>();
            param.setBelongType(CompanyBelongTypeEnum.SHI.getValue());
            AdminPatrolStatisticsBackup20241231Vo shiVo = getPatrolStatisticsTotal(param);
            shiVo.setAreaName(shiVo.getAreaName() + "市本级");
            shiVo.setBelongType(param.getBelongType());
            resultVo.add(shiVo);
            resultVo.addAll(scopeList);
            return new JqGridData(new PageInfo(resultVo), param);
        }
        // Returned as one unpaged list wrapped in `PageInfo`, matching the sequential path.
        return new JqGridData(new PageInfo(scopeList), param);

    }

    /**
     * Chooses between two staffing queries: a source equal to the code of
     * `SystemDeploymentSourceEnum.DONG_YANG` uses the `ForDY` query, and every other source,
     * including null, uses the default one. Both return a map keyed by area id.
     */
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNum(Long areaId, Integer areaLevel, Byte systemDeploymentSource) {
        // The null check comes first, so a null source never reaches the enum code comparison.
        if (systemDeploymentSource != null && SystemDeploymentSourceEnum.DONG_YANG.getCode().equals(systemDeploymentSource)) {
            return baseMapper.getHasStaffingStreetNumForDY(areaId, areaLevel);
        }
        return baseMapper.getHasStaffingStreetNum(areaId, areaLevel);
    }

    /**
     * Paged street-level statistics. The scope query is paged with PageHelper, the area ids of the
     * current page are stored on param, and the statistic queries run with that param. Their
     * results are then merged into the page rows by area id.
     */
    @Override
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        } else {
            ITmPatrolInfoBackup2024Service self = SpringUtils.getBean(ITmPatrolInfoBackup2024Service.class);
            AreaModel area = getAreaById(param.getAreaId());
            param.setAreaLevel((int)area.getLevel());

            // PageHelper pages only the next MyBatis query run on this thread, so nothing may run
            // a query between this line and the scope query below. The returned list then carries
            // the page total that `PageInfo` reads.
            PageHelper.startPage(param.getPage(), param.getRows());
            // Not cached, so the page started above reaches the mapper query.
            List<AdminPatrolStatisticsBackup20241231Vo> scopeList = self.getStreetPatrolStatisticsListWithArea(param);
            // With an empty page no statistic query runs and the empty page is returned.
            if (CollectionUtil.isEmpty(scopeList)) {
                return new JqGridData(new PageInfo(scopeList), param);
            } else {
                List<Long> areaIdList = scopeList.stream().map((v) -> {
                    return v.getAreaId();
                }).collect(Collectors.toList());
                // Holds only the ids on the current page; each statistic query after this line
                // receives it through param.
                param.setAreaIdList(areaIdList);
                List<AdminPatrolStatisticsBackup20241231Vo> riskList = baseMapper.getStreetPatrolStatisticsListWithRisk(param);
                Map<Long, AdminPatrolStatisticsBackup20241231Vo> riskNumMap = CollectionUtil.isEmpty(riskList) ? null : riskList.stream().collect(Collectors.toMap((v) -> {
                    return v.getAreaId();
                }, (v) -> {
                    return v;
                }));
                // This mapper method returns the staffing map directly, so no conversion step is
                // needed.
                Map<Long, AreaStaffingStatisticsVo> streetNumMap = baseMapper.getHasStaffingStreetNumForStreetList(param);
                TmPatrolInfoServiceBackup2024Impl bean = SpringUtils.getBean(this.getClass());
                Map<Long, GradeV3CollectAreaModel> selfInspectionRateMap = null;
                if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource() == 0) {
                    // Street rates are `GradeV3CollectAreaModel` entries rather than strings; the
                    // merge takes their value and treats a null entry as a null rate.
                    selfInspectionRateMap = bean.getStreetGradeCaseSelfInfo(param);
                }

                List<AdminPatrolStatisticsBackup20241231Vo> companyNumList = baseMapper.getStreetPatrolStatisticsListWithCompany(param);
                Map<Long, AdminPatrolStatisticsBackup20241231Vo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ? null : companyNumList.stream().collect(Collectors.toMap((v) -> {
                    return v.getAreaId();
                }, (v) -> {
                    return v;
                }));
                List<AdminPatrolStatisticsBackup20241231Vo> rectificationRateList = baseMapper.getStreetPatrolStatisticsListWithRectificationRate(param);
                Map<Long, AdminPatrolStatisticsBackup20241231Vo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ? null : rectificationRateList.stream().collect(Collectors.toMap((v) -> {
                    return v.getAreaId();
                }, (v) -> {
                    return v;
                }));

                List<AdminPatrolStatisticsBackup20241231Vo> patroledCompanyList = baseMapper.getStreetPatrolStatisticsListWithPatroledCompany(param);
                Map<Long, AdminPatrolStatisticsBackup20241231Vo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyList) ? null : patroledCompanyList.stream().collect(Collectors.toMap((v) -> {
                    return v.getAreaId();
                }, (v) -> {
                    return v;
                }));

                // Rows come from the paged scope list, so the returned `PageInfo` keeps the page
                // total and page numbers from PageHelper.
                for (AdminPatrolStatisticsBackup20241231Vo vo : scopeList) {
                    vo.setBelongType(param.getBelongType());
                    if (riskNumMap != null && riskNumMap.containsKey(vo.getAreaId())) {
                        AdminPatrolStatisticsBackup20241231Vo riskVo = riskNumMap.get(vo.getAreaId());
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
                        vo.setHasStaffAreaNum17(tempVo.getNum17());
                        vo.setHasStaffAreaNum18(tempVo.getNum18());
                        vo.setSubAreaNum(tempVo.getTotalNum());
                    }

                    // The rate map is looked up first with the decimal string form of the area id
                    // and then with the Long id.
                    if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                        GradeV3CollectAreaModel gradeV3CollectAreaModel = selfInspectionRateMap.get(String.valueOf(vo.getAreaId()));
                        vo.setSelfInspectionRate(gradeV3CollectAreaModel == null ? null : gradeV3CollectAreaModel.getValue());
                    } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                        GradeV3CollectAreaModel gradeV3CollectAreaModel = selfInspectionRateMap.get(vo.getAreaId());
                        vo.setSelfInspectionRate(gradeV3CollectAreaModel == null ? null : gradeV3CollectAreaModel.getValue());
                    }

                    if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                        AdminPatrolStatisticsBackup20241231Vo companyNum = companyNumMap.get(vo.getAreaId());
                        vo.setCompanyNum(companyNum.getCompanyNum());
                        vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                        vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                        vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                        vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                        vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
                    }

                    if (rectificationRateMap != null && rectificationRateMap.containsKey(vo.getAreaId())) {
                        AdminPatrolStatisticsBackup20241231Vo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                        vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                        vo.setRectificationRate2(rectificationRate.getRectificationRate2());
                    }

                    if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                        AdminPatrolStatisticsBackup20241231Vo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                        vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                        vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                        vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
                    }
                }

                // Rows are wrapped in `PageInfo` built from the PageHelper list, so the grid gets
                // the real total rather than the page size.
                return new JqGridData(new PageInfo(scopeList), param);
            }
        }
    }


    /**
     * Unpaged street statistics that drop areas without companies. Company counts are merged
     * first, rows whose `allCompanyNum` is not positive are removed, and only then do the other
     * statistic queries run, using the ids of the remaining areas.
     */
    @Override
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsBackup20241231Param param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        ITmPatrolInfoBackup2024Service self = SpringUtils.getBean(ITmPatrolInfoBackup2024Service.class);
        AreaModel area = getAreaById(param.getAreaId());
        param.setAreaLevel((int)area.getLevel());
        // No page is started here, so the scope query returns every street row.
        List<AdminPatrolStatisticsBackup20241231Vo> scopeList = self.getStreetPatrolStatisticsListWithArea(param);
        if (CollectionUtil.isEmpty(scopeList)) {
            // Empty scope returns at once, using the list-taking grid constructor rather than
            // `PageInfo`.
            return new JqGridData(scopeList, param);
        }
        // Runs before `areaIdList` is set by this method, so it receives whatever list the caller
        // left on param.
        List<AdminPatrolStatisticsBackup20241231Vo> companyNumList = baseMapper.getStreetPatrolStatisticsListWithCompany(param);
        Map<Long, AdminPatrolStatisticsBackup20241231Vo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ? null : companyNumList.stream().collect(Collectors.toMap((v) -> {
            return v.getAreaId();
        }, (v) -> {
            return v;
        }));
        // Only the company fields are merged at this stage, because the filter below needs
        // `allCompanyNum`.
        for (AdminPatrolStatisticsBackup20241231Vo vo : scopeList) {
            if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo companyNum = companyNumMap.get(vo.getAreaId());
                vo.setCompanyNum(companyNum.getCompanyNum());
                vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
            }
        }
        // Example: rows with `allCompanyNum` 0, 3 and 5 leave two rows, and only those two area
        // ids go into `areaIdList`. The value that is tested comes from the company row when one
        // matched, and otherwise from the scope row.
        scopeList = scopeList.stream().filter(v -> v.getAllCompanyNum() > 0).collect(Collectors.toList());

        List<Long> areaIdList = scopeList.stream().map((v) -> {
            return v.getAreaId();
        }).collect(Collectors.toList());
        // Replaces any earlier id list on param, so the remaining queries work on the filtered
        // areas only.
        param.setAreaIdList(areaIdList);
        List<AdminPatrolStatisticsBackup20241231Vo> riskList = baseMapper.getStreetPatrolStatisticsListWithRisk(param);
        Map<Long, AdminPatrolStatisticsBackup20241231Vo> riskNumMap = CollectionUtil.isEmpty(riskList) ? null : riskList.stream().collect(Collectors.toMap((v) -> {
            return v.getAreaId();
        }, (v) -> {
            return v;
        }));
        // Staffing data for the filtered areas, keyed by area id.
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = baseMapper.getHasStaffingStreetNumForStreetList(param);
        TmPatrolInfoServiceBackup2024Impl bean = SpringUtils.getBean(this.getClass());
        Map<Long, GradeV3CollectAreaModel> selfInspectionRateMap = null;
        if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource() == 0) {
            selfInspectionRateMap = bean.getStreetGradeCaseSelfInfo(param);
        }
        List<AdminPatrolStatisticsBackup20241231Vo> rectificationRateList = baseMapper.getStreetPatrolStatisticsListWithRectificationRate(param);
        Map<Long, AdminPatrolStatisticsBackup20241231Vo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ? null : rectificationRateList.stream().collect(Collectors.toMap((v) -> {
            return v.getAreaId();
        }, (v) -> {
            return v;
        }));
        List<AdminPatrolStatisticsBackup20241231Vo> patroledCompanyList = baseMapper.getStreetPatrolStatisticsListWithPatroledCompany(param);
        Map<Long, AdminPatrolStatisticsBackup20241231Vo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyList) ? null : patroledCompanyList.stream().collect(Collectors.toMap((v) -> {
            return v.getAreaId();
        }, (v) -> {
            return v;
        }));

        // Second merge pass over the filtered rows; the company fields set in the first pass are
        // not touched again.
        for (AdminPatrolStatisticsBackup20241231Vo vo : scopeList) {
            vo.setBelongType(param.getBelongType());

            if (riskNumMap != null && riskNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo riskVo = riskNumMap.get(vo.getAreaId());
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
                vo.setHasStaffAreaNum17(tempVo.getNum17());
                vo.setHasStaffAreaNum18(tempVo.getNum18());
                vo.setSubAreaNum(tempVo.getTotalNum());
            }
            if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                GradeV3CollectAreaModel gradeV3CollectAreaModel = selfInspectionRateMap.get(String.valueOf(vo.getAreaId()));
                vo.setSelfInspectionRate(gradeV3CollectAreaModel == null ? null : gradeV3CollectAreaModel.getValue());
            } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                GradeV3CollectAreaModel gradeV3CollectAreaModel = selfInspectionRateMap.get(vo.getAreaId());
                vo.setSelfInspectionRate(gradeV3CollectAreaModel == null ? null : gradeV3CollectAreaModel.getValue());
            }
            if (rectificationRateMap != null && rectificationRateMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                vo.setRectificationRate2(rectificationRate.getRectificationRate2());
            }
            if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsBackup20241231Vo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
            }
        }
        // Returns the filtered list through the list-taking grid constructor, without PageHelper
        // paging.
        return new JqGridData(scopeList, param);
    }


    /**
     * Cached total for one area under the param's cache key. Like the list method, it chooses the
     * parallel path for levels of 1 or below and the sequential path otherwise.
     */
    @Override
    @Cacheable(value = "20241231:PATROL:STATISTICS:AREA:TOTAL", key = "#param.getCacheKey()", unless = "#result == null ||  #param.getNonCacheCondition()")
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotal(AdminPatrolStatisticsBackup20241231Param param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = getAreaById(param.getAreaId());
        // Example: level 0 or 1 takes the six-task path, and level 2 or deeper takes the
        // sequential path.
        if (area.getLevel() <= 1) {
            return getPatrolStatisticsTotalByMultiThread(param);
        } else {
            return getPatrolStatisticsTotalBySingleThread(param);
        }
    }

    /**
     * Sequential total: the row is labelled with the area's name, id and level, then filled with
     * the summed risk, staffing, company, coverage and rectification figures, plus the
     * self-inspection rate when the source is 0.
     */
    @Override
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalBySingleThread(AdminPatrolStatisticsBackup20241231Param param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = getAreaById(param.getAreaId());
        // The level must be on param before the sum methods run, because their queries, and
        // `getHasStaffingStreetNum`, read it from there.
        param.setAreaLevel((int)area.getLevel());
        AdminPatrolStatisticsBackup20241231Vo vo = new AdminPatrolStatisticsBackup20241231Vo();
        vo.setAreaName(area.getName());
        vo.setAreaId(area.getId());
        vo.setAreaLevel((int)area.getLevel());

        //1.巡查、风险、隐患
        AdminPatrolStatisticsBackup20241231Vo areaRiskVo = getPatrolStatisticsTotalWithRisk(param);
        // The risk sum is always a new object, so this check passes whenever the call returns.
        if (areaRiskVo != null) {
            vo.setRectifiedNum(areaRiskVo.getRectifiedNum());
            vo.setRiskNum(areaRiskVo.getRiskNum());
            vo.setResolvedNum(areaRiskVo.getResolvedNum());
            vo.setToBeRectifiedNum(areaRiskVo.getToBeRectifiedNum());
            vo.setToBeAccepted(areaRiskVo.getToBeAccepted());
            vo.setRedAlertNum(areaRiskVo.getRedAlertNum());
            vo.setStartEnforcementNum(areaRiskVo.getStartEnforcementNum());
        }
        //2.配员情况：【本级】不查街道
        if (param.getBelongType() != null && param.getBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
        } else {
            // When the belong type is the city value the staffing fields are left unset; any other
            // belong type, including null, fills them from the staffing sum.
            AdminPatrolStatisticsBackup20241231Vo hasStaffingStreetTotalNum = getHasStaffingStreetTotalNum(param);
            vo.setHasStaffAreaNum(hasStaffingStreetTotalNum.getHasStaffAreaNum());
            vo.setHasStaffAreaNum17(hasStaffingStreetTotalNum.getHasStaffAreaNum17());
            vo.setHasStaffAreaNum18(hasStaffingStreetTotalNum.getHasStaffAreaNum18());
            vo.setSubAreaNum(hasStaffingStreetTotalNum.getSubAreaNum());
        }

        //3.企业
        AdminPatrolStatisticsBackup20241231Vo totalWithCompany = getPatrolStatisticsTotalWithCompany(param);
        // Unlike the sub-area merge, this copy includes `allLT4AreaCompanyNum`.
        if (totalWithCompany != null) {
            vo.setCompanyNum(totalWithCompany.getCompanyNum());
            vo.setNormalCompanyNum(totalWithCompany.getNormalCompanyNum());
            vo.setSuspensionCompanyNum(totalWithCompany.getSuspensionCompanyNum());
            vo.setAllLT4AreaCompanyNum(totalWithCompany.getAllLT4AreaCompanyNum());
            vo.setAllCompanyNum(totalWithCompany.getAllCompanyNum());
            vo.setAllNormalCompanyNum(totalWithCompany.getAllNormalCompanyNum());
            vo.setAllSuspensionCompanyNum(totalWithCompany.getAllSuspensionCompanyNum());
        }
        //4.巡查覆盖
        AdminPatrolStatisticsBackup20241231Vo patroledCompanyVo = getPatrolStatisticsTotalWithPatroledCompany(param);
        if (patroledCompanyVo != null) {
            vo.setPatroledCompanyNum(patroledCompanyVo.getPatroledCompanyNum());
            vo.setPatroledNormalCompanyNum(patroledCompanyVo.getPatroledNormalCompanyNum());
            vo.setPatroledSuspensionCompanyNum(patroledCompanyVo.getPatroledSuspensionCompanyNum());
        }

        //5.隐患整改率
        AdminPatrolStatisticsBackup20241231Vo rectificationRate = getPatrolStatisticsTotalWithRectificationRate(param);
        if (rectificationRate != null) {
            vo.setRectificationRate1(rectificationRate.getRectificationRate1());
            vo.setRectificationRate2(rectificationRate.getRectificationRate2());
        }
        //6.自查率
        if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource() == 0) {
            // The rate is fetched through the bean so its total cache is used; a non-zero or null
            // source leaves the rate unset.
            TmPatrolInfoServiceBackup2024Impl bean = SpringUtils.getBean(this.getClass());
            vo.setSelfInspectionRate(bean.getSelfInspectionRate(param));
        }

        // A failure in any step propagates as an exception, so no partially filled total is
        // returned from this path.
        return vo;
    }



    /**
     * Parallel total: six pool tasks each fill a different group of fields on one shared row, and
     * the row is returned only after all six report success within the timeout.
     */
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalByMultiThread(AdminPatrolStatisticsBackup20241231Param param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        AreaModel area = getAreaById(param.getAreaId());
        param.setAreaLevel((int)area.getLevel());
        // Shared by all six tasks; each task sets different fields, so the writes do not collide.
        // If the wait times out, tasks that are still running may keep writing to this row after
        // the exception has been thrown.
        AdminPatrolStatisticsBackup20241231Vo vo = new AdminPatrolStatisticsBackup20241231Vo();
        vo.setAreaName(area.getName());
        vo.setAreaId(area.getId());
        vo.setAreaLevel((int)area.getLevel());

        //等待所有统计任务完成
        CountDownLatch countDownLatch = new CountDownLatch(6);
        // Each task counts itself here only when it finished without an exception.
        AtomicInteger succeededTasks = new AtomicInteger();

        //1.巡查、风险、隐患
        threadPoolTaskExecutor.execute(() -> {
            try {
                // Runs on a pool thread and calls `this` directly, so this sum is computed without
                // going through the proxy.
                AdminPatrolStatisticsBackup20241231Vo areaRiskVo = getPatrolStatisticsTotalWithRisk(param);
                if (areaRiskVo != null) {
                    vo.setRectifiedNum(areaRiskVo.getRectifiedNum());
                    vo.setRiskNum(areaRiskVo.getRiskNum());
                    vo.setToBeRectifiedNum(areaRiskVo.getToBeRectifiedNum());
                    vo.setResolvedNum(areaRiskVo.getResolvedNum());
                    vo.setToBeAccepted(areaRiskVo.getToBeAccepted());
                    vo.setRedAlertNum(areaRiskVo.getRedAlertNum());
                    vo.setStartEnforcementNum(areaRiskVo.getStartEnforcementNum());
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        //2.巡查覆盖
        threadPoolTaskExecutor.execute(() -> {
            try {
                AdminPatrolStatisticsBackup20241231Vo patroledCompanyVo = getPatrolStatisticsTotalWithPatroledCompany(param);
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


        //3.企业
        threadPoolTaskExecutor.execute(() -> {
            try {
                AdminPatrolStatisticsBackup20241231Vo totalWithCompany = getPatrolStatisticsTotalWithCompany(param);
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

        //5.隐患整改率
        threadPoolTaskExecutor.execute(() -> {
            try {
                AdminPatrolStatisticsBackup20241231Vo rectificationRate = getPatrolStatisticsTotalWithRectificationRate(param);
                if (rectificationRate != null) {
                    vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                    vo.setRectificationRate2(rectificationRate.getRectificationRate2());
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        //6.自查率
        threadPoolTaskExecutor.execute(() -> {
            try {
                if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource() == 0) {
                    // The rate goes through the bean so its cache is used; when the source is not
                    // 0, the task counts as a success without setting a rate.
                    TmPatrolInfoServiceBackup2024Impl bean = SpringUtils.getBean(this.getClass());
                    vo.setSelfInspectionRate(bean.getSelfInspectionRate(param));
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });


        //配员情况：【本级】不查街道
        threadPoolTaskExecutor.execute(() -> {
            try {
                // The city belong type skips the staffing query but still counts as a success, so
                // the check after the wait passes with these fields unset.
                if (param.getBelongType() != null && param.getBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
                } else {
                    AdminPatrolStatisticsBackup20241231Vo hasStaffingStreetTotalNum = getHasStaffingStreetTotalNum(param);
                    vo.setHasStaffAreaNum(hasStaffingStreetTotalNum.getHasStaffAreaNum());
                    vo.setHasStaffAreaNum17(hasStaffingStreetTotalNum.getHasStaffAreaNum17());
                    vo.setHasStaffAreaNum18(hasStaffingStreetTotalNum.getHasStaffAreaNum18());
                    vo.setSubAreaNum(hasStaffingStreetTotalNum.getSubAreaNum());
                }
                succeededTasks.incrementAndGet();
            } finally {
                countDownLatch.countDown();
            }
        });

        //等待所有线程执行完成
        try {
            // A task that timed out or failed leaves vo incomplete, and it is refused rather than
            // returned.
            countDownLatch.await(THREAD_TIME_OUT, TimeUnit.SECONDS);
            if (succeededTasks.get() < 6) {
                throw new ServiceException("统计数据获取失败，请重试");
            }
            // Reached only when all six tasks have incremented the counter.
            return vo;
        } catch (InterruptedException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * Self-inspection rate for one area as a string, cached unless the result is null or the param
     * reports a non-cache condition. When nothing is found the result is "-" rather than null, so
     * that value can be cached too.
     */
    @Override
    @Cacheable(value = "20241231:PATROL:STATISTICS:SelfInspectionRate:TOTAL", key = "#param.getCacheKey()", unless = "#result == null || #param.getNonCacheCondition()")
    public String getSelfInspectionRate(AdminPatrolStatisticsBackup20241231Param param) {
        // Tri-state flag. A null belong type gives null; a belong type equal to the NO value gives
        // false; any other belong type gives true.
        Boolean onlyThislevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType()); //是否只统计本级
        return collectGradeCaseSelfInfoByAreaId(param.getAreaId(), param.getYear(), onlyThislevel, param.getSystemDeploymentSource(), param.getIsFcyth());
    }

    /**
     * Per-sub-area rates keyed by area id. Only the non-cache condition prevents caching, so an
     * empty map is cached as well.
     */
    @Override
    @Cacheable(value = "20241231:PATROL:STATISTICS:SelfInspectionRate:LIST", key = "#param.getCacheKey()", unless = " #param.getNonCacheCondition()")
    public Map<Long, String> getSelfInspectionRateMap(AdminPatrolStatisticsBackup20241231Param param) {
        // Same tri-state derivation as `getSelfInspectionRate`, so the list and the total can be
        // compared for the same param.
        Boolean onlyThislevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType()); //是否只统计本级
        return collectGradeCaseSelfInfoByParentId(param.getAreaId(), param.getYear(), onlyThislevel, param.getSystemDeploymentSource(), param.getIsFcyth());

    }

    /**
     * Street self-inspection data for the area ids on param, keyed by area id; it returns null
     * rather than an empty map when nothing is found.
     */
    @Override
    public Map<Long, GradeV3CollectAreaModel> getStreetGradeCaseSelfInfo(AdminPatrolStatisticsBackup20241231Param param) {
        Boolean onlyThislevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType()); //是否只统计本级
        // The deployment source is passed as null here regardless of the param's value.
        List<GradeV3CollectAreaModel> gradeV3CollectAreaModelList = collectStreetGradeCaseSelfInfo(param.getAreaId(), param.getYear(), onlyThislevel, param.getAreaIdList(), null, param.getIsFcyth());
        if (CollectionUtil.isEmpty(gradeV3CollectAreaModelList)) {
            // Callers test for null, so an empty result disables the rate merge instead of
            // producing an empty map.
            return null;
        }
        // Throws `IllegalStateException` on duplicate area ids, so the query must return one entry
        // per street.
        return gradeV3CollectAreaModelList.stream().collect(Collectors.toMap(v -> v.getAreaId(), v -> v));
    }

    /**
     * Sums each company count over all rows of the per-area company query, so the total is the
     * plain sum of the sub-area figures. Example: rows with `companyNum` 4 and 6 give 10; an empty
     * list gives all zeros.
     */
    @Override
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalWithCompany(AdminPatrolStatisticsBackup20241231Param param) {
        AdminPatrolStatisticsBackup20241231Vo result = new AdminPatrolStatisticsBackup20241231Vo();
        int companyNum = 0;
        int normalCompanyNum = 0;
        int normalCompanyCurrNum = 0;
        int suspensionCompanyNum = 0;
        int allLT4AreaCompanyNum = 0;
        int allCompanyNum = 0;
        int allNormalCompanyNum = 0;
        int allSuspensionCompanyNum = 0;
        // Uses the same query as the sub-area list, so the total always agrees with the sum of the
        // list's rows for the same param.
        List<AdminPatrolStatisticsBackup20241231Vo> voList = baseMapper.getPatrolStatisticsListWithCompany(param);
        // The counts are unboxed into int, so each row's count fields must be non-null for the
        // addition to work.
        for (AdminPatrolStatisticsBackup20241231Vo vo : voList) {
            companyNum += vo.getCompanyNum();
            normalCompanyNum += vo.getNormalCompanyNum();
            normalCompanyCurrNum += vo.getNormalCompanyCurrNum();
            suspensionCompanyNum += vo.getSuspensionCompanyNum();
            allLT4AreaCompanyNum += vo.getAllLT4AreaCompanyNum();
            allCompanyNum += vo.getAllCompanyNum();
            allNormalCompanyNum += vo.getAllNormalCompanyNum();
            allSuspensionCompanyNum += vo.getAllSuspensionCompanyNum();
        }
        result.setCompanyNum(companyNum);
        result.setNormalCompanyNum(normalCompanyNum);
        result.setNormalCompanyCurrNum(normalCompanyCurrNum);
        result.setSuspensionCompanyNum(suspensionCompanyNum);
        result.setAllLT4AreaCompanyNum(allLT4AreaCompanyNum);
        result.setAllCompanyNum(allCompanyNum);
        result.setAllNormalCompanyNum(allNormalCompanyNum);
        result.setAllSuspensionCompanyNum(allSuspensionCompanyNum);
        return result;
    }

    /**
     * Adds up the staffing entries of every sub-area. Example: entries with `totalNum` 3 and 5 and
     * `num` 2 and 4 give `subAreaNum` 8 and `hasStaffAreaNum` 6. An empty map gives zeros.
     */
    @Override
    public AdminPatrolStatisticsBackup20241231Vo getHasStaffingStreetTotalNum(AdminPatrolStatisticsBackup20241231Param param) {
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel(), param.getSystemDeploymentSource());
        int totalStreetNum = 0;
        int hasStaffingStreetNum = 0;
        int hasStaffingStreetNum17 = 0;
        int hasStaffingStreetNum18 = 0;
        // Checks only for an empty map; the map returned by `getHasStaffingStreetNum` is used
        // directly.
        if (streetNumMap.size() > 0) {
            Collection<AreaStaffingStatisticsVo> values = streetNumMap.values();
            for (AreaStaffingStatisticsVo areaStaffingStatisticsVo : values) {
                totalStreetNum += areaStaffingStatisticsVo.getTotalNum();
                hasStaffingStreetNum += areaStaffingStatisticsVo.getNum();
                hasStaffingStreetNum17 += areaStaffingStatisticsVo.getNum17();
                hasStaffingStreetNum18 += areaStaffingStatisticsVo.getNum18();
            }
        }
        AdminPatrolStatisticsBackup20241231Vo vo = new AdminPatrolStatisticsBackup20241231Vo();
        vo.setHasStaffAreaNum(hasStaffingStreetNum);
        vo.setHasStaffAreaNum17(hasStaffingStreetNum17);
        vo.setHasStaffAreaNum18(hasStaffingStreetNum18);
        vo.setSubAreaNum(totalStreetNum);
        return vo;
    }

    /**
     * Sums each risk figure over every per-area row. Example: `riskNum` 2, 0 and 5 gives 7. The
     * last patrol time is not carried into the total.
     */
    @Override
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalWithRisk(AdminPatrolStatisticsBackup20241231Param param) {
        AdminPatrolStatisticsBackup20241231Vo total = new AdminPatrolStatisticsBackup20241231Vo();
        int riskNum = 0;
        int toBeRectifiedNum = 0;
        int toBeAccepted = 0;
        int redAlertNum = 0;
        int resolvedNum = 0;
        int startEnforcement = 0;
        List<AdminPatrolStatisticsBackup20241231Vo> voList = baseMapper.getPatrolStatisticsListWithRisk(param);
        for (AdminPatrolStatisticsBackup20241231Vo vo : voList) {
            riskNum += vo.getRiskNum();
            toBeRectifiedNum += vo.getToBeRectifiedNum();
            toBeAccepted += vo.getToBeAccepted();
            redAlertNum += vo.getRedAlertNum();
            resolvedNum += vo.getResolvedNum();
            startEnforcement += vo.getStartEnforcementNum();
        }
        total.setRiskNum(riskNum);
        total.setToBeRectifiedNum(toBeRectifiedNum);
        total.setToBeAccepted(toBeAccepted);
        total.setRedAlertNum(redAlertNum);
        total.setResolvedNum(resolvedNum);
        total.setStartEnforcementNum(startEnforcement);

        return total;
    }

    /**
     * Adds up both rectification values over all rows instead of averaging them. Example: `rate1`
     * values 2 and 3 give 5, and an empty list gives 0.
     */
    @Override
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalWithRectificationRate(AdminPatrolStatisticsBackup20241231Param param) {
        AdminPatrolStatisticsBackup20241231Vo total = new AdminPatrolStatisticsBackup20241231Vo();
        int rate1 = 0;
        int rate2 = 0;
        // Goes through the proxy so the cached per-area list is reused here.
        ITmPatrolInfoBackup2024Service self = SpringUtils.getBean(ITmPatrolInfoBackup2024Service.class);
        List<AdminPatrolStatisticsBackup20241231Vo> voList = self.getPatrolStatisticsListWithRectificationRate(param);
        for (AdminPatrolStatisticsBackup20241231Vo vo : voList) {
            rate1 += vo.getRectificationRate1();
            rate2 += vo.getRectificationRate2();
        }
        total.setRectificationRate1(rate1);
        total.setRectificationRate2(rate2);
        return total;
    }

    /**
     * Cached by area id alone, so any two params with the same area id share one entry whatever
     * their other fields are. A change that makes the scope query depend on another param field
     * must also change this key.
     */
    @Override
    @Cacheable(value = "20241231:PATROL:STATISTICS:AREA:PatrolStatisticsListWithArea20241231", key = "#param.areaId", unless = "#result == null")
    public List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithArea(AdminPatrolStatisticsBackup20241231Param param) {
        return baseMapper.getPatrolStatisticsListWithArea(param);
    }

    /**
     * Not cached, which keeps PageHelper paging effective for the street list callers.
     */
    @Override
    public List<AdminPatrolStatisticsBackup20241231Vo> getStreetPatrolStatisticsListWithArea(AdminPatrolStatisticsBackup20241231Param param) {
        return baseMapper.getStreetPatrolStatisticsListWithArea(param);
    }

    /**
     * Cached per-area rectification rows under the param's cache key, shared by the sub-area lists
     * and the total sum.
     */
    @Override
    @Cacheable(value = "20241231:PATROL:STATISTICS:AREA:RectificationRate", key = "#param.getCacheKey()", unless = "#result == null ||  #param.getNonCacheCondition()")
    public List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsBackup20241231Param param) {
        return baseMapper.getPatrolStatisticsListWithRectificationRate(param);
    }

    /**
     * Sums the three patrolled-company counts over every per-area coverage row; an empty list
     * gives zeros.
     */
    @Override
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalWithPatroledCompany(AdminPatrolStatisticsBackup20241231Param param) {
        AdminPatrolStatisticsBackup20241231Vo total = new AdminPatrolStatisticsBackup20241231Vo();
        int patroledCompanyNum = 0;
        int patroledNormalCompanyNum = 0;
        int patroledSuspensionCompanyNum = 0;
        List<AdminPatrolStatisticsBackup20241231Vo> list = baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
        for (AdminPatrolStatisticsBackup20241231Vo vo : list) {
            patroledCompanyNum += vo.getPatroledCompanyNum();
            patroledNormalCompanyNum += vo.getPatroledNormalCompanyNum();
            patroledSuspensionCompanyNum += vo.getPatroledSuspensionCompanyNum();
        }
        total.setPatroledCompanyNum(patroledCompanyNum);
        total.setPatroledNormalCompanyNum(patroledNormalCompanyNum);
        total.setPatroledSuspensionCompanyNum(patroledSuspensionCompanyNum);
        return total;
    }

    /**
     * Looks up one area through the mapper; the level, name and id read from the result drive the
     * dispatch and labelling in the methods above.
     */
    @Override
    public AreaModel getAreaById(Long areaId) {
        return baseMapper.getAreaById(areaId);
    }

    /**
     * Gives "-" when the area id is null, when the area is not found, or when the query returns no
     * rows; otherwise gives the value of the first row.
     */
    @Override
    public String collectGradeCaseSelfInfoByAreaId(Long areaId, Integer year, Boolean onlyThislevel, Byte systemDeploymentSource, Integer isFcyth) {
        if (areaId == null) {
            return "-";
        }
        AreaModel areaById = getAreaById(areaId);
        if (areaById == null) {
            return "-";
        }
        // Passes the found area model itself rather than its id, together with the fixed argument
        // 1.
        List<GradeV3CollectAreaModel> gradeV3CollectAreaModels = baseMapper.collectGradeCaseSelfInfoByAreaId(areaById, 1, year, onlyThislevel, systemDeploymentSource, isFcyth);
        if (CollectionUtils.isNotEmpty(gradeV3CollectAreaModels)) {
            return gradeV3CollectAreaModels.get(0).getValue();
        }

        return "-";
    }

    /**
     * Rate per sub-area keyed by area id. A null parent id, an unknown parent area or an empty
     * result all return the shared empty map from commons-collections, which is immutable.
     */
    public Map<Long, String> collectGradeCaseSelfInfoByParentId(Long parentId, Integer year, Boolean onlyThislevel, Byte systemDeploymentSource, Integer isFcyth) {
        if (parentId == null) {
            return MapUtils.EMPTY_MAP;
        }
        AreaModel areaById = getAreaById(parentId);
        if (areaById == null) {
            return MapUtils.EMPTY_MAP;
        }

        // The query param carries the resolved area model, the fixed data year 1, the grade year
        // and the remaining filters as given.
        GradeV3CollectAreaParam param = new GradeV3CollectAreaParam();
        param.setArea(areaById);
        param.setDataYear(1);
        param.setGradeYear(year);
        param.setOnlyThislevel(onlyThislevel);
        param.setSystemDeploymentSource(systemDeploymentSource);
        param.setIsFcyth(isFcyth);
        List<GradeV3CollectAreaModel> gradeV3CollectAreaModels = baseMapper.collectGradeCaseSelfInfo(param);
        if (CollectionUtils.isNotEmpty(gradeV3CollectAreaModels)) {
            // `Collectors.toMap` throws on duplicate area ids and also on a null value, so every
            // returned row needs a unique id and a non-null value.
            return gradeV3CollectAreaModels.stream().collect(Collectors.toMap(k -> k.getAreaId(), v -> v.getValue()));
        }
        return MapUtils.EMPTY_MAP;
    }


    /**
     * Street-level rows for the given street ids; a null area id or an unknown area gives an
     * immutable empty list.
     */
    public List<GradeV3CollectAreaModel> collectStreetGradeCaseSelfInfo(Long areaId, Integer year, Boolean onlyThislevel, List<Long> streetList, Byte systemDeploymentSource, Integer isFcyth) {
        if (areaId == null) {
            return Collections.emptyList();
        }
        AreaModel areaById = getAreaById(areaId);
        if (areaById == null) {
            return Collections.emptyList();
        }
        // The third argument is an empty string and the fourth is the tri-state `onlyThislevel`
        // flag; the streets and filters are passed through unchanged.
        return baseMapper.collectStreetGradeCaseSelfInfo(areaById, year, "", onlyThislevel, streetList, systemDeploymentSource, isFcyth);
    }

    /**
     * Combines the patrol-coverage sums and the company sums into one row. Both sum methods return
     * new objects, so both null checks always pass when the calls return.
     */
    @Override
    public AdminPatrolStatisticsBackup20241231Vo getPatrolCoverData(AdminPatrolStatisticsBackup20241231Param param) {

        AdminPatrolStatisticsBackup20241231Vo vo = new AdminPatrolStatisticsBackup20241231Vo();
        //巡查覆盖数据
        AdminPatrolStatisticsBackup20241231Vo patrolledCompanyVo = getPatrolStatisticsTotalWithPatroledCompany(param);
        if (patrolledCompanyVo != null) {
            vo.setPatroledCompanyNum(patrolledCompanyVo.getPatroledCompanyNum());
            vo.setPatroledNormalCompanyNum(patrolledCompanyVo.getPatroledNormalCompanyNum());
            vo.setPatroledSuspensionCompanyNum(patrolledCompanyVo.getPatroledSuspensionCompanyNum());
        }

        //企业总数及正常、停业数据
        AdminPatrolStatisticsBackup20241231Vo totalWithCompany = getPatrolStatisticsTotalWithCompany(param);
        if (totalWithCompany != null) {
            vo.setCompanyNum(totalWithCompany.getCompanyNum());
            vo.setNormalCompanyNum(totalWithCompany.getNormalCompanyNum());
            // Unlike the totals above, this copy also carries `normalCompanyCurrNum` from the
            // company sum.
            vo.setNormalCompanyCurrNum(totalWithCompany.getNormalCompanyCurrNum());
            vo.setSuspensionCompanyNum(totalWithCompany.getSuspensionCompanyNum());
            vo.setAllLT4AreaCompanyNum(totalWithCompany.getAllLT4AreaCompanyNum());
            vo.setAllCompanyNum(totalWithCompany.getAllCompanyNum());
            vo.setAllNormalCompanyNum(totalWithCompany.getAllNormalCompanyNum());
            vo.setAllSuspensionCompanyNum(totalWithCompany.getAllSuspensionCompanyNum());
        }
        return vo;
    }

    /**
     * Street rows for patrol coverage: the company rows form the result list, and patrolled counts
     * are then copied onto each row whose area id matches.
     */
    @Override
    public List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param) {
        List<AdminPatrolStatisticsVo> resultList = new ArrayList<>();
        List<AdminPatrolStatisticsVo> cNumList = baseMapper.getStreetsPatrolStatisticsListWithCompany(param);
        if (!CollectionUtil.isEmpty(cNumList)) {
            // The "本级" suffix is added only when all areas are requested, when the param's level
            // is 2, or when the belong type is the city value.
            if (param.getAllAreas() || param.getAreaLevel() == 2 ||
                    CompanyBelongTypeEnum.SHI.getValue().equals(param.getBelongType())) {
                cNumList.forEach(item -> {
                    // Only rows whose own level is 2 get the suffix. Example: "X" at level 2
                    // becomes "X本级", while a level-3 row keeps its name.
                    if (item.getAreaLevel() == 2) {
                        item.setAreaName(item.getAreaName().concat("本级"));
                    }
                });
            }
            resultList.addAll(cNumList);
        }

        // If the company query returned nothing, the result list is empty and these patrolled rows
        // are ignored.
        List<AdminPatrolStatisticsVo> patrolledNumList = baseMapper.getStreetsPatrolStatisticsListWithPatrolledCompany(param);
        if (!CollectionUtil.isEmpty(resultList) && !CollectionUtil.isEmpty(patrolledNumList)) {
            resultList.forEach(result -> {
                // A linear search per result row taking the first matching id, so duplicate
                // patrolled rows never raise an error; rows with a null id never match.
                patrolledNumList.stream().filter(patrolledNum ->
                        patrolledNum.getAreaId() != null && result.getAreaId() != null &&
                                patrolledNum.getAreaId().equals(result.getAreaId())
                ).findFirst().ifPresent(patrolledNum -> {
                    result.setPatroledCompanyNum(patrolledNum.getPatroledCompanyNum());
                    result.setPatroledNormalCompanyNum(patrolledNum.getPatroledNormalCompanyNum());
                    result.setPatroledSuspensionCompanyNum(patrolledNum.getPatroledSuspensionCompanyNum());
                });
            });
        }
        return resultList;
    }

    /**
     * Passes the search param straight to the mapper's `collectGradeCaseSelfInfo1` query and
     * returns its rows unchanged.
     */
    @Override
    public List<SelfCommitRateAreaModel> collectGradeCaseSelfInfo(SelfCommitRateSearchParam param) {
        return baseMapper.collectGradeCaseSelfInfo1(param);
    }

    /**
     * Returns the first row of the total query, or a new empty statistic object when the query
     * gives no rows, so callers never receive null.
     */
    @Override
    public ReformRateStatisticVo reformRateTotalData(RiskSolveRateSearchParam param) {
        ReformRateStatisticVo result = new ReformRateStatisticVo();
        List<ReformRateStatisticVo> resultList = baseMapper.reformRateStatisticListTotalData(param);
        if (CollectionUtils.isNotEmpty(resultList)){
            // Rows after the first are ignored.
            result = resultList.get(0);
        }
        return result;
    }

}
