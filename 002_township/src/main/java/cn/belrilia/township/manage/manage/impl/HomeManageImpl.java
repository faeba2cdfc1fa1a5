/*
 * Assembles the home-page dashboard for an area and year by fanning four independent queries out
 * to a shared thread pool and joining them on a CountDownLatch before deriving the acceptance
 * percentage. Each task writes its own fields of one result object and counts down in a finally
 * block. The tasks draw on the area-level helpers, the reform statistics manager and the remote
 * grading and area services. The second version also computes the last patrol date and patrol
 * percentages on the calling thread before starting the tasks. Both results are cached per year,
 * area and logged-in user.
 */
package cn.belrilia.township.manage.manage.impl;

import cn.belrilia.framework.core.utils.SpringUtils;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.health.supervise.service.company.grade.ICompanyGradeV3Service;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;
import cn.belrilia.township.manage.dao.dynamic.bigdata.CompanyMapper;
import cn.belrilia.township.manage.manage.IHomeManage;
import cn.belrilia.township.manage.manage.IReformManage;
import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.HomeDataV2;
import cn.belrilia.township.manage.model.vo.ReformStasticsVo;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import javax.smarthse.framework.exception.ServiceException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class HomeManageImpl implements IHomeManage {
    private final ITmPatrolInfoService patrolInfoService;
    private final IReformManage reformManage;
    /**
     * Runs the four dashboard queries concurrently, and each submitted task must count down the
     * latch.
     */
    private final ThreadPoolTaskExecutor threadPoolTaskExecutor;
    private final CompanyMapper companyMapper;
    @DubboReference
    private ICompanyGradeV3Service companyGradeV3Service;
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;

    /**
     * Cached for each year, area id and login user id joined by colons, because the last patrol
     * date depends on the current user.
     */
    @Override
    @Cacheable(value = "homeData=15m", key = "#year +':'+ #areaId + ':' + T(cn.belrilia.township.manage.bootstrap.security.ShiroUtil).getLoginUserId()", unless = "#result == null")
    public HomeData getHomeData(Long areaId, int year) throws InterruptedException {
        HomeData result = new HomeData();

        // The count of 4 must match the number of tasks submitted below. Adding a task without
        // raising it lets await return before that task finishes.
        CountDownLatch countDownLatch = new CountDownLatch(4);
        // 在线考核
        threadPoolTaskExecutor.execute(() -> {
            try {
                // Fetching this class's bean from the Spring context, instead of calling this
                // directly, routes the call through the proxy so the @Cacheable on
                // getSelfCheckPercent applies.
                result.setSelfCheckPercent(SpringUtils.getBean(this.getClass()).getSelfCheckPercent(areaId, year));
            } finally {
                // Counting down in finally keeps await from blocking forever when a task throws.
                // The fields that task would set then stay unset.
                countDownLatch.countDown();
            }
        });
        // 企业总数
        threadPoolTaskExecutor.execute(() -> {
            try {
                HomeData homeData = this.selectCompanyNumsByAreaId(areaId);
                if (homeData != null) {
                    result.setCompanyNum(homeData.getCompanyNum());
                    result.setCompanyNum1(homeData.getCompanyNum1());
                    result.setCompanyNum2(homeData.getCompanyNum2());
                }
            } finally {
                countDownLatch.countDown();
            }
        });
        // 企业巡查次数
        threadPoolTaskExecutor.execute(() -> {
            try {
                result.setLastUpdateDate(this.patrolInfoService.getLastPatrolDate(ShiroUtil.getLoginUserId()));
                // The third argument is always passed as null.
                HomeData unPatrolData = this.patrolInfoService.getUnPatrolCompanyNum2(areaId, year, null);
                if (unPatrolData != null) {
                    result.setUnPatrolCompanyNum(unPatrolData.getUnPatrolCompanyNum());
                    result.setUnPatrolCompanyNum1(unPatrolData.getUnPatrolCompanyNum1());
                    result.setUnPatrolCompanyNum2(unPatrolData.getUnPatrolCompanyNum2());
                }
            } finally {
                countDownLatch.countDown();
            }
        });

        // 隐患风险
        threadPoolTaskExecutor.execute(() -> {
            try {
                ReformStasticsVo statistics = this.reformManage.getReformStatisticsByAreaId(areaId);
                if (statistics != null) {
                    result.setUnacceptRiskNum(statistics.getUnacceptRiskNum());
                    result.setUnReformRiskNum(statistics.getUnReformRiskNum());
                    result.setReformRiskNum(statistics.getReformRiskNum());
                    result.setAcceptRiskNum(statistics.getAcceptRiskNum());
                }
            } finally {
                countDownLatch.countDown();
            }
        });

        // Blocks the caller until all four tasks have counted down. An interrupt propagates as
        // InterruptedException.
        countDownLatch.await();
        // Runs only after the join, because it combines the accept, reform and unpatrolled counts
        // written by three different tasks.
        result.setAcceptRiskPercent(result.getAcceptRiskNum(), result.getReformRiskNum(), result.getUnPatrolCompanyNum());
        return result;
    }

    @Override
    @Cacheable(value = "homeDataV2=15m", key = "#year +':'+ #areaId + ':' + T(cn.belrilia.township.manage.bootstrap.security.ShiroUtil).getLoginUserId()", unless = "#result == null")
    public HomeDataV2 getHomeDataV2(Long areaId, int year) {
        HomeDataV2 result = new HomeDataV2();

        CountDownLatch countDownLatch = new CountDownLatch(4);
        // 最后巡查时间
        result.setLastUpdateDate(this.patrolInfoService.getLastPatrolDate(ShiroUtil.getLoginUserId()));
        // 企业巡查次数
        HomeDataV2 patrolPercentData = this.getPatrolPercentData(areaId, year);
        // The last patrol date and the patrol percentages are computed on the calling thread
        // before any task starts, so a ServiceException for a null or unknown area aborts the call
        // here.
        if (patrolPercentData != null) {
            result.setPatrolCompanyNum1(patrolPercentData.getPatrolCompanyNum1());
            result.setPatrolCompanyNum2(patrolPercentData.getPatrolCompanyNum2());
            // Here companyNum1 comes from the patrol percentage query, not from the company count
            // query as in getHomeData.
            result.setCompanyNum1(patrolPercentData.getCompanyNum1());
        }
        // 在线考核
        threadPoolTaskExecutor.execute(() -> {
            try {
                result.setSelfCheckPercent(SpringUtils.getBean(this.getClass()).getSelfCheckPercent(areaId, year));
            } finally {
                countDownLatch.countDown();
            }
        });
        // 企业总数和四色达标企业数
        threadPoolTaskExecutor.execute(() -> {
            try {
                // A ServiceException thrown inside a pool task does not reach the caller. The
                // latch is still released and the company counts stay unset.
                HomeData homeData = this.selectCompanyNumsByAreaId(areaId);
                if (homeData != null) {
                    result.setCompanyNum(homeData.getCompanyNum());
                }
                HomeDataV2 homeDataV2 = this.selectCompanyNumsForPortraitAndRisk(areaId);
                if (homeDataV2 != null) {
                    result.setCompanyNum3(homeDataV2.getCompanyNum3());
                }
            } finally {
                countDownLatch.countDown();
            }
        });
        // 企业巡查次数
        threadPoolTaskExecutor.execute(() -> {
            try {
                HomeData unPatrolData = this.patrolInfoService.getUnPatrolCompanyNum2(areaId, year, null);
                if (unPatrolData != null) {
                    result.setUnPatrolCompanyNum(unPatrolData.getUnPatrolCompanyNum());
                    result.setUnPatrolCompanyNum1(unPatrolData.getUnPatrolCompanyNum1());
                    result.setUnPatrolCompanyNum2(unPatrolData.getUnPatrolCompanyNum2());
                }
            } finally {
                countDownLatch.countDown();
            }
        });

        // 隐患风险
        threadPoolTaskExecutor.execute(() -> {
            try {
                ReformStasticsVo statistics = this.reformManage.getHomeStatisticsByAreaId(areaId);
                if (statistics != null) {
                    result.setUnacceptRiskNum(statistics.getUnacceptRiskNum());
                    result.setUnReformRiskNum(statistics.getUnReformRiskNum());
                    result.setReformRiskNum(statistics.getReformRiskNum());
                    result.setAcceptRiskNum(statistics.getAcceptRiskNum());
                    result.setFourRiskNum(statistics.getFourRiskNum());
                }
            } finally {
                countDownLatch.countDown();
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // This method declares no checked exceptions, so an interrupt is rethrown unchecked.
            throw new RuntimeException(e);
        }
        // Unlike getHomeData, this passes the fourRiskNum count in place of the reformed count as
        // the second input.
        result.setAcceptRiskPercent(result.getAcceptRiskNum(), result.getFourRiskNum(), result.getUnPatrolCompanyNum());
        return result;
    }

    /**
     * Rejects a null or unknown area id, then queries patrol percentages scoped by the area's
     * level.
     */
    private HomeDataV2 getPatrolPercentData(Long areaId, int year) {
        if (Objects.isNull(areaId)) {
            throw new ServiceException("行政区划Id不能为空");
        }
        AreaModel area = this.sysAreaProvideService.getAreaById(areaId);
        if (Objects.isNull(area)) {
            throw new ServiceException("该区域不存在");
        }
        return this.companyMapper.getPatrolPercentData(areaId, area.getLevel(), year);
    }

    /**
     * Cached by year and area only, not per user, so every user of one area shares the entry. The
     * remaining grading filters are passed as null.
     */
    @Cacheable(value = "homeData=24", key = "'selfCheckPercent:'+ #year +':'+ #areaId", unless = "#result == null")
    public String getSelfCheckPercent(Long areaId, int year) {
        return this.companyGradeV3Service.collectGradeCaseSelfInfoByAreaId(areaId, year, null, null, null);
    }

    /**
     * The package-private helpers below share the same checks: a null area id, or an area the
     * remote service cannot find, raises ServiceException. The area's level tells the mapper how
     * to scope its counts.
     */
    HomeData selectCompanyNumsByAreaId(Long areaId) {
        if (Objects.isNull(areaId)) {
            throw new ServiceException("行政区划Id不能为空");
        }
        AreaModel area = this.sysAreaProvideService.getAreaById(areaId);
        if (Objects.isNull(area)) {
            throw new ServiceException("该区域不存在");
        }
        return this.companyMapper.selectCompanyNumsByAreaId(areaId, area.getLevel());
    }

    /**
     * Supplies companyNum3 for getHomeDataV2, using the same area-level scoping.
     */
    HomeDataV2 selectCompanyNumsForPortraitAndRisk(Long areaId) {
        if (Objects.isNull(areaId)) {
            throw new ServiceException("行政区划Id不能为空");
        }
        AreaModel area = this.sysAreaProvideService.getAreaById(areaId);
        if (Objects.isNull(area)) {
            throw new ServiceException("该区域不存在");
        }
        return this.companyMapper.selectCompanyNumsForPortraitAndRisk(areaId, area.getLevel());
    }

}
