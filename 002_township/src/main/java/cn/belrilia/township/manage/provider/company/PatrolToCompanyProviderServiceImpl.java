/*
 * Serves township patrol data to company-side callers over Dubbo, reading patrol records and items
 * through local services and enriching them with data from other modules. Patrol lists come from
 * the patrol-info service and get overdue rectification details from the reform mapper one record
 * at a time. The detail view goes through both converters and then calls the archive, declaration,
 * physical-check, check-plan, certificate and project services for the company of the patrol.
 * Apart from the injected dependencies there is no shared state, and each public method can be
 * called on its own.
 */
package cn.belrilia.township.manage.provider.company;

import cn.hutool.core.collection.CollUtil;
import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;
import cn.belrilia.framework.sensitive.utils.DesensitizationUtils;
import cn.belrilia.modules.health.entity.work.thirdtime.TsProjectSimple;
import cn.belrilia.modules.health.enums.certificate.CertificateStaffTypeEnum;
import cn.belrilia.modules.health.enums.certificate.OccHeaStaffTypeEnum;
import cn.belrilia.modules.health.service.litearchive.ILiteArchiveService;
import cn.belrilia.modules.health.service.work.certificate.ICertificateStaffDetailService;
import cn.belrilia.modules.health.service.work.check.IPhcPhysicalCheckService;
import cn.belrilia.modules.health.service.work.thirdtime.simple.ITsProjectSimpleService;
import cn.belrilia.modules.health.vo.litearchive.ZjArchiveCountView;
import cn.belrilia.services.hfi.api.service.ICheckPlanService;
import cn.belrilia.services.wanda.api.entity.WandaDeclare;
import cn.belrilia.services.wanda.api.service.IWandaDeclareService;
import cn.belrilia.township.manage.converter.TownshipPatrolInfoToCompanyConverter;
import cn.belrilia.township.manage.converter.TownshipPatrolItemToCompanyConverter;
import cn.belrilia.township.manage.dao.reform.ReformItemBasicMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.enums.manage.PatrolStatusEnums;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolDetailDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolIndexDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolItemVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolSystemDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyRiskNotificationDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyRiskNotificationItemVo;
import cn.belrilia.township.manage.model.vo.company.CompanyTownShipIndexVo;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;
import cn.belrilia.township.manage.service.manage.ITmPatrolItemService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.val;

import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.annotation.DubboService;

/**
 * <p>
 * 巡检记录表 服务提供实现类。服务提供者提供巡检相关接口，供其他端调用
 * </p>
 */
@DubboService
@RequiredArgsConstructor
public class PatrolToCompanyProviderServiceImpl
        implements IPatrolToCompanyProviderService {
    /**
     * Final fields are filled by the constructor that Lombok generates, while the Dubbo references
     * below are injected into non-final fields.
     */
    private final ITmPatrolInfoService tmPatrolInfoService;

    private final ITmPatrolItemService tmPatrolItemService;

    private final TownshipPatrolInfoToCompanyConverter patrolInfoToCompanyConverter;

    private final TownshipPatrolItemToCompanyConverter patrolItemToCompanyConverter;

    private final ReformItemBasicMapper reformItemBasicMapper;

    /**
     * With check disabled, Dubbo does not fail at startup when no declaration provider is
     * available; the other references keep the default startup check.
     */
    @DubboReference(check = false)
    private IWandaDeclareService wandaDeclareService;

    @DubboReference
    private IPhcPhysicalCheckService phcPhysicalCheckService;

    @DubboReference
    private ICertificateStaffDetailService certificateStaffService;

    @DubboReference
    private ICheckPlanService checkPlanService;

    @DubboReference
    private ITsProjectSimpleService simpleService;

    @DubboReference
    private ILiteArchiveService archiveService;

    /**
     * 获取企业查询巡检模块数据
     *
     * @param cid 企业id
     * @return 模块数据
     */
    @Override
    public Map<Integer, List<CompanyPatrolIndexDataVo>> getCompanyPatrolIndexData(Long cid) {
        // Calls the reform mapper once per record, so a company with N patrols costs one list
        // query plus N overdue lookups.
        List<CompanyPatrolIndexDataVo> patrolRecordVos = tmPatrolInfoService.getCompanyPatrolIndexData(cid);
        //填充逾期整改信息
        patrolRecordVos.forEach(i -> i.setCompanyPatrolOverdueInformationVo(reformItemBasicMapper.getOverdueInformation(i.getId())));
        // Groups by year into a map keyed by year, keeping list order within each year; for
        // example, records for years A, B and B give two keys, with B holding two entries. A
        // record whose year is null makes groupingBy throw.
        return patrolRecordVos.stream().collect(Collectors.groupingBy(CompanyPatrolIndexDataVo::getYear));
    }

    /**
     * Follows the same steps as the company index, but the list is limited by area id and area
     * level before overdue details are filled in.
     */
    @Override
    public Map<Integer, List<CompanyPatrolIndexDataVo>> getCompanyPatrolAreaIndexData(Long cid, Long areaId, Integer areaLevel) {
        List<CompanyPatrolIndexDataVo> patrolRecordVos = tmPatrolInfoService.getCompanyPatrolAreaIndexData(cid, areaId, areaLevel);
         //填充逾期整改信息
         patrolRecordVos.forEach(i -> i.setCompanyPatrolOverdueInformationVo(reformItemBasicMapper.getOverdueInformation(i.getId())));
         return patrolRecordVos.stream().collect(Collectors.groupingBy(CompanyPatrolIndexDataVo::getYear));
    }

    /**
     * 根据巡检id企业查询巡检详情
     *
     * @param patrolId 巡检id
     * @return 巡检详情
     */
    @Override
    public CompanyPatrolDetailDataVo getCompanyPatrolIDetailData(Long patrolId) {
        // Assembles four parts: basic patrol info, the single patrol item with archive status
        // strings, overdue rectification data, and system data from the remote services.
        CompanyPatrolDetailDataVo rst = new CompanyPatrolDetailDataVo();
        // Later steps read the company id from this entity, so the id must match a stored patrol.
        TmPatrolInfo tmPatrolInfo = tmPatrolInfoService.getById(patrolId);
        //填充巡检基本信息
        rst.setPatrolInfoVo(patrolInfoToCompanyConverter.EntityToCompanyPatrolInfoVo(tmPatrolInfo)
        );
        //填充巡检条目信息
        QueryWrapper<TmPatrolItem> itemQueryWrapper = new QueryWrapper<>();
        // Items are matched by the patrol_id column, and getOne expects at most one item per
        // patrol; by default MyBatis-Plus getOne throws when several rows match.
        itemQueryWrapper.eq("patrol_id", patrolId);
        TmPatrolItem tmPatrolItem = tmPatrolItemService.getOne(itemQueryWrapper);
        CompanyPatrolItemVo companyPatrolItemVo = patrolItemToCompanyConverter.EntityToVo(tmPatrolItem);
        // Archive counts for the current and previous year fill the plain and "Last" status fields
        // of the item view.
        ZjArchiveCountView currYearData = archiveService.getZjArchiveCountViewByCid(tmPatrolInfo.getCid());
        ZjArchiveCountView lastYearData = archiveService.getLastZjArchiveCountViewByCid(tmPatrolInfo.getCid());
        // Each year is null-checked separately, so a company without an archive for that year
        // keeps those six fields unset.
        if (currYearData != null) {
            companyPatrolItemVo.setHseFileThree(currYearData.getThirdStateStr());
            companyPatrolItemVo.setHseFileCheck(currYearData.getCheckStateStr());
            companyPatrolItemVo.setHseFileManage(currYearData.getHseManageStateStr());
            companyPatrolItemVo.setHseFileStaffHealth(currYearData.getStaffStateStr());
            companyPatrolItemVo.setHseFileTrain(currYearData.getTrainStateStr());
            companyPatrolItemVo.setHseFileUnitHealth(currYearData.getPhysicalStateStr());
        }
        if (lastYearData != null) {
            companyPatrolItemVo.setHseFileThreeLast(lastYearData.getThirdStateStr());
            companyPatrolItemVo.setHseFileCheckLast(lastYearData.getCheckStateStr());
            companyPatrolItemVo.setHseFileManageLast(lastYearData.getHseManageStateStr());
            companyPatrolItemVo.setHseFileStaffHealthLast(lastYearData.getStaffStateStr());
            companyPatrolItemVo.setHseFileTrainLast(lastYearData.getTrainStateStr());
            companyPatrolItemVo.setHseFileUnitHealthLast(lastYearData.getPhysicalStateStr());
        }
        rst.setPatrolItemVo(companyPatrolItemVo);

        //填充逾期整改数据
        rst.setCompanyPatrolOverdueInformationVo(reformItemBasicMapper.getOverdueInformation(tmPatrolInfo.getId()));

        //填充镇级巡检调用中台服务信息
        Long cid = tmPatrolInfo.getCid();
        // Every field below comes from another module's service, keyed by the patrol's company id.
        CompanyPatrolSystemDataVo companyPatrolSystemDataVo = new CompanyPatrolSystemDataVo();
        //最近一次申报时间
        WandaDeclare wandaDeclareInfo = wandaDeclareService.getLastOneWandaDeclareByCid(cid);
        // If there is no declaration, the report time stays unset.
        if (Objects.nonNull(wandaDeclareInfo)) {
            companyPatrolSystemDataVo.setReportTimeStr(wandaDeclareInfo.getDeclareTime());
        }
        //最近一次开展体检时间
        Date lastPhcCheckDateJobing = phcPhysicalCheckService.getLastPhcCheckDateJobing(cid);
        // The date is passed straight to the setter, including a null when no physical check
        // exists.
        companyPatrolSystemDataVo.setPhysicalExamTimeStr(lastPhcCheckDateJobing);
        //最近一次开展定期检查时间
        LocalDateTime latestCheckDate = checkPlanService.getLatestCheckDate(cid);
        companyPatrolSystemDataVo.setRegularInspectionTimeStr(latestCheckDate);

        //main证书有效期
        Date mainDate = certificateStaffService.getCertificateValidate(cid, CertificateStaffTypeEnum.SaftyTrain.getId(), OccHeaStaffTypeEnum.MAIN.getCode());
        // Looks up the validity of the safety-training certificate for the main staff type, with
        // the type ids taken from the two enums.
        companyPatrolSystemDataVo.setPersonCertificateStr(mainDate);
        //管理人员证书有效期
        Date occDate = certificateStaffService.getCertificateValidate(cid, CertificateStaffTypeEnum.OccTrain.getId(), OccHeaStaffTypeEnum.OccHeaMan.getCode());
        // Uses the same lookup as above, but for the occupational-training certificate and the
        // occupational-health manager staff type.
        companyPatrolSystemDataVo.setTrainingCertificateStr(occDate);
        //三同时项目数量
        JqGridParam param = new JqGridParam();
        // Asks for page 1 with one row because only the total is used; PageInfo reports the full
        // match count, so 7 projects give the string "7".
        param.setCid(cid);
        param.setPage(1);
        param.setRows(1);
        PageInfo<TsProjectSimple> tsProjectSimplePageInfo =  simpleService.pageTsProjectSimple(param,null,null);
        // A null page leaves the project count unset instead of reporting zero.
        if(tsProjectSimplePageInfo != null){
            long total = tsProjectSimplePageInfo.getTotal();
            companyPatrolSystemDataVo.setTsProjectSimpleNum(String.valueOf(total));
        }
        rst.setCompanyPatrolSystemDataVo(companyPatrolSystemDataVo);

        return rst;
    }

    /**
     * 根据巡检id企业查询隐患附加详情
     *
     * @param patrolId 巡检id
     * @return 巡检详情
     */
    @Override
    public CompanyRiskNotificationDataVo getCompanyRiskNotificationData(Long patrolId) {
        // The header comes from the patrol entity through the converter, and the item list is then
        // attached to it.
        TmPatrolInfo tmPatrolInfo = tmPatrolInfoService.getById(patrolId);
        CompanyRiskNotificationDataVo rst = patrolInfoToCompanyConverter.EntityToRiskNotificationDataVo(tmPatrolInfo);
        // Items are fetched by both company id and patrol id and sorted by find time, newest
        // first; a null find time makes the comparator throw.
        List<CompanyRiskNotificationItemVo> voList = reformItemBasicMapper.getCompanyRiskNotificationItem(tmPatrolInfo.getCid(), patrolId).stream()
                .sorted(Comparator.comparing(CompanyRiskNotificationItemVo::getFindTime).reversed())
                .collect(Collectors.toList());
        rst.setCompanyRiskNotificationItemVoList(voList);
        return rst;
    }

    /**
     * 首页镇级巡检信息
     *
     * @param cid 企业id
     * @return 企业镇级巡检信息
     */
    @Deprecated
    public CompanyTownShipIndexVo getCompanyTownShipIndexData(Long cid) {
        // The list is first reduced to completed patrols, then counted overall and for the current
        // calendar year.
        CompanyTownShipIndexVo rst = new CompanyTownShipIndexVo();
        List<CompanyPatrolIndexDataVo> patrolRecordVos = tmPatrolInfoService.getCompanyPatrolIndexData(cid);
        //过滤掉不是已巡检的
        patrolRecordVos = patrolRecordVos.stream().filter(i -> i.getPatrolStatus().equals(PatrolStatusEnums.DONE.getCode())).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(patrolRecordVos) && patrolRecordVos.size() > 0) {
            rst.setPatrolTotalNums(patrolRecordVos.size());
            //今年
            Map<Integer, List<CompanyPatrolIndexDataVo>> patrolsByYear = patrolRecordVos.stream().collect(Collectors.groupingBy(CompanyPatrolIndexDataVo::getYear));
            // The current year comes from the system clock in the default time zone, and the year
            // groups are compared against it.
            int currentYear = LocalDate.now().getYear();
            if (CollUtil.isNotEmpty(patrolsByYear) && patrolsByYear.containsKey(currentYear)) {
                List<CompanyPatrolIndexDataVo> companyPatrolIndexDataVos = patrolsByYear.get(currentYear);
                if (CollUtil.isNotEmpty(patrolRecordVos) && patrolRecordVos.size() > 0) {
                    rst.setPatrolNums(companyPatrolIndexDataVos.size());
                    Set<Integer> patrolStatuses = companyPatrolIndexDataVos.stream().map(CompanyPatrolIndexDataVo::getPatrolStatus).collect(Collectors.toSet());
                    if (patrolStatuses.contains(PatrolStatusEnums.DONE.getCode())) {
                        rst.setPatrolStatusStr(PatrolStatusEnums.DONE.getName());
                        // Among this year's completed patrols the one with the greatest patrol
                        // time is chosen; get() succeeds because the group came from a non-empty
                        // list.
                        CompanyPatrolIndexDataVo companyPatrolIndexDataVo = companyPatrolIndexDataVos.stream().filter(i -> i.getPatrolStatus().equals(PatrolStatusEnums.DONE.getCode()))
                                .max(Comparator.comparing(CompanyPatrolIndexDataVo::getPatrolTime)).get();
                        // The displayed value is the masked name of the patroller, a slash, and
                        // the patrol date in short-line format.
                        rst.setPatrolPeopleAndTime(DesensitizationUtils.desensitized(companyPatrolIndexDataVo.getPatrolPeople(), DesensitizationType.NAME)
                                + "/" + companyPatrolIndexDataVo.getPatrolTimeStrByShortLine());
                    } else {
                        CompanyPatrolIndexDataVo companyPatrolIndexDataVo = companyPatrolIndexDataVos.stream()
                                .max(Comparator.comparing(CompanyPatrolIndexDataVo::getPatrolTime)).get();
                        rst.setPatrolStatusStr(PatrolStatusEnums.getName(companyPatrolIndexDataVo.getPatrolStatus()));
                        rst.setPatrolPeopleAndTime(DesensitizationUtils.desensitized(companyPatrolIndexDataVo.getPatrolPeople(), DesensitizationType.NAME)
                                + "/" + companyPatrolIndexDataVo.getPatrolTimeStrByShortLine());
                    }
                }



            }


        }

        return rst;
    }

    @Override
    public CompanyTownShipIndexVo getTownshipAssistanceData(Long cid) {
        // Fills the township summary step by step and returns it as soon as there is nothing more
        // to show.
        val currentYear = LocalDate.now().getYear();
        val town = new CompanyTownShipIndexVo();

        // 获取已完成巡检数据
        val patrolList = tmPatrolInfoService.getCompanyPatrolIndexData(cid)
                .stream()
                .filter(p -> Objects.equals(p.getPatrolStatus(), PatrolStatusEnums.DONE.getCode()))
                .collect(Collectors.toList());

        // A company with no completed patrols gets an empty view with all counts left unset rather
        // than zero.
        if (CollUtil.isEmpty(patrolList)) {
            return town;
        }

        // This total covers completed patrols from every year, while the count of patrols for the
        // current year is set separately below.
        town.setPatrolTotalNums(patrolList.size());

        // 获取本年度的已完成巡检
        val yearPatrolList = patrolList
                .stream()
                .collect(Collectors.groupingBy(CompanyPatrolIndexDataVo::getYear))
                .getOrDefault(currentYear, Collections.emptyList());

        if (CollUtil.isEmpty(yearPatrolList)) {
            return town;
        }

        // For example, three completed patrols this year at times t1 < t2 < t3 give a count of 3,
        // and t3 supplies the person and time.
        town.setPatrolNums(yearPatrolList.size());
        // The list is non-empty at this point, so max always yields a value and the ifPresent body
        // runs.
        yearPatrolList.stream().max(Comparator.comparing(CompanyPatrolIndexDataVo::getPatrolTime)).ifPresent(latest -> {
            // Every record was filtered to DONE, so done is true here and the DONE name is used.
            boolean done = Objects.equals(latest.getPatrolStatus(), PatrolStatusEnums.DONE.getCode());
            town.setPatrolStatusStr(done ? PatrolStatusEnums.DONE.getName() : PatrolStatusEnums.getName(latest.getPatrolStatus()));
            // The name is masked through the NAME desensitization type before being joined with
            // the short-line patrol date.
            town.setPatrolPeopleAndTime(DesensitizationUtils.desensitized(latest.getPatrolPeople(), DesensitizationType.NAME) + "/" + latest.getPatrolTimeStrByShortLine());
        });
        return town;
    }
}
