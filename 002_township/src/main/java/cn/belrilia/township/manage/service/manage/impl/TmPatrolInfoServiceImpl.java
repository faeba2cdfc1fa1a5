/*
 * Serves patrol statistics and patrol records for an area hierarchy of up to four levels. Counts
 * come from the mapper, area details from the remote area service, and self-inspection grades from
 * the remote grade service. Most list methods load the sub-area rows first, run one query per
 * metric, index each result by area id, and copy the matching values onto the rows; the totals
 * methods sum the same per-area queries. Areas with a level value of 1 or lower are built by six
 * tasks on the shared thread pool, deeper areas by sequential queries. The class runs in read-only
 * transactions, except the two record-creating methods marked @Transactional, and cached methods
 * are reached through the container bean rather than this.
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
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;
import cn.belrilia.township.manage.dao.manager.TmPatrolInfoMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.enums.manage.PatrolStatusEnums;
import cn.belrilia.township.manage.framework.Constant;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsAnnualIndicatorsParam;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.CompanyListParam;
import cn.belrilia.township.manage.model.param.PatrolInfoCurrencyStatisticsParam;
import cn.belrilia.township.manage.model.param.PatrolRecordParam;
import cn.belrilia.township.manage.model.param.SelfCommitRateSearchParam;
import cn.belrilia.township.manage.model.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.model.vo.CompanyInfoVo;
import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.PatrolNumVo;
import cn.belrilia.township.manage.model.vo.PatrolRecordVo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsAnnualIndicatorsVo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.AreaPatrolStatisticsCollection;
import cn.belrilia.township.manage.model.vo.admin.AreaStaffingStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.EnterpriseRiskDistributionVo;
import cn.belrilia.township.manage.model.vo.admin.OverdueNotAcceptedStatistiicsVo;
import cn.belrilia.township.manage.model.vo.admin.SelfCommitRateAreaModel;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticsTotalVo;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticslVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolIndexDataVo;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;
import cn.belrilia.township.manage.service.manage.ITmPatrolItemService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.pagehelper.PageHelper;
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
import org.springframework.cache.annotation.Cacheable;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 服务实现类
 * </p>
 */
@Service
@Transactional(readOnly = true)
public class TmPatrolInfoServiceImpl extends ServiceImpl<TmPatrolInfoMapper, TmPatrolInfo> implements ITmPatrolInfoService {

    /**
     * Remote area service pinned to version 1.0.0. It supplies an area's level, name and its
     * province, city, area and street ids, and those decide which area column a query filters on.
     */
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService areaProvideService;

    @DubboReference(version = "1.0.0")
    private ICompanyProvideBySuperviseService companyProvideBySuperviseService;

    /**
     * Remote grade service that computes self-inspection grade figures by area and year. Unlike
     * the two references above, no version is pinned here.
     */
    @DubboReference
    private ICompanyGradeV3Service companyGradeV3Service;

    /**
     * Used to save the empty item that accompanies each newly created patrol record, in both
     * record-creating methods.
     */
    @Autowired
    private ITmPatrolItemService patrolItemService;
    /**
     * Pool that runs the six query tasks of the multi-thread list and total methods. Each task
     * counts down the latch of the method that submitted it.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    /**
     * Counts companies in the area for the year with status 2, using the same count query that
     * getUnPatrolCompanyNum runs with status 1. The area is looked up so the query can pick the
     * matching area column; the level stays null when the area is not found.
     */
    @Override
    public int getPatrolCompanyNum(Long areaId, Integer year, Integer belongType) {
        CompanyListParam param = new CompanyListParam();
        param.setStatus(2);
        param.setYear(year);
        param.setAreaId(areaId);
        param.setBelongType(belongType);

        AreaModel area = areaProvideService.getAreaById(areaId);
        param.setLevel(area != null ? area.getLevel() : null);

        return this.baseMapper.selectBatchCompanyByArea_COUNT(param).intValue();
    }

    /**
     * Writes the level from the area lookup into the caller's param object, which is changed in
     * place, then returns the mapper's patrolled-company totals for that param.
     */
    @Override
    public StreetCompanyStatisticsTotalVo getPatrolCompanyNum(CompanyListParam param) {
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());
        param.setLevel(area != null ? area.getLevel() : null);
        return this.baseMapper.getPatrolCompanyNum(param);
    }

    /**
     * Same count as getPatrolCompanyNum, but with status 1. The mapper's Long result is narrowed
     * with intValue.
     */
    @Override
    public int getUnPatrolCompanyNum(Long areaId, Integer year, Integer belongType) {
        CompanyListParam param = new CompanyListParam();
        param.setStatus(1);
        param.setYear(year);
        param.setAreaId(areaId);
        param.setBelongType(belongType);

        AreaModel area = areaProvideService.getAreaById(areaId);
        param.setLevel(area != null ? area.getLevel() : null);

        return this.baseMapper.selectBatchCompanyByArea_COUNT(param).intValue();
    }

    /**
     * Counterpart of the param overload of getPatrolCompanyNum. It also writes the level into the
     * caller's param before running the unpatrolled totals query, so a level set by the caller is
     * replaced.
     */
    @Override
    public StreetCompanyStatisticsTotalVo getUnPatrolCompanyNum(CompanyListParam param) {
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());
        param.setLevel(area != null ? area.getLevel() : null);
        return this.baseMapper.getUnPatrolCompanyNum(param);
    }

    /**
     * Builds the same status-1 param as getUnPatrolCompanyNum, but calls a second count query that
     * returns a HomeData object instead of a single number.
     */
    @Override
    public HomeData getUnPatrolCompanyNum2(Long areaId, Integer year, Integer belongType) {
        CompanyListParam param = new CompanyListParam();
        param.setStatus(1);
        param.setYear(year);
        param.setAreaId(areaId);
        param.setBelongType(belongType);

        AreaModel area = areaProvideService.getAreaById(areaId);
        param.setLevel(area != null ? area.getLevel() : null);

        return this.baseMapper.selectBatchCompanyByArea_COUNT2(param);
    }

    /**
     * Passes the area id and level straight to the mapper; no area lookup is made, so the caller
     * must supply the correct level.
     */
    @Override
    public Map getUnPatrolCompanyNumByAreaPid(Long areaId, Integer areaLevel) {
        return baseMapper.getUnPatrolCompanyNumByAreaPid(areaId, areaLevel);
    }

    /**
     * Returns whatever the mapper finds for the company and year, with no level lookup or validity
     * filter added here.
     */
    @Override
    public Long getLastPatrol(Long cid, int year) {
        return this.baseMapper.getLastPatrol(cid, year);
    }

    /**
     * Finds the user's newest valid record by highest id rather than by date, and selects only
     * createDate. The result is null when the user has no valid record.
     */
    @Override
    public Date getLastPatrolDate(Long userId) {
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class);
        // The limit 1 suffix matters: single-argument getOne raises an error when the query
        // returns more than one row, so removing it would break users with several records.
        wrapper.eq(TmPatrolInfo::getUserId,userId)
                .eq(TmPatrolInfo::getIsValid,Constant.YES)
                .orderByDesc(TmPatrolInfo::getId)
                .last("limit 1")
                .select(TmPatrolInfo::getCreateDate);
        TmPatrolInfo record = getOne(wrapper);
        return record != null ? record.getCreateDate() : null;
    }

    /**
     * Works like getLastPatrolDate but per company. Only records in DONE or END status count, and
     * the value returned is patrolTime, so a patrol that is created but not finished does not move
     * the date.
     */
    @Override
    public Date getLastPatrolDateByCid(Long cid) {
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class);
        wrapper.eq(TmPatrolInfo::getCid,cid)
                .eq(TmPatrolInfo::getIsValid,Constant.YES)
                .in(TmPatrolInfo::getPatrolStatus, PatrolStatusEnums.DONE.getCode(), PatrolStatusEnums.END.getCode())
                .orderByDesc(TmPatrolInfo::getId)
                .last("limit 1")
                .select(TmPatrolInfo::getPatrolTime);
        TmPatrolInfo record = getOne(wrapper);
        return record != null ? record.getPatrolTime() : null;
    }


    /**
     * Builds the DONE/END query without an area filter first, then adds an equality on the column
     * that matches the area's level. Levels 1, 2, 3 and 4 filter areaId1, areaId2, areaId3 and
     * areaId4. Example: a street at level 4 with id 42 adds areaId4 = 42. For a level outside 1 to
     * 4 no area condition is added, and the newest finished record of any area is returned.
     */
    @Override
    public Date getLastPatrolDateByAreaId(Long areaId) {
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class);
        wrapper.eq(TmPatrolInfo::getIsValid,Constant.YES)
                .in(TmPatrolInfo::getPatrolStatus, PatrolStatusEnums.DONE.getCode(), PatrolStatusEnums.END.getCode())
                .orderByDesc(TmPatrolInfo::getId)
                .last("limit 1")
                .select(TmPatrolInfo::getPatrolTime);


        // The lookup result is dereferenced directly, so areaId must name an area that the remote
        // service knows.
        AreaModel area = areaProvideService.getAreaById(areaId);
        if (area.getLevel().byteValue() == 1){
            wrapper.eq(TmPatrolInfo::getAreaId1, areaId);
        } else if(area.getLevel().byteValue() == 2){
            wrapper.eq(TmPatrolInfo::getAreaId2, areaId);
        } else if(area.getLevel().byteValue() == 3){
            wrapper.eq(TmPatrolInfo::getAreaId3, areaId);
        } else if(area.getLevel().byteValue() == 4){
            wrapper.eq(TmPatrolInfo::getAreaId4, areaId);
        }


        TmPatrolInfo record = getOne(wrapper);
        return record != null ? record.getPatrolTime() : null;
    }

    /**
     * Returns one row per area with last patrol and last update times. The single-thread and
     * multi-thread list methods index these rows by area id.
     */
    @Override
    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithLastTime(AdminPatrolStatisticsParam param) {
        return  this.baseMapper.getPatrolStatisticsListWithLastTime(param);
    }

    /**
     * Reuses the list query and keeps only the first row's last patrol time. An empty or null list
     * gives null.
     */
    @Override
    public Date getPatrolStatisticsTotalWithLastTime(AdminPatrolStatisticsParam param) {
        List<AdminPatrolStatisticsVo> list = this.baseMapper.getPatrolStatisticsListWithLastTime(param);
        return  CollectionUtil.isEmpty(list) ? null : list.get(0).getLastPatrolTime();
    }

    /**
     * Returns per-year patrol counts for the company; getPatrolNumByYear picks the current year's
     * entry from this list.
     */
    @Override
    public List<PatrolNumVo> listPatrolNum(Long cid) {
        return this.baseMapper.selectBatchPatrolNum(cid);
    }

    @Override
    public JqGridData<AdminPatrolStatisticsVo> getPatrolStatisticsList(AdminPatrolStatisticsParam param) {

        ITmPatrolInfoService bean = SpringUtils.getBean(this.getClass());
        return bean.getSubAreaPatrolStatisticsList(param);

    }

    /**
     * 根据areaId获取下级区域数据,参数areaId不能为空，利用缓存
     *
     * @param param
     * @return
     */
    @Cacheable(value = "PATROL:STATISTICS:AREA:LIST=2", key = "#param.getCacheKey()"
            , unless = "#result == null || #param.getNonCacheCondition()")
    @Override
    public JqGridData<AdminPatrolStatisticsVo> getSubAreaPatrolStatisticsList(AdminPatrolStatisticsParam param) {
        if(param.getAreaId() == null){
            throw new ServiceException("区域不能为空");
        }
        // Areas with a level value of 1 or lower take the six-task parallel path, and deeper areas
        // run the same queries one after another. Both paths return rows of the same shape, and
        // the result is cached under the param's cache key unless nonCacheCondition is set.
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());
        if (area.getLevel().byteValue() <= 1) {
            return getSubAreaPatrolStatisticsListByMultiThread(param);
        } else {
            return getSubAreaPatrolStatisticsListBySingleThread(param);

        }
    }

    /**
     * Sequential list: loads the sub-area rows, runs one query per metric, and turns each result
     * into a map keyed by area id (null when the result is empty). Each metric is then copied onto
     * the row with the same id; rows without a match keep the values the area query returned. The
     * param is changed in place: areaLevel is set here, and belongType may be overwritten at the
     * end.
     */
    public JqGridData<AdminPatrolStatisticsVo>  getSubAreaPatrolStatisticsListBySingleThread(AdminPatrolStatisticsParam param) {
        if(param.getAreaId() == null){
            throw new ServiceException("区域不能为空");
        }
        // Looked up by interface type so that calls to cached methods go through the proxy.
        ITmPatrolInfoService self = SpringUtils.getBean(ITmPatrolInfoService.class);
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());

        // 区域以下的级别
        param.setAreaLevel(area.getLevel().intValue());


            // Goes through the proxy and is cached by area id alone. Once an entry exists for an
            // area, the other param fields no longer change the rows it returns.
            List<AdminPatrolStatisticsVo> scopeList = self.getPatrolStatisticsListWithArea(param);

            // 风险数据
            List<AdminPatrolStatisticsVo> riskList = this.baseMapper.getPatrolStatisticsListWithRisk(param);
            // toMap throws IllegalStateException when two rows share an area id, so every metric
            // query merged here must return at most one row per area.
            Map<Long, AdminPatrolStatisticsVo> riskNumMap = CollectionUtil.isEmpty(riskList)? null :riskList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));

            //有人员单位区域
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel(), param.getSystemDeploymentSource());

            //自查评级得分率
            TmPatrolInfoServiceImpl bean = SpringUtils.getBean(this.getClass());
            // The rate map is fetched only when systemDeploymentSource is 0. For any other source,
            // including null, the rows get no self-inspection rate.
            Map<Long, String> selfInspectionRateMap = null;
            if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource().byteValue() == 0) {
                selfInspectionRateMap = bean.getSelfInspectionRateMap(param);
            }

            //企业数
            List<AdminPatrolStatisticsVo> companyNumList = this.baseMapper.getPatrolStatisticsListWithCompany(param);
            Map<Long, AdminPatrolStatisticsVo> companyNumMap = CollectionUtil.isEmpty(companyNumList)? null :companyNumList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));


            //整改率
            List<AdminPatrolStatisticsVo> rectificationRateList = self.getPatrolStatisticsListWithRectificationRate(param);
            // Rectification rates are fetched through self, so they come from their own cache when
            // an entry exists.
            Map<Long, AdminPatrolStatisticsVo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList)? null :rectificationRateList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));

            //最后巡查时间
            List<AdminPatrolStatisticsVo> lastTimeList = this.getPatrolStatisticsListWithLastTime(param);
            // Last-time rows come from the uncached list query on this object.
            Map<Long, AdminPatrolStatisticsVo> lastTimeMap = CollectionUtil.isEmpty(lastTimeList)? null :lastTimeList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));


            // 已巡查企业
            List<AdminPatrolStatisticsVo> patroledCompanyList = this.baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
            Map<Long,AdminPatrolStatisticsVo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyList)? null : patroledCompanyList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));


            // Merge order matters. The risk block sets both time fields from the risk row's last
            // patrol time, and the last-time block further down overwrites them when the area has
            // a last-time row. The dedicated last-time query therefore wins whenever both exist.
            for (AdminPatrolStatisticsVo vo : scopeList) {

                // Every row takes the requested belongType, including rows that match no metric at
                // all.
                vo.setBelongType(param.getBelongType());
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

                // Each staffing entry gives num, num17, num18 and a total; the total becomes the
                // row's subAreaNum.
                if (streetNumMap != null && streetNumMap.containsKey(vo.getAreaId())) {
                    AreaStaffingStatisticsVo tempVo = streetNumMap.get(vo.getAreaId());
                    vo.setHasStaffAreaNum(tempVo.getNum());
                    vo.setHasStaffAreaNum17(tempVo.getNum17());
                    vo.setHasStaffAreaNum18(tempVo.getNum18());
                    vo.setSubAreaNum(tempVo.getTotalNum());
                }

                // The map is declared with Long keys, yet the lookup tries the area id as a string
                // first and then as a Long. A row therefore matches whichever key form the map
                // holds at run time.
                if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                    vo.setSelfInspectionRate(selfInspectionRateMap.get(String.valueOf(vo.getAreaId())));
                } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                    vo.setSelfInspectionRate(selfInspectionRateMap.get(vo.getAreaId()));
                }

                // Copies both the direct company counts and the all-level counts, six values in
                // total, from the company row for the same area.
                if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                    AdminPatrolStatisticsVo companyNum = companyNumMap.get(vo.getAreaId());
                    vo.setCompanyNum(companyNum.getCompanyNum());
                    vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                    vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                    vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                    vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                    vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
                }

                // Rectification values are copied as the two raw numbers; no ratio is computed
                // here.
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

                if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                    AdminPatrolStatisticsVo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                    vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                    vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                    vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
                }

            }


            // 区域 包含本级
            if(param.getIncludeBelongType()!= null && param.getIncludeBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())){
                // When includeBelongType equals the SHI value, a total row for the area's own
                // level is placed ahead of the sub-area rows. Before that total is built,
                // param.belongType is overwritten with SHI, so the caller's param keeps SHI
                // afterwards. The total comes from a direct call on this, so its cache is not
                // consulted.
                List<AdminPatrolStatisticsVo> result = new ArrayList<>();
                //查询本级
                param.setBelongType(CompanyBelongTypeEnum.SHI.getValue());
                AdminPatrolStatisticsVo shiVo = getPatrolStatisticsTotal(param);
                // Example: for an area named X, the extra row is named "X市本级".
                shiVo.setAreaName(shiVo.getAreaName() + "市本级");
                shiVo.setBelongType(param.getBelongType());
                result.add(shiVo);

                result.addAll(scopeList);
                // The PageInfo wraps a plain list, so its total equals the number of rows built
                // here, with no page limit applied.
                return new JqGridData<>(new PageInfo(result),param);
            }

        return new JqGridData<>(new PageInfo(scopeList),param);
    }

    /**
     * Parallel version of the sequential list. The area rows are loaded in the calling thread. Six
     * tasks on the shared pool then each fill one part of an AreaPatrolStatisticsCollection while
     * this thread waits on the latch, and only after that are the maps built and merged the same
     * way. This merge also accepts staffing map keys in string form.
     */
    public JqGridData<AdminPatrolStatisticsVo>  getSubAreaPatrolStatisticsListByMultiThread(AdminPatrolStatisticsParam param) {
        if(param.getAreaId() == null){
            throw new ServiceException("区域不能为空");
        }
        ITmPatrolInfoService self = SpringUtils.getBean(ITmPatrolInfoService.class);
        // 查询区域级数
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());

        // 区域以下的级别
        param.setAreaLevel(area.getLevel().intValue());


        // 保存主要的6个地址信息
        List<AdminPatrolStatisticsVo> scopeList = self.getPatrolStatisticsListWithArea(param);

        // The count of 6 must equal the number of tasks submitted below. Each task counts down in
        // finally, so a task that throws still releases the wait, which then refuses the result.
        CountDownLatch countDownLatch= new CountDownLatch(6);
        // Each task counts itself here only when it finished without an exception.
        AtomicInteger succeededTasks = new AtomicInteger();



    // Holder written by the tasks and read by this thread only after the wait. Each setter is
    // called by exactly one task.
    AreaPatrolStatisticsCollection result = new AreaPatrolStatisticsCollection();

        // 风险数据
        threadPoolTaskExecutor.execute(()->{
            try {
                // The try/finally puts the latch countdown on every exit path, while
                // succeededTasks is incremented only after the query and setter complete without
                // throwing.
                result.setRiskList( this.baseMapper.getPatrolStatisticsListWithRisk(param));
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });


        // 已巡查企业
        threadPoolTaskExecutor.execute(()->{
            try {
                result.setPatroledCompanyNumList( this.baseMapper.getPatrolStatisticsListWithPatroledCompany(param));
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });



        //自查评级得分率
        threadPoolTaskExecutor.execute(()->{
            try {
                // This task counts as succeeded even when the source is not 0 and no map is
                // fetched, so the six-task check still passes for those deployments.
                if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource().byteValue() == 0) {
                    TmPatrolInfoServiceImpl bean = SpringUtils.getBean(this.getClass());
                    result.setSelfInspectionRateMap(bean.getSelfInspectionRateMap(param));
                }
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });

        //企业数
        threadPoolTaskExecutor.execute(()->{
            try {
                result.setCompanyNumList( this.baseMapper.getPatrolStatisticsListWithCompany(param));
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });


        //整改率
        threadPoolTaskExecutor.execute(()->{
            try {
                //整改率
                result.setRectificationRateList( self.getPatrolStatisticsListWithRectificationRate(param));
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });


        //有人员单位区域
        threadPoolTaskExecutor.execute(()->{
            try {
                // The sixth task runs two queries in a row, staffing and then last time, so its
                // single countdown covers two result sets.
                result.setStreetNumMap(getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel(), param.getSystemDeploymentSource()));

                //最后巡查时间
                result.setLastTimeList(this.getPatrolStatisticsListWithLastTime(param));
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });


        try {
            // The wait is bounded at 30 seconds. A task that timed out or failed leaves the lists
            // incomplete, and they are refused rather than merged.
            countDownLatch.await(30, TimeUnit.SECONDS);
            // The boolean that await returns on timeout is not read; the success count is the
            // check that decides. Example: five tasks done and one still running at 30 seconds
            // gives a count of 5, which is below 6, so the request fails instead of merging
            // partial data.
            if (succeededTasks.get() < 6) {
                throw new ServiceException("统计数据获取失败，请重试");
            }
        } catch (InterruptedException e) {
           // An interrupt during the wait becomes a ServiceException that carries the interrupt's
           // message.
           throw new ServiceException(e.getMessage());
        }



        // 风险数据
         List<AdminPatrolStatisticsVo> riskList =result.getRiskList();
        // Maps are built only after the wait. An empty list gives a null map, which the merge loop
        // skips.
        Map<Long, AdminPatrolStatisticsVo> riskNumMap = CollectionUtil.isEmpty(riskList)? null :riskList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));




        // 已巡查企业
        List<AdminPatrolStatisticsVo> patroledCompanyNumList = result.getPatroledCompanyNumList();
        Map<Long, AdminPatrolStatisticsVo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyNumList)? null :patroledCompanyNumList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));



        //自查评级得分率
        Map<Long, String> selfInspectionRateMap = result.getSelfInspectionRateMap();



        //企业数
        List<AdminPatrolStatisticsVo> companyNumList = result.getCompanyNumList();
        Map<Long, AdminPatrolStatisticsVo> companyNumMap = CollectionUtil.isEmpty(companyNumList)? null :companyNumList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));






        //整改率
        List<AdminPatrolStatisticsVo> rectificationRateList = result.getRectificationRateList();
        Map<Long, AdminPatrolStatisticsVo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList)? null :rectificationRateList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));



        // Used as returned by the task, without conversion. The merge below reads it with both
        // Long and string keys.
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = result.getStreetNumMap();

        //最后巡查时间
        List<AdminPatrolStatisticsVo> lastTimeList = result.getLastTimeList();
        Map<Long, AdminPatrolStatisticsVo> lastTimeMap = CollectionUtil.isEmpty(lastTimeList)? null :lastTimeList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));


        // As in the sequential method, the last-time values copied near the end of the loop
        // overwrite the times taken from the risk row.
        for (AdminPatrolStatisticsVo vo : scopeList) {

            vo.setBelongType(param.getBelongType());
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

            if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
            }

            if (streetNumMap != null && streetNumMap.containsKey(vo.getAreaId())) {
                AreaStaffingStatisticsVo tempVo = streetNumMap.get(vo.getAreaId());
                vo.setHasStaffAreaNum(tempVo.getNum());
                vo.setHasStaffAreaNum17(tempVo.getNum17());
                vo.setHasStaffAreaNum18(tempVo.getNum18());
                vo.setSubAreaNum(tempVo.getTotalNum());
            }else if (streetNumMap != null && streetNumMap.containsKey(String.valueOf(vo.getAreaId()))) {
                AreaStaffingStatisticsVo tempVo = streetNumMap.get(String.valueOf(vo.getAreaId()));
                vo.setHasStaffAreaNum(tempVo.getNum());
                vo.setHasStaffAreaNum17(tempVo.getNum17());
                vo.setHasStaffAreaNum18(tempVo.getNum18());
                vo.setSubAreaNum(tempVo.getTotalNum());
            }



            // Same two-form lookup as in the sequential method: string key first, then Long.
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


        // 区域 包含本级
        if(param.getIncludeBelongType()!= null && param.getIncludeBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())){
            // Same extra row as in the sequential method: param.belongType is set to SHI, the
            // total is built by a direct uncached call, and the row named with the "市本级" suffix
            // goes first.
            List<AdminPatrolStatisticsVo> resultVo = new ArrayList<>();
            //查询本级
            param.setBelongType(CompanyBelongTypeEnum.SHI.getValue());
            AdminPatrolStatisticsVo shiVo = getPatrolStatisticsTotal(param);
            shiVo.setAreaName(shiVo.getAreaName() + "市本级");
            shiVo.setBelongType(param.getBelongType());
            resultVo.add(shiVo);

            resultVo.addAll(scopeList);

            return new JqGridData<>(new PageInfo(resultVo),param);
        }



        return new JqGridData<>(new PageInfo(scopeList),param);
    }



    /**
     * Picks the staffing query by deployment source: DONG_YANG uses its own query, and every other
     * value, including null, uses the general one. The returned map is keyed by area id, and the
     * summing callers need it to be non-null.
     */
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNum(Long areaId, Integer areaLevel, Byte systemDeploymentSource) {

        if (systemDeploymentSource != null && SystemDeploymentSourceEnum.DONG_YANG.getCode().equals(systemDeploymentSource)) {
            return this.baseMapper.getHasStaffingStreetNumForDY(areaId, areaLevel);
        }
        return this.baseMapper.getHasStaffingStreetNum(areaId, areaLevel);

    }


    //////////////////////////////////////////////////两级列表start
    @Override
    public JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsParam param) {
        // Paged two-level list. The sub-area rows are paged, their ids are put into
        // param.areaIdList, and every metric query is then limited to those ids. Self-inspection
        // uses the street grade call, whose model value becomes the rate. An empty page returns at
        // once, before any metric query runs.
        if(param.getAreaId() == null){
            throw new ServiceException("区域不能为空");
        }
        ITmPatrolInfoService self = SpringUtils.getBean(ITmPatrolInfoService.class);

        // 查询区域级数
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());

        // 区域以下的级别
        param.setAreaLevel(area.getLevel().intValue());


        // 保存主要的6个地址信息
        PageHelper.startPage(param.getPage(), param.getRows());
        // PageHelper.startPage applies to the first MyBatis query run on this thread after it, so
        // this street query must stay the next query executed. It has no cache, so the mapper
        // query does run here and receives the paging.
        List<AdminPatrolStatisticsVo> scopeList = self.getStreetPatrolStatisticsListWithArea(param);

        if (CollectionUtil.isEmpty(scopeList)){
            return new JqGridData<>(new PageInfo(scopeList),param);
        }

        // Example: a page of three streets with ids 11, 12 and 13 sets areaIdList to [11, 12, 13].
        // The risk, staffing, grade, company, rate, last-time and patrolled queries then see only
        // those ids.
        List<Long> areaIdList = scopeList.stream().map(v -> v.getAreaId()).collect(Collectors.toList());
        param.setAreaIdList(areaIdList);
        // 风险数据
        List<AdminPatrolStatisticsVo> riskList = this.baseMapper.getStreetPatrolStatisticsListWithRisk(param);
        Map<Long, AdminPatrolStatisticsVo> riskNumMap = CollectionUtil.isEmpty(riskList) ? null : riskList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));


        // The staffing map comes straight from a street-list query. This path has no DONG_YANG
        // branch, and the map is read only with Long keys.
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = this.baseMapper.getHasStaffingStreetNumForStreetList(param);
        //自查评级得分率
        TmPatrolInfoServiceImpl bean = SpringUtils.getBean(this.getClass());
        Map<Long, GradeV3CollectAreaModel> selfInspectionRateMap = null;
        if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource().byteValue() == 0) {
            // Fetched only when the deployment source is 0. The call is not cached and returns
            // null when the grade service finds nothing.
            selfInspectionRateMap = bean.getStreetGradeCaseSelfInfo(param);
        }

        //企业数
        List<AdminPatrolStatisticsVo> companyNumList = this.baseMapper.getStreetPatrolStatisticsListWithCompany(param);
        Map<Long, AdminPatrolStatisticsVo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ? null : companyNumList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));


        //整改率
        List<AdminPatrolStatisticsVo> rectificationRateList = this.baseMapper.getStreetPatrolStatisticsListWithRectificationRate(param);
        Map<Long, AdminPatrolStatisticsVo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ? null : rectificationRateList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));

        //最后巡查时间
        List<AdminPatrolStatisticsVo> lastTimeList = this.baseMapper.getStreetPatrolStatisticsListWithLastTime(param);
        Map<Long, AdminPatrolStatisticsVo> lastTimeMap = CollectionUtil.isEmpty(lastTimeList) ? null : lastTimeList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));


        // 已巡查企业
        List<AdminPatrolStatisticsVo> patroledCompanyList = this.baseMapper.getStreetPatrolStatisticsListWithPatroledCompany(param);
        Map<Long,AdminPatrolStatisticsVo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyList)? null : patroledCompanyList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));

        for (AdminPatrolStatisticsVo vo : scopeList) {

            vo.setBelongType(param.getBelongType());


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
                vo.setHasStaffAreaNum17(tempVo.getNum17());
                vo.setHasStaffAreaNum18(tempVo.getNum18());
                vo.setSubAreaNum(tempVo.getTotalNum());
            }


            // Lookup by string key first, then by Long. A mapped entry that is null leaves the
            // rate null rather than failing.
            if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(String.valueOf(vo.getAreaId()))) {
                GradeV3CollectAreaModel gradeV3CollectAreaModel = selfInspectionRateMap.get(String.valueOf(vo.getAreaId()));
                vo.setSelfInspectionRate(gradeV3CollectAreaModel == null ? null : gradeV3CollectAreaModel.getValue());
            } else if (selfInspectionRateMap != null && selfInspectionRateMap.containsKey(vo.getAreaId())) {
                GradeV3CollectAreaModel gradeV3CollectAreaModel = selfInspectionRateMap.get(vo.getAreaId());
                vo.setSelfInspectionRate(gradeV3CollectAreaModel == null ? null : gradeV3CollectAreaModel.getValue());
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

            if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
            }


        }

        // The list returned under PageHelper carries the query's full row count, so the PageInfo
        // reports the total across pages, not only this page's size.
        return new JqGridData<>(new PageInfo(scopeList),param);
    }

    /**
     * 描述：获取两级以上列表数据，过滤企业数为0的街道
     *
     * @param param
     * @return
     */
    @Override
    public JqGridData<AdminPatrolStatisticsVo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsParam param) {
        // Unpaged two-level list that drops streets without companies. The company query runs
        // first over all sub-areas so that rows whose allCompanyNum is 0 or less can be removed.
        // Only then is areaIdList set from the remaining rows, which limits the other queries to
        // areas that have companies.
        if(param.getAreaId() == null){
            throw new ServiceException("区域不能为空");
        }
        ITmPatrolInfoService self = SpringUtils.getBean(ITmPatrolInfoService.class);

        // 查询区域级数
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());

        // 区域以下的级别
        param.setAreaLevel(area.getLevel().intValue());

        // 保存主要街道的地址信息
        List<AdminPatrolStatisticsVo> scopeList = self.getStreetPatrolStatisticsListWithArea(param);
        if (CollectionUtil.isEmpty(scopeList)){
            // An empty area list is returned in a JqGridData built directly from the list, not
            // through PageInfo.
            return new JqGridData<>(scopeList,param);
        }

        //企业数
        List<AdminPatrolStatisticsVo> companyNumList = this.baseMapper.getStreetPatrolStatisticsListWithCompany(param);
        // This query runs before areaIdList is set here, so it sees whatever areaIdList the
        // caller's param already held.
        Map<Long, AdminPatrolStatisticsVo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ? null : companyNumList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));
        for (AdminPatrolStatisticsVo vo : scopeList) {
            if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo companyNum = companyNumMap.get(vo.getAreaId());
                vo.setCompanyNum(companyNum.getCompanyNum());
                vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
            }
        }
        //过滤企业数为0的街道
        scopeList = scopeList.stream().filter(v -> v.getAllCompanyNum() > 0).collect(Collectors.toList());

        // Example: streets 11 with 5 companies, 12 with 0, and 13 with 2 keep 11 and 13, so
        // areaIdList becomes [11, 13].
        List<Long> areaIdList = scopeList.stream().map(v -> v.getAreaId()).collect(Collectors.toList());
        param.setAreaIdList(areaIdList);

        // 风险数据
        List<AdminPatrolStatisticsVo> riskList = this.baseMapper.getStreetPatrolStatisticsListWithRisk(param);
        Map<Long, AdminPatrolStatisticsVo> riskNumMap = CollectionUtil.isEmpty(riskList) ? null : riskList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));

        // 有人员的街道
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = this.baseMapper.getHasStaffingStreetNumForStreetList(param);
        //自查评级得分率
        TmPatrolInfoServiceImpl bean = SpringUtils.getBean(this.getClass());
        Map<Long, GradeV3CollectAreaModel> selfInspectionRateMap = null;
        if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource().byteValue() == 0) {
            selfInspectionRateMap = bean.getStreetGradeCaseSelfInfo(param);
        }

        //整改率
        List<AdminPatrolStatisticsVo> rectificationRateList = this.baseMapper.getStreetPatrolStatisticsListWithRectificationRate(param);
        Map<Long, AdminPatrolStatisticsVo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList) ? null : rectificationRateList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));

        //最后巡查时间
        List<AdminPatrolStatisticsVo> lastTimeList = this.baseMapper.getStreetPatrolStatisticsListWithLastTime(param);
        Map<Long, AdminPatrolStatisticsVo> lastTimeMap = CollectionUtil.isEmpty(lastTimeList) ? null : lastTimeList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));

        // 已巡查企业
        List<AdminPatrolStatisticsVo> patroledCompanyList = this.baseMapper.getStreetPatrolStatisticsListWithPatroledCompany(param);
        Map<Long,AdminPatrolStatisticsVo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyList)? null : patroledCompanyList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));

        // Company counts were already copied in the loop above; this loop adds the remaining
        // metrics to the filtered rows.
        for (AdminPatrolStatisticsVo vo : scopeList) {

            vo.setBelongType(param.getBelongType());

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
                AdminPatrolStatisticsVo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                vo.setRectificationRate2(rectificationRate.getRectificationRate2());
            }

            if (lastTimeMap != null && lastTimeMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo lastTime = lastTimeMap.get(vo.getAreaId());
                vo.setLastUpdateTime(lastTime.getLastUpdateTime());
                vo.setLastPatrolTime(lastTime.getLastPatrolTime());
            }

            if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
            }


        }

        // Like the empty case, the result is built directly from the list, so no PageHelper total
        // is involved.
        return new JqGridData<>(scopeList,param);
    }
    //////////////////////////////////////////////////两级列表end





    /**
     * 根据areaId获取我单位-本级的巡查情况统计数据,参数areaId不能为空，利用缓存
     * @param param
     * @return
     */
    @Cacheable(value = "PATROL:STATISTICS:AREA:TOTAL=2", key = "#param.getCacheKey()"
            , unless = "#result == null ||  #param.getNonCacheCondition()")
    @Override
    public AdminPatrolStatisticsVo  getPatrolStatisticsTotal(AdminPatrolStatisticsParam param) {
        if(param.getAreaId() == null){
            throw new ServiceException("区域不能为空");
        }
        // Same split as the list: a level value of 1 or lower runs the six-task version, and
        // deeper areas run the sequential one. Both build a single row describing the area itself,
        // cached under the param's cache key.
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());
        if (area.getLevel().byteValue() <= 1) {
            return getPatrolStatisticsTotalByMultiThread(param);
        } else {
            return getPatrolStatisticsTotalBySingleThread(param);
        }

    }

    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalBySingleThread(AdminPatrolStatisticsParam param) {
        // Sequential total for one area: risk sums, staffing sums, company sums, patrolled sums,
        // rectification sums, and, when the deployment source is 0, the self-inspection rate. The
        // area comes from the V3 lookup here, while the parallel version uses getAreaById.
        if(param.getAreaId() == null){
            throw new ServiceException("区域不能为空");
        }
        SysAreaV3OneVo area = areaProvideService.getAreaByIdV3(param.getAreaId());
        param.setAreaLevel(area.getLevel().intValue());

        AdminPatrolStatisticsVo vo = new AdminPatrolStatisticsVo();
        vo.setAreaName(area.getName());
        vo.setAreaId(area.getId());
        vo.setAreaLevel(area.getLevel().intValue());

            // 风险巡查部分
            AdminPatrolStatisticsVo areaRiskVo = getPatrolStatisticsTotalWithRisk(param);
            // The risk helper builds a new object whose sums start at 0, so an area with no risk
            // rows gets zeros here rather than nulls.
            if (areaRiskVo != null) {
                vo.setRectifiedNum(areaRiskVo.getRectifiedNum());
                vo.setRiskNum(areaRiskVo.getRiskNum());
                vo.setResolvedNum(areaRiskVo.getResolvedNum());
                vo.setToBeRectifiedNum(areaRiskVo.getToBeRectifiedNum());
                vo.setToBeAccepted(areaRiskVo.getToBeAccepted());
                vo.setRedAlertNum(areaRiskVo.getRedAlertNum());
                vo.setStartEnforcementNum(areaRiskVo.getStartEnforcementNum());

            }

            // 本级无需查询街道和有人员的街道信息
            if (param.getBelongType() == null || !param.getBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
                // 有人员的街道数
                AdminPatrolStatisticsVo hasStaffingStreetTotalNum = getHasStaffingStreetTotalNum(param);
                // The staffing helper sums the per-area map. Example: two streets with totals 3
                // and 4 set subAreaNum to 7.
                vo.setHasStaffAreaNum(hasStaffingStreetTotalNum.getHasStaffAreaNum());
                vo.setHasStaffAreaNum17(hasStaffingStreetTotalNum.getHasStaffAreaNum17());
                vo.setHasStaffAreaNum18(hasStaffingStreetTotalNum.getHasStaffAreaNum18());
                vo.setSubAreaNum(hasStaffingStreetTotalNum.getSubAreaNum());


            }


            //公司数
            AdminPatrolStatisticsVo totalWithCompany = getPatrolStatisticsTotalWithCompany(param);

            // Includes allLT4AreaCompanyNum, which the list merges do not copy onto their rows.
            if (totalWithCompany != null){
                vo.setCompanyNum(totalWithCompany.getCompanyNum());
                vo.setNormalCompanyNum(totalWithCompany.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(totalWithCompany.getSuspensionCompanyNum());
                vo.setAllLT4AreaCompanyNum(totalWithCompany.getAllLT4AreaCompanyNum());
                vo.setAllCompanyNum(totalWithCompany.getAllCompanyNum());
                vo.setAllNormalCompanyNum(totalWithCompany.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(totalWithCompany.getAllSuspensionCompanyNum());
            }

            // 已巡查企业
            AdminPatrolStatisticsVo patroledCompanyVo = getPatrolStatisticsTotalWithPatroledCompany(param);
            if (patroledCompanyVo != null){
                vo.setPatroledCompanyNum(patroledCompanyVo.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompanyVo.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompanyVo.getPatroledSuspensionCompanyNum());
            }

            //整改率
            AdminPatrolStatisticsVo rectificationRate = getPatrolStatisticsTotalWithRectificationRate(param);

            if (rectificationRate != null) {
                vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                vo.setRectificationRate2(rectificationRate.getRectificationRate2());
            }

            if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource().byteValue() == 0) {
                //自查评级
                TmPatrolInfoServiceImpl bean = SpringUtils.getBean(this.getClass());
                // Reached through the container bean so that getSelfInspectionRate's cache is
                // used.
                vo.setSelfInspectionRate(bean.getSelfInspectionRate(param));
            }

            // 区域的末级 需要更新最后巡查的日期
            if(param.getAreaLevel().intValue() == 4){
                // Only at level 4 do the last patrol and last update times take the first row of
                // the last-time list query. Other levels leave both unset.
                Date lastTime = getPatrolStatisticsTotalWithLastTime(param);
                vo.setLastUpdateTime(lastTime);
                vo.setLastPatrolTime(lastTime);

            }

        return vo;

    }

    /**
     * Parallel total. The six tasks each set separate fields of the same vo, and the vo is
     * returned only after all six succeed within 30 seconds. The last task combines the staffing
     * sums with the level-4 last patrol time.
     */
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalByMultiThread(AdminPatrolStatisticsParam param) {
        if(param.getAreaId() == null){
            throw new ServiceException("区域不能为空");
        }
        // Uses getAreaById, not the V3 lookup of the sequential version. Both fill name, id and
        // level on the vo the same way.
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());
        param.setAreaLevel(area.getLevel().intValue());

        AdminPatrolStatisticsVo vo = new AdminPatrolStatisticsVo();
        vo.setAreaName(area.getName());
        vo.setAreaId(area.getId());
        vo.setAreaLevel(area.getLevel().intValue());

        // 6个线程
        CountDownLatch countDownLatch= new CountDownLatch(6);
        // Each task counts itself here only when it finished without an exception.
        AtomicInteger succeededTasks = new AtomicInteger();



        // 风险巡查部分
        threadPoolTaskExecutor.execute(()->{
            try {
                // Runs the same risk sum as the sequential version; an area with no rows yields
                // zeros.
                AdminPatrolStatisticsVo areaRiskVo = getPatrolStatisticsTotalWithRisk(param);
                if (areaRiskVo != null) {
                    vo.setRectifiedNum(areaRiskVo.getRectifiedNum());
                    vo.setRiskNum(areaRiskVo.getRiskNum());
                    vo.setToBeRectifiedNum(areaRiskVo.getToBeRectifiedNum());
                    vo.setResolvedNum(areaRiskVo.getResolvedNum());
                    vo.setToBeAccepted(areaRiskVo.getToBeAccepted());
                    vo.setRedAlertNum( areaRiskVo.getRedAlertNum());
                    vo.setStartEnforcementNum(areaRiskVo.getStartEnforcementNum());
                }
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });

        // 已巡查企业
        threadPoolTaskExecutor.execute(()->{
            try {
                AdminPatrolStatisticsVo patroledCompanyVo = getPatrolStatisticsTotalWithPatroledCompany(param);
                if (patroledCompanyVo != null) {
                    vo.setPatroledCompanyNum(patroledCompanyVo.getPatroledCompanyNum());
                    vo.setPatroledNormalCompanyNum(patroledCompanyVo.getPatroledNormalCompanyNum());
                    vo.setPatroledSuspensionCompanyNum(patroledCompanyVo.getPatroledSuspensionCompanyNum());
                }
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }

        });

        // 公司
        threadPoolTaskExecutor.execute(()->{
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
            }finally {
                countDownLatch.countDown();
            }

        });

        // 整改率
        threadPoolTaskExecutor.execute(()->{
            try {
                AdminPatrolStatisticsVo rectificationRate = getPatrolStatisticsTotalWithRectificationRate(param);

                if (rectificationRate != null) {
                    vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                    vo.setRectificationRate2(rectificationRate.getRectificationRate2());
                }
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }

        });



        threadPoolTaskExecutor.execute(()->{
            try {
                if (param.getSystemDeploymentSource() != null && param.getSystemDeploymentSource().byteValue() == 0) {
                    //自查评级得分率
                    TmPatrolInfoServiceImpl bean = SpringUtils.getBean(this.getClass());
                    // Goes through the container bean so that the cached rate is used from the
                    // pool thread.
                    vo.setSelfInspectionRate(bean.getSelfInspectionRate(param));
                }
                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });


        threadPoolTaskExecutor.execute(()->{
            try {
                // 本级无需查询街道和有人员的街道信息
                if (param.getBelongType() == null || !param.getBelongType().equals(CompanyBelongTypeEnum.SHI.getValue())) {
                    // 有人员的街道数
                    AdminPatrolStatisticsVo hasStaffingStreetTotalNum = getHasStaffingStreetTotalNum(param);

                    // Skipped when belongType is SHI, which leaves the staffing fields unset for
                    // the area's own level.
                    vo.setHasStaffAreaNum(hasStaffingStreetTotalNum.getHasStaffAreaNum());
                    vo.setHasStaffAreaNum17(hasStaffingStreetTotalNum.getHasStaffAreaNum17());
                    vo.setHasStaffAreaNum18(hasStaffingStreetTotalNum.getHasStaffAreaNum18());
                    vo.setSubAreaNum(hasStaffingStreetTotalNum.getSubAreaNum());
                }
                // 区域的末级 需要更新最后巡查的日期
                if(param.getAreaLevel().intValue() == 4){
                    Date lastTime = getPatrolStatisticsTotalWithLastTime(param);
                    vo.setLastUpdateTime(lastTime);
                    vo.setLastPatrolTime(lastTime);

                }

                succeededTasks.incrementAndGet();
            }finally {
                countDownLatch.countDown();
            }
        });


        //线程等待
        try {
            // A task that timed out or failed leaves vo incomplete, and it is refused rather than
            // returned.
            countDownLatch.await(30, TimeUnit.SECONDS);
            // Same rule as the list: fewer than six successful tasks refuses the partly filled vo.
            if (succeededTasks.get() < 6) {
                throw new ServiceException("统计数据获取失败，请重试");
            }
            return vo;
        } catch (InterruptedException e) {
          throw new ServiceException(e.getMessage());
        }

    }

    /**
     * Cached per param cache key, skipping null results. onlyThisLevel is null when no belong type
     * is given, false when the belong type is NO, and true for any other belong type. The remote
     * grade service returns the rate string for the area and year.
     */
    @Cacheable(value = "PATROL:STATISTICS:SelfInspectionRate:TOTAL=6", key = "#param.getCacheKey()"
            , unless = "#result == null || #param.getNonCacheCondition()")
    @Override
    public String getSelfInspectionRate(AdminPatrolStatisticsParam param){
        Boolean onlyThisLevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType());
        return  companyGradeV3Service.collectGradeCaseSelfInfoByAreaId(param.getAreaId(), param.getYear(), onlyThisLevel, param.getSystemDeploymentSource(), param.getIsFcyth());
    }

    /**
     * Per-child-area version of the rate keyed by the parent area. The cache is skipped only on
     * nonCacheCondition, so, unlike the single value above, a null result can be stored.
     */
    @Cacheable(value = "PATROL:STATISTICS:SelfInspectionRate:LIST=6", key = "#param.getCacheKey()"
    , unless = " #param.getNonCacheCondition()")
    @Override
    public Map<Long, String> getSelfInspectionRateMap(AdminPatrolStatisticsParam param){
        Boolean onlyThisLevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType());
        return  companyGradeV3Service.collectGradeCaseSelfInfoByParentId(param.getAreaId(), param.getYear(), onlyThisLevel, param.getSystemDeploymentSource(), param.getIsFcyth());
    }


    /**
     * Not cached. It passes the param's areaIdList so only the listed streets are graded, and
     * passes null for the deployment source. It returns null, not an empty map, when nothing comes
     * back, and duplicate area ids would make toMap throw.
     */
    @Override
    public Map<Long, GradeV3CollectAreaModel> getStreetGradeCaseSelfInfo(AdminPatrolStatisticsParam param) {
        Boolean onlyThisLevel = param.getBelongType() == null ? null : !CompanyBelongTypeEnum.NO.getValue().equals(param.getBelongType());
        List<GradeV3CollectAreaModel> gradeV3CollectAreaModelList = companyGradeV3Service.collectStreetGradeCaseSelfInfo(param.getAreaId(), param.getYear(), onlyThisLevel, param.getAreaIdList(), null, param.getIsFcyth());
        if (CollectionUtil.isEmpty(gradeV3CollectAreaModelList)) {
            return null;
        }
        return gradeV3CollectAreaModelList.stream().collect(Collectors.toMap(GradeV3CollectAreaModel::getAreaId, v -> v));
    }


    /**
     * 获取本级巡查统计的公司数汇总
     * @param param
     * @return
     */
    @Override
    @Deprecated
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithIRCompany(AdminPatrolStatisticsParam param) {
        // Returns the mapper's company totals for the area's own level without further processing.
        return this.baseMapper.getPatrolStatisticsTotalWithIRCompany(param);
    }

    /**
     * 获取企业数汇总信息
     *
     * @param param
     * @return
     */
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithCompany(AdminPatrolStatisticsParam param) {
        // Sums eight company counts over the per-area rows. Example: two rows with companyNum 3
        // and 4 give 7. An empty list gives all zeros, never null. normalCompanyCurrNum is summed
        // here, though the list merges do not copy it.
        AdminPatrolStatisticsVo result = new AdminPatrolStatisticsVo();

        int companyNum = 0;
        int normalCompanyNum = 0;
        int normalCompanyCurrNum = 0;
        int suspensionCompanyNum = 0;

        int allLT4AreaCompanyNum = 0;
        int allCompanyNum = 0;
        int allNormalCompanyNum = 0;
        int allSuspensionCompanyNum = 0;

        // 本级 或者 需要 下级辖区级数数据
        List<AdminPatrolStatisticsVo> voList = this.baseMapper.getPatrolStatisticsListWithCompany(param);
        for (AdminPatrolStatisticsVo vo : voList) {
            companyNum += vo.getCompanyNum();
            normalCompanyNum += vo.getNormalCompanyNum();
            normalCompanyCurrNum+=vo.getNormalCompanyCurrNum();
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



    @Override
    public AdminPatrolStatisticsVo countCompanyNumForHome(AdminPatrolStatisticsParam param) {
        // Only allLT4AreaCompanyNum is summed into the result; every other field is left unset.
        AdminPatrolStatisticsVo result = new AdminPatrolStatisticsVo();
           List<AdminPatrolStatisticsVo> voList = this.baseMapper.companyStatisticsNumListForHome(param);

            result.setAllLT4AreaCompanyNum(voList.stream().mapToInt(AdminPatrolStatisticsVo::getAllLT4AreaCompanyNum).sum());

        return result;
    }

    /**
     * 过期超期未受理
     *
     * @param param
     * @return
     */
    @Override
    public List<OverdueNotAcceptedStatistiicsVo> getOverdueNotAcceptedNum(PatrolInfoCurrencyStatisticsParam param) {
        // Returns one row per area with overdue counts; the map and total methods below build on
        // it.
        return this.baseMapper.getOverdueNotAcceptedNum(param);
    }


    /**
     * 获取有人员的街道汇总信息
     * @param param
     * @return
     */
    @Override
    public AdminPatrolStatisticsVo getHasStaffingStreetTotalNum(AdminPatrolStatisticsParam param){
        // 有人员的街道
        Map<Long, AreaStaffingStatisticsVo> streetNumMap = getHasStaffingStreetNum(param.getAreaId(), param.getAreaLevel(), param.getSystemDeploymentSource());
        // Sums over every area in the staffing map, and an empty map leaves all four sums at 0.
        // Example: entries with total 3, num 2 and total 4, num 1 give subAreaNum 7 and
        // hasStaffAreaNum 3.
        int totalStreetNum = 0;
        int hasStaffingStreetNum = 0;
        int hasStaffingStreetNum17 = 0;
        int hasStaffingStreetNum18 = 0;
        // The map is dereferenced, so getHasStaffingStreetNum must not return null.
        if (streetNumMap.size() > 0) {
            Collection<AreaStaffingStatisticsVo> values = streetNumMap.values();

            for (AreaStaffingStatisticsVo areaStaffingStatisticsVo : values) {
                totalStreetNum += areaStaffingStatisticsVo.getTotalNum();
                hasStaffingStreetNum += areaStaffingStatisticsVo.getNum();
                hasStaffingStreetNum17 += areaStaffingStatisticsVo.getNum17();
                hasStaffingStreetNum18 += areaStaffingStatisticsVo.getNum18();
            }
        }

        AdminPatrolStatisticsVo vo = new AdminPatrolStatisticsVo();
        vo.setHasStaffAreaNum(hasStaffingStreetNum);
        vo.setHasStaffAreaNum17(hasStaffingStreetNum17);
        vo.setHasStaffAreaNum18(hasStaffingStreetNum18);
        vo.setSubAreaNum(totalStreetNum);

        return vo;
    }

    @Override
    public Map<Long, OverdueNotAcceptedStatistiicsVo> getOverdueNotAcceptedNumMap(PatrolInfoCurrencyStatisticsParam param) {

        // 本级 或者 需要 下级辖区风险数据
       List<OverdueNotAcceptedStatistiicsVo> overdueNotAcceptedNum = getOverdueNotAcceptedNum(param);

        // Keys the rows by area id; two rows with the same area id make toMap throw.
        return overdueNotAcceptedNum.stream().collect(Collectors.toMap(OverdueNotAcceptedStatistiicsVo::getAreaId, v -> v));

    }


    /**
     * 获取风险汇总信息
     *
     * @param param
     * @return
     */
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithRisk(AdminPatrolStatisticsParam param) {
        // Sums six risk counts over the per-area rows, starting from 0. Example: rows with riskNum
        // 2 and 5 give 7. rectifiedNum is not set here, so callers copying it receive the default.
        AdminPatrolStatisticsVo total = new AdminPatrolStatisticsVo();

        int riskNum = 0;
        int toBeRectifiedNum = 0;
        int toBeAccepted = 0;
        int redAlertNum = 0;
        int resolvedNum = 0;
        int startEnforcement = 0;

        // 本级 或者 需要 下级辖区风险数据
        List<AdminPatrolStatisticsVo> voList = this.baseMapper.getPatrolStatisticsListWithRisk(param);
        for (AdminPatrolStatisticsVo vo : voList) {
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
     * 获取区域巡查整改率
     *
     * @param param
     * @return
     */
    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithRectificationRate(AdminPatrolStatisticsParam param) {
        // Adds rate1 and rate2 separately across areas instead of averaging their ratios. Example:
        // areas with (3, 4) and (1, 2) give rectificationRate1 4 and rectificationRate2 6, so an
        // overall ratio can still be derived as 4 over 6.
        AdminPatrolStatisticsVo total = new AdminPatrolStatisticsVo();


        int rate1 = 0;
        int rate2 = 0;
        // The list is read through self so that its cache is used.
        ITmPatrolInfoService self = SpringUtils.getBean(ITmPatrolInfoService.class);

        List<AdminPatrolStatisticsVo> voList = self.getPatrolStatisticsListWithRectificationRate(param);
        for (AdminPatrolStatisticsVo vo : voList) {

            rate1 += vo.getRectificationRate1();
            rate2 += vo.getRectificationRate2();

        }

        total.setRectificationRate1(rate1);
        total.setRectificationRate2(rate2);

        return total;
    }


    /**
     * 根据areaId获取我巡查计划-本级区域和下级区域
     *
     * @param param
     * @return
     */
    @Cacheable(value = "PATROL:STATISTICS:AREA:PatrolStatisticsListWithArea=24", key = "#param.areaId", unless = "#result == null")
    @Override
    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithArea(AdminPatrolStatisticsParam param) {

        // Cached by areaId alone, skipping only null results, with no nonCacheCondition escape.
        // Any other param field is ignored once an entry exists for that area.
        return this.baseMapper.getPatrolStatisticsListWithArea(param);
    }

    /**
     * 获取年度巡查指标分析可视化图表的数据
     *
     * @param param
     * @return
     */
    @Override
    public List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolStatisticsListWithAreaForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam param) {
        // Returns the area rows of the annual indicator chart; getPatrolRateForAnnualIndicators
        // merges counts onto them.
        return this.baseMapper.getPatrolStatisticsListWithAreaForAnnualIndicators(param);
    }

    /**
     * 获取下级区域列表
     *
     * @param param
     * @return
     */
    @Override
    public List<AdminPatrolStatisticsVo> getStreetPatrolStatisticsListWithArea(AdminPatrolStatisticsParam param) {
        // Not cached, so paging started by a caller with PageHelper reaches this query.
        return this.baseMapper.getStreetPatrolStatisticsListWithArea(param);
    }

    /**
     * 根据areaId获取区域巡查整改率，参数areaId不能为空，利用缓存
     *
     * @param param
     * @return
     */
    @Cacheable(value = "PATROL:STATISTICS:AREA:RectificationRate=2", key = "#param.getCacheKey()"
            , unless = "#result == null ||  #param.getNonCacheCondition()")
    @Override
    public List<AdminPatrolStatisticsVo> getPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsParam param) {
        // Cached per param cache key unless null or nonCacheCondition. The sequential list, the
        // parallel tasks and the rectification sum all read it through the proxy.
        return this.baseMapper.getPatrolStatisticsListWithRectificationRate(param);
    }



    @Override
    public List<AdminPatrolStatisticsVo> getRectificationForVisualization(AdminPatrolStatisticsParam param) {

        // Loads the cached area rows and cached rates, copies the two rates onto matching rows,
        // and sorts the rows by the ratio of rate1 to rate2.
        ITmPatrolInfoService self = SpringUtils.getBean(ITmPatrolInfoService.class);
        List<AdminPatrolStatisticsVo> scopeList = self.getPatrolStatisticsListWithArea(param);



            //整改率
            List<AdminPatrolStatisticsVo> rectificationRateList = self.getPatrolStatisticsListWithRectificationRate(param);
            Map<Long, AdminPatrolStatisticsVo> rectificationRateMap = CollectionUtil.isEmpty(rectificationRateList)? null :rectificationRateList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId,v->v));



        for (AdminPatrolStatisticsVo vo : scopeList) {



                if (rectificationRateMap != null && rectificationRateMap.containsKey(vo.getAreaId())) {
                    AdminPatrolStatisticsVo rectificationRate = rectificationRateMap.get(vo.getAreaId());
                    vo.setRectificationRate1(rectificationRate.getRectificationRate1());
                    vo.setRectificationRate2(rectificationRate.getRectificationRate2());
                }



        }


        // Sorts by rate1 divided by rate2 in descending order. Rows with either value null or with
        // rate2 equal to 0 get -1.0 and end last. Example: (3, 4), (1, 2) and (5, 0) sort as 0.75,
        // 0.5, then -1.0.
        scopeList = scopeList.stream().sorted(Comparator.comparing(v -> {
            Integer rectificationRate1 = v.getRectificationRate1();
            Integer rectificationRate2 = v.getRectificationRate2();
            if(rectificationRate1 == null  || rectificationRate2 == null || rectificationRate2 == 0){
                return -1.0;
            }

            return ((double) rectificationRate1 /(double)rectificationRate2) ;
        },Comparator.reverseOrder())).collect(Collectors.toList());



        return scopeList;
    }

    @Cacheable(value = "PATROL:Visualization:STATISTICS:AREA:PatrolRate=2", key = "#param.getCacheKey()"
            , unless = "#result == null ||  #param.getNonCacheCondition()")
    @Override
    public List<AdminPatrolStatisticsVo> getPatrolRateForVisualization(AdminPatrolStatisticsParam param) {
        // Cached per param cache key. It merges company and patrolled counts onto the area rows,
        // then sorts them by patrolled normal company count.
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }

        ITmPatrolInfoService self = SpringUtils.getBean(ITmPatrolInfoService.class);


        AreaModel area = areaProvideService.getAreaById(param.getAreaId());

        // 区域以下的级别
        param.setAreaLevel(area.getLevel().intValue());


        // 保存主要的6个地址信息
        List<AdminPatrolStatisticsVo> scopeList = self.getPatrolStatisticsListWithArea(param);

        // 企业数
        List<AdminPatrolStatisticsVo> companyNumList = this.baseMapper.getPatrolStatisticsListWithCompany(param);
        // The same per-area company query used by the list methods; duplicate area ids would make
        // toMap throw.
        Map<Long, AdminPatrolStatisticsVo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ? null : companyNumList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));

        // 已巡查企业
        List<AdminPatrolStatisticsVo> patroledCompanyList = this.baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
        Map<Long, AdminPatrolStatisticsVo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyList) ? null : patroledCompanyList.stream().collect(Collectors.toMap(AdminPatrolStatisticsVo::getAreaId, v -> v));


        for (AdminPatrolStatisticsVo vo : scopeList) {

            vo.setBelongType(param.getBelongType());


            if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo companyNum = companyNumMap.get(vo.getAreaId());
                vo.setCompanyNum(companyNum.getCompanyNum());
                vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
            }


            if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsVo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
            }


        }

        // Descending order by patrolled normal company count. Example: counts 4, 9 and 2 end as 9,
        // 4, 2. Every row needs a non-null count for compareTo.
        CollectionUtil.sort(scopeList, (o1, o2) -> o2.getPatroledNormalCompanyNum().compareTo(o1.getPatroledNormalCompanyNum()));

        return scopeList;
    }


    /**
     * Not cached. belongType becomes null when areaScope is 2 and 0 for any other scope, so
     * areaScope must be set. Example: areaScope 2 clears any belong type, and scope 1 sets it to
     * 0.
     */
    @Override
    public List<AdminPatrolStatisticsAnnualIndicatorsVo> getPatrolRateForAnnualIndicators(AdminPatrolStatisticsAnnualIndicatorsParam param) {

        // 按区域范围设置归属类型
        param.setBelongType( param.getAreaScope().intValue() == 2 ? null : Integer.valueOf(0));


        // 区域列表
        List<AdminPatrolStatisticsAnnualIndicatorsVo> scopeList = getPatrolStatisticsListWithAreaForAnnualIndicators(param);

        // 企业数
        List<AdminPatrolStatisticsAnnualIndicatorsVo> companyNumList = this.baseMapper.getPatrolStatisticsListWithCompanyForAnnualIndicators(param);
        // The company and patrolled maps use the same null-when-empty convention as the statistics
        // lists.
        Map<Long, AdminPatrolStatisticsAnnualIndicatorsVo> companyNumMap = CollectionUtil.isEmpty(companyNumList) ? null : companyNumList.stream().collect(Collectors.toMap(AdminPatrolStatisticsAnnualIndicatorsVo::getAreaId, v -> v));

        // 已巡查企业
        List<AdminPatrolStatisticsAnnualIndicatorsVo> patroledCompanyList = this.baseMapper.getPatrolStatisticsListWithPatroledCompanyForAnnualIndicators(param);
        Map<Long, AdminPatrolStatisticsAnnualIndicatorsVo> patroledCompanyMap = CollectionUtil.isEmpty(patroledCompanyList) ? null : patroledCompanyList.stream().collect(Collectors.toMap(AdminPatrolStatisticsAnnualIndicatorsVo::getAreaId, v -> v));


        for (AdminPatrolStatisticsAnnualIndicatorsVo vo : scopeList) {


            if (companyNumMap != null && companyNumMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsAnnualIndicatorsVo companyNum = companyNumMap.get(vo.getAreaId());
                vo.setCompanyNum(companyNum.getCompanyNum());
                vo.setNormalCompanyNum(companyNum.getNormalCompanyNum());
                vo.setSuspensionCompanyNum(companyNum.getSuspensionCompanyNum());
                vo.setAllCompanyNum(companyNum.getAllCompanyNum());
                vo.setAllNormalCompanyNum(companyNum.getAllNormalCompanyNum());
                vo.setAllSuspensionCompanyNum(companyNum.getAllSuspensionCompanyNum());
            }


            if (patroledCompanyMap != null && patroledCompanyMap.containsKey(vo.getAreaId())) {
                AdminPatrolStatisticsAnnualIndicatorsVo patroledCompany = patroledCompanyMap.get(vo.getAreaId());
                vo.setPatroledCompanyNum(patroledCompany.getPatroledCompanyNum());
                vo.setPatroledNormalCompanyNum(patroledCompany.getPatroledNormalCompanyNum());
                vo.setPatroledSuspensionCompanyNum(patroledCompany.getPatroledSuspensionCompanyNum());
            }


        }


        return scopeList;
    }


    /**
     * 获取正常经营单位的超期未受理的合计
     *
     * @param param
     * @return
     */
    @Override
    public Integer getPatrolStatisticsTotalWithOverdueNotAcceptedRisk(AdminPatrolStatisticsParam param) {
        // Copies area id, level, year and belong type into a currency param through setters that
        // return the param, so they can be chained.
        PatrolInfoCurrencyStatisticsParam patrolInfoCurrencyStatisticsParam = new PatrolInfoCurrencyStatisticsParam();
        patrolInfoCurrencyStatisticsParam.setAreaId(param.getAreaId()).setAreaLevel(param.getAreaLevel()).setYear(param.getYear()).setBelongType(param.getBelongType());

        List<OverdueNotAcceptedStatistiicsVo> voList = getOverdueNotAcceptedNum(patrolInfoCurrencyStatisticsParam);
        // Rows with a null count are skipped before summing. Example: counts 2, null and 5 give 7,
        // and an empty list gives 0.
        return voList.stream().filter(v -> v.getOverdueNotAcceptedNum() != null).mapToInt(OverdueNotAcceptedStatistiicsVo::getOverdueNotAcceptedNum).sum();
    }


    /**
     * 根据areaId获取街道下巡查情况企业数据汇总数据，参数areaId不能为空
     *
     * @param param
     * @return
     */
    @Cacheable(cacheNames = "PATROL:STATISTICS:STREET:COMPANY:TOTAL=2", key = "#param.getCacheKey()"
            , unless = "#result == null ||  #param.getNonCacheCondition()")
    @Override
    public StreetCompanyStatisticsTotalVo getStreetCompanyStatisticsTotal(StreetCompanyStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }

        // Combines four figures for the area: total companies from the company-sum helper,
        // unpatrolled and patrolled counts for the current calendar year, and the newest finished
        // patrol time. Only the unpatrolled query receives systemDeploymentSource.
        StreetCompanyStatisticsTotalVo vo =  new StreetCompanyStatisticsTotalVo();

        // 所有公司
        AdminPatrolStatisticsParam allCompanyParam = new AdminPatrolStatisticsParam();
        allCompanyParam.setAreaId(param.getAreaId());
        // param.level is unboxed with intValue, so callers must set it; it is used as the area
        // level for the company totals.
        allCompanyParam.setAreaLevel(param.getLevel().intValue());
        allCompanyParam.setBelongType(param.getBelongType());
        allCompanyParam.setIsFcyth(param.getIsFcyth());
        AdminPatrolStatisticsVo allCompanyVo = getPatrolStatisticsTotalWithCompany(allCompanyParam);
        vo.setTotalNum(allCompanyVo == null ? 0 : allCompanyVo.getAllCompanyNum());
        vo.setTotalNormalNum(allCompanyVo == null ? 0 : allCompanyVo.getAllNormalCompanyNum());
        vo.setTotalSuspensionNum(allCompanyVo == null ? 0 : allCompanyVo.getAllSuspensionCompanyNum());

        // 未巡查企业数
        CompanyListParam notPatroledParam = new CompanyListParam().setAreaId(param.getAreaId()).setYear(DateUtil.getYear()).setBelongType(param.getBelongType()).setSystemDeploymentSource(param.getSystemDeploymentSource()).setIsFcyth(param.getIsFcyth());
        // This overload overwrites the level on notPatroledParam from its own area lookup before
        // querying.
        StreetCompanyStatisticsTotalVo unPatrolCompanyNum = getUnPatrolCompanyNum(notPatroledParam);
        vo.setNotPatroledNum(unPatrolCompanyNum.getNotPatroledNum());
        vo.setNotPatroledNormalNum(unPatrolCompanyNum.getNotPatroledNormalNum());
        vo.setNotPatroledSuspensionNum(unPatrolCompanyNum.getNotPatroledSuspensionNum());

        // 已巡查企业数
        CompanyListParam patroledParam = new CompanyListParam().setAreaId(param.getAreaId()).setYear(DateUtil.getYear()).setBelongType(param.getBelongType()).setIsFcyth(param.getIsFcyth());
        StreetCompanyStatisticsTotalVo patrolCompanyNum = getPatrolCompanyNum(patroledParam);
        vo.setPatroledNum(patrolCompanyNum.getPatroledNum());
        vo.setPatroledNormalNum(patrolCompanyNum.getPatroledNormalNum());
        vo.setPatroledSuspensionNum(patrolCompanyNum.getPatroledSuspensionNum());

        // 最后巡查日期
        vo.setLastUpdateTime(getLastPatrolDateByAreaId(param.getAreaId()));

        return vo;
    }

    /**
     * 根据areaId获取街道下巡查情况企业数据汇总列表,参数areaId不能为空，
     *
     * @param param
     * @return
     */
    @Override
    public JqGridData<StreetCompanyStatisticslVo> getStreetCompanyStatisticsList(StreetCompanyStatisticsParam param) {
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        // level and year in param are overwritten from the area lookup and the current calendar
        // year.
        AreaModel area = areaProvideService.getAreaById(param.getAreaId());
        param.setLevel(area.getLevel());
        param.setYear(DateUtil.getYear());

        // keyWord is cleared before the cached call, so the cached query never sees a keyword, and
        // filtering happens in memory afterwards.
        String keyWord = param.getKeyWord();
        param.setKeyWord(null);
        TmPatrolInfoServiceImpl bean = SpringUtils.getBean(this.getClass());
        List<StreetCompanyStatisticslVo> list = bean.getStreetCompanyStatisticsListCache(param);

        if (!StringUtils.isEmpty(keyWord)) {
            // A row stays when its name or its unifiedSocialCc contains the keyword as a
            // case-sensitive substring. Example: the keyword 12 keeps any row whose code contains
            // 12.
            list = list.stream().filter(v -> (v.getName() != null && v.getName().contains(keyWord)) || (v.getUnifiedSocialCc() != null && v.getUnifiedSocialCc().contains(keyWord))).collect(Collectors.toList());
        }

        JqGridData<StreetCompanyStatisticslVo> result = new JqGridData<>(list, param);

        // 日常检查停工停产
        for (StreetCompanyStatisticslVo vo : result.getRows()) {
            // Runs one or two stop-type queries for each row the grid result holds, after the grid
            // result is built.
            vo.setTownshipStopType(getCompanyStopTypeByCid(vo.getCid()));
        }
        return result;

    }

    /**
     * 利用缓存
     * @param param
     * @return
     */
    @Cacheable(cacheNames = "PATROL:STATISTICS:STREET:COMPANY:LIST=2", key = "#param.getCacheKey()"
            , unless = "#result == null || #result.size() <= 0  || #param.getNonCacheCondition()")
    @Override
    public List<StreetCompanyStatisticslVo> getStreetCompanyStatisticsListCache(StreetCompanyStatisticsParam param) {
        // Cached per param cache key. Null results, empty lists and nonCacheCondition are not
        // stored.
        return this.baseMapper.getStreetCompanyStatisticsList(param);
    }

    /**
     * 获取停工停产类型
     *
     * @param cid
     * @return
     */
    private Integer getCompanyStopTypeByCid(Long cid) {
        // 先查询XZXG
        Integer stopType = this.baseMapper.getCompanyStopTypeByCid(cid, StopDataSourceEnums.XZXG.getCode());
        // 再查询FWGJ
        if (stopType == null) {
            // The XZXG source is tried first, and FWGJ only when XZXG gives null. The result is
            // null when neither source has a stop type for the company.
            stopType = this.baseMapper.getCompanyStopTypeByCid(cid, StopDataSourceEnums.FWGJ.getCode());
        }

        return stopType;

    }


    @Override
    public Integer getPatrolNumByYear(Long cid) {
        // Returns the count for the current calendar year from the per-year list. The result is
        // null when the list is empty or has no row for this year. Example: rows for year Y−1 with
        // 2 and year Y with 5, asked during year Y, give 5.
        List<PatrolNumVo> list = listPatrolNum(cid);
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
        if (param.getCid() == null) {
            throw new ServiceException("公司id不能为空！");
        }
        // The company's area id is copied onto param before the record query, so the company must
        // exist.
        CompanyInfoVo companyInfoVo = this.baseMapper.selectCompanyInfo(param.getCid());
        param.setAreaId(companyInfoVo.getAreaId());
        return this.baseMapper.selectBatchPatrolRecord(param);
    }

    @Override
    public Integer getPatrolTotalNum(Long cid) {
        return this.baseMapper.countPatrolNumByCid(cid);
    }

    @Override
    @Transactional
    public TmPatrolInfo getOrAddLastPatrol(Long cid) {
        // Runs in a writable transaction despite the read-only class default. It looks for the
        // newest record of this company in the current year by create_date, and creates one only
        // when none exists.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        QueryWrapper<TmPatrolInfo> wrapper = new QueryWrapper<>();
        wrapper.eq("cid", cid)
                .eq("year", year)
                .orderByDesc("create_date")
                .last("limit 1");

        TmPatrolInfo info = getOne(wrapper);
        if (info == null) {
            // The total patrol count is read before the company check and used only for the new
            // record's name.
            Integer patrolTotalNum = getPatrolTotalNum(cid);
            CompanyInfoVo companyInfo = this.baseMapper.selectCompanyInfo(cid);
            // Unknown companies and companies with isShowVictims 1 get no new record, and the method
            // returns null.
            if (companyInfo == null || companyInfo.getIsShowVictims() != null && companyInfo.getIsShowVictims() == 1){
                return null;
            }
            info = new TmPatrolInfo();
            // Example: with 3 earlier patrols and company name N, the record is named "第4次-N帮扶".
            info.setPatrolName("第" + (patrolTotalNum + 1) + "次-" + companyInfo.getName() + "帮扶");
            info.setPatrolStatus(PatrolStatusEnums.NOT_STARTED.getCode());
            info.setCid(cid);
            info.setYear(year);
            info.setPatrolPeople(ShiroUtil.getLoginUserNickname());
            info.setUserId(ShiroUtil.getLoginUserId());
            info.setAreaId(companyInfo.getAreaId());
            // Splits the company's area into the four level columns, the same columns that
            // getLastPatrolDateByAreaId filters by level.
            AreaModel areaInfo = areaProvideService.getAreaById(companyInfo.getAreaId());
            info.setAreaId1(areaInfo.getProvinceId());
            info.setAreaId2(areaInfo.getCityId());
            info.setAreaId3(areaInfo.getAreaId());
            info.setAreaId4(areaInfo.getStreetId());

            // Saved first so the generated id is on info before the item that points to it is
            // created.
            save(info);

            TmPatrolItem item = new TmPatrolItem();
            item.setPatrolId(info.getId());
            patrolItemService.save(item);
        }

        return info;
    }

    @Transactional
    @Override
    public TmPatrolInfo getOrAddLastPatrolWithAreaAndYear(Long cid) {
        // Same as getOrAddLastPatrol, except the lookup also matches the company's current
        // area_id, so a company listed under a different area gets a new record for the year. The
        // company info is dereferenced before the query, so the company must exist.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        CompanyInfoVo companyInfo = this.baseMapper.selectCompanyInfo(cid);

        QueryWrapper<TmPatrolInfo> wrapper = new QueryWrapper<>();
        wrapper.eq("cid", cid)
                .eq("year", year)
                .eq("area_id", companyInfo.getAreaId())
                .orderByDesc("create_date")
                .last("limit 1");

        TmPatrolInfo info = getOne(wrapper);
        if (info == null) {

            //0否  1市本级的公司列表  2区县(市)本级的公司列表
            if (companyInfo.getIsShowVictims() != null && (companyInfo.getIsShowVictims() == 1 || companyInfo.getIsShowVictims() == 2)) {
            // Neither value 1 nor value 2 creates a record; null is returned instead.
            return null;
            }
            Integer patrolTotalNum = getPatrolTotalNum(cid);
            info = new TmPatrolInfo();
            // Same naming as the other creator: the total count plus one, then the company name.
            info.setPatrolName("第" + (patrolTotalNum + 1) + "次-" + companyInfo.getName() + "帮扶");
            info.setPatrolStatus(PatrolStatusEnums.NOT_STARTED.getCode());
            info.setCid(cid);
            info.setYear(year);
            info.setPatrolPeople(ShiroUtil.getLoginUserNickname());
            info.setUserId(ShiroUtil.getLoginUserId());
            info.setAreaId(companyInfo.getAreaId());
            AreaModel areaInfo = areaProvideService.getAreaById(companyInfo.getAreaId());
            info.setAreaId1(areaInfo.getProvinceId());
            info.setAreaId2(areaInfo.getCityId());
            info.setAreaId3(areaInfo.getAreaId());
            info.setAreaId4(areaInfo.getStreetId());

            save(info);

            TmPatrolItem item = new TmPatrolItem();
            item.setPatrolId(info.getId());
            patrolItemService.save(item);
        }

        return info;
    }

    @Override
    public List<CompanyPatrolIndexDataVo> getCompanyPatrolIndexData(Long cid){
        return this.baseMapper.getCompanyPatrolIndexData(cid);
    }

    @Override
    public List<CompanyPatrolIndexDataVo> getCompanyPatrolAreaIndexData(Long cid,Long areaId, Integer areaLevel) {
        // Passes company, area and level to the mapper unchanged; the caller chooses the level.
        return this.baseMapper.getCompanyPatrolAreaIndexData(cid,areaId,areaLevel);
    }

    @Override
    public AdminPatrolStatisticsVo getStreetStaffNum(Long areaId) {
        return this.baseMapper.getStreetStaffNum(areaId);
    }

    @Override
    public Boolean isFinishedCurrYearPatrol(Long cid) {
        // True when the mapper reports at least one finished patrol for the company this year.
        int finishedNum = this.baseMapper.getFinishedFinishedCurrYearPatrol(cid);
        return finishedNum > 0;
    }


    @Override
    public List<AreaStaffingStatisticsVo> getAreaStaffingData(Long areaId, Integer areaLevel, Byte systemDeploymentSource) {
        // Null is returned, not an empty list, when either argument is null or the staffing map is
        // empty.
        if (areaId == null || areaLevel == null) return null;
        Map<Long, AreaStaffingStatisticsVo> staffingStreetNum = getHasStaffingStreetNum(areaId, areaLevel, systemDeploymentSource);
        if (staffingStreetNum.isEmpty()) return null;

        // Each entry is copied into a new object carrying only area id, name, num, total and user
        // count; num17 and num18 are not carried.
        List<AreaStaffingStatisticsVo> result = staffingStreetNum.values().stream()
                .map(areaStaffingStatisticsVo ->
                        new AreaStaffingStatisticsVo(
                                areaStaffingStatisticsVo.getAreaId(),
                                areaStaffingStatisticsVo.getAreaName(),
                                areaStaffingStatisticsVo.getNum(),
                                areaStaffingStatisticsVo.getTotalNum(),
                                areaStaffingStatisticsVo.getUserNum()
                        )).collect(Collectors.toList());

        // Sorted by num in descending order. Example: nums 2, 7 and 4 end as 7, 4, 2.
        result = result.stream().sorted(
                Comparator.comparing(AreaStaffingStatisticsVo::getNum).reversed()
        ).collect(Collectors.toList());
        return result;
    }


    /**
     * Cached per param cache key, skipping null results and nonCacheCondition.
     */
    @Cacheable(value = "PATROL:STATISTICS:AREA:EnterpriseRiskDistribution=24", key = "#param.getCacheKey()"
            , unless = "#result == null  ||  #param.getNonCacheCondition()")
    @Override
    public EnterpriseRiskDistributionVo getEnterpriseRiskDistribution(AdminPatrolStatisticsParam param) {

        return this.baseMapper.getEnterpriseRiskDistribution2(param);
    }

    @Override
    public AdminPatrolStatisticsVo getPatrolStatisticsTotalWithPatroledCompany(AdminPatrolStatisticsParam param) {
        // Sums three patrolled counts over the per-area rows, starting from 0. Example: rows with
        // 4 and 6 patrolled companies give 10.
        AdminPatrolStatisticsVo total = new AdminPatrolStatisticsVo();

        int patroledCompanyNum = 0;
        int patroledNormalCompanyNum = 0;
        int patroledSuspensionCompanyNum = 0;

        // 本级 或者 需要 下级辖区已巡查企业数据
        List<AdminPatrolStatisticsVo> list = this.baseMapper.getPatrolStatisticsListWithPatroledCompany(param);
        for (AdminPatrolStatisticsVo vo : list) {
            patroledCompanyNum += vo.getPatroledCompanyNum();
            patroledNormalCompanyNum += vo.getPatroledNormalCompanyNum();
            patroledSuspensionCompanyNum += vo.getPatroledSuspensionCompanyNum();
        }

        total.setPatroledCompanyNum(patroledCompanyNum);
        total.setPatroledNormalCompanyNum(patroledNormalCompanyNum);
        total.setPatroledSuspensionCompanyNum(patroledSuspensionCompanyNum);

        return total;
    }

    @Override
    public AdminPatrolStatisticsVo getPatrolCoverData(AdminPatrolStatisticsParam param) {

        // Combines the patrolled sums and the company sums into one row, and includes
        // normalCompanyCurrNum, which the statistics totals do not set.
        AdminPatrolStatisticsVo vo = new AdminPatrolStatisticsVo();

        // 已巡查企业
        AdminPatrolStatisticsVo patroledCompanyVo = getPatrolStatisticsTotalWithPatroledCompany(param);
        if (patroledCompanyVo != null){
            vo.setPatroledCompanyNum(patroledCompanyVo.getPatroledCompanyNum());
            vo.setPatroledNormalCompanyNum(patroledCompanyVo.getPatroledNormalCompanyNum());
            vo.setPatroledSuspensionCompanyNum(patroledCompanyVo.getPatroledSuspensionCompanyNum());
        }

        //公司数
        AdminPatrolStatisticsVo totalWithCompany = getPatrolStatisticsTotalWithCompany(param);

        if (totalWithCompany != null){
            vo.setCompanyNum(totalWithCompany.getCompanyNum());
            vo.setNormalCompanyNum(totalWithCompany.getNormalCompanyNum());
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
     * 获取街道（Name）下级企业和已巡查的数据
     * @param param
     * @return
     */
    @Override
    public List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param) {
        // Returns one row per area from the company query, and the patrolled counts are then
        // attached by area id. An empty company result returns an empty list, and the patrolled
        // query is still run.
        List<AdminPatrolStatisticsVo> resultList = new ArrayList<>();
        //企业
        List<AdminPatrolStatisticsVo> cNumList = this.baseMapper.getStreetsPatrolStatisticsListWithCompany(param);
        if (!CollectionUtil.isEmpty(cNumList)){
            // Level-2 rows get the suffix 本级 when allAreas is true, areaLevel is 2, or belongType
            // is SHI. Example: a level-2 area named X becomes "X本级".
            if (param.getAllAreas() || param.getAreaLevel() == 2 || CompanyBelongTypeEnum.SHI.getValue().equals(param.getBelongType())){
                cNumList.forEach(item -> {
                    if (item.getAreaLevel() == 2) item.setAreaName(item.getAreaName().concat("本级"));
                });
            }
            resultList.addAll(cNumList);
        }
        //已巡查企业
        List<AdminPatrolStatisticsVo> patrolledNumList = this.baseMapper.getStreetsPatrolStatisticsListWithPatrolledCompany(param);
        if (!CollectionUtil.isEmpty(resultList) && !CollectionUtil.isEmpty(patrolledNumList)){
            // For each row, the first patrolled row with the same non-null area id supplies three
            // counts. Rows without a match keep the counts the company query gave.
            resultList.forEach(result -> {
                patrolledNumList.stream().filter(
                        patrolledNum -> patrolledNum.getAreaId() != null && result.getAreaId() != null && patrolledNum.getAreaId().equals(result.getAreaId())
                ).findFirst().ifPresent(
                     patrolledNum -> {
                         result.setPatroledCompanyNum(patrolledNum.getPatroledCompanyNum());
                         result.setPatroledNormalCompanyNum(patrolledNum.getPatroledNormalCompanyNum());
                         result.setPatroledSuspensionCompanyNum(patrolledNum.getPatroledSuspensionCompanyNum());
                     }
                );
            });
        }
        return resultList;
    }

    @Override
    public List<SelfCommitRateAreaModel>  collectGradeCaseSelfInfo(SelfCommitRateSearchParam param){
        // Returns the mapper's self-commit rate rows for the search param as they come.
        return this.baseMapper.collectGradeCaseSelfInfo(param);
    }
    @Override
    public Date getLastAcquisitionDateBySourceType(Integer sourceType) {
        // Returns the newest acquisition date the mapper finds for the source type.
        return  this.baseMapper.getLastAcquisitionDateBySourceType(sourceType);
    }



}
