/*
 * Imports a patrol record that an external system sends with source type DY, stores it in township
 * management, and then acts on the result, all behind a Dubbo service. addPatrolForDy checks that
 * the sender is bound to a user, that the company exists and that the record is not a duplicate.
 * initPatrolForDy then fills a TmPatrolInfo from the company's base data and may raise a company
 * status-change clue. After that the patrol and its single item are saved, reform items and SMS
 * notices are derived from the company's current risk type list, and each notice goes through
 * sendOrdinarySmsByType. The class is read-only transactional by default, and only addPatrolForDy
 * declares its own writable transaction.
 */
package cn.belrilia.township.syn.provider;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.PhoneUtil;
import cn.hutool.core.util.StrUtil;
import cn.belrilia.common.util.date.DateUtil;
import cn.belrilia.dy.dy.dto.api.SendOrdinarySmsDto;
import cn.belrilia.dy.dy.entity.DyOrganizationUser;
import cn.belrilia.dy.dy.entity.DyServiceGuidanceRecords;
import cn.belrilia.dy.dy.entity.DySmsTemplate;
import cn.belrilia.dy.dy.enums.DySmsTemplateTypeEnum;
import cn.belrilia.dy.dy.provider.IDyOrganizationUserProviderService;
import cn.belrilia.dy.dy.provider.IDyServiceGuidanceRecordsProviderService;
import cn.belrilia.dy.dy.provider.IDySmsTemplateProviderService;
import cn.belrilia.dy.dy.provider.IMasProviderService;
import cn.belrilia.modules.datacentre.entity.CompanyProposedChange;
import cn.belrilia.modules.datacentre.enums.StopDataSourceEnums;
import cn.belrilia.modules.datacentre.enums.StopStatusEnums;
import cn.belrilia.modules.datacentre.enums.StopTypeEnums;
import cn.belrilia.modules.datacentre.model.CompanyProposedChangeClueLastParam;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.provider.ICompanyProposedChangeProviderService;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideBySuperviseService;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.health.enums.reform.ReformGenerationSourceEnum;
import cn.belrilia.modules.health.enums.reform.ReformSourceLiteEnum;
import cn.belrilia.modules.health.service.work.reform.IReformItemBasicNewService;
import cn.belrilia.modules.health.vo.work.reform.ReformAddParam;
import cn.belrilia.modules.health.vo.work.reform.RiskTypeVo;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;
import cn.belrilia.township.manage.dao.dynamic.bigdata.CompanyMapper;
import cn.belrilia.township.manage.dao.manager.TmPatrolInfoMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.enums.manage.PatrolSourceTypeEnums;
import cn.belrilia.township.manage.manage.IReformManage;
import cn.belrilia.township.manage.model.vo.ReformListVo;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;
import cn.belrilia.township.manage.service.manage.ITmPatrolItemService;
import cn.belrilia.township.syn.converter.SynPatrolConverter;
import cn.belrilia.township.syn.model.dto.CompanyInfoDto;
import cn.belrilia.township.syn.param.DyPatrolAddParam;
import cn.belrilia.township.syn.param.DyPatrolInfoParam;
import cn.belrilia.township.syn.param.DyPatrolItemParam;
import cn.belrilia.township.syn.service.ISynPatrolService;
import cn.belrilia.township.syn.service.UploadOssUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 同步数据到镇街管理的服务实现
 **/
@DubboService
@Transactional(readOnly = true)
@RequiredArgsConstructor
@Slf4j
public class ISynPatrolServiceProviderImpl implements ISynPatrolServiceProvider {

    /**
     * Final fields are injected through the constructor that Lombok's RequiredArgsConstructor
     * generates, while the annotated non-final fields below are injected by Dubbo or Spring; the
     * delegate here is not called by the code shown.
     */
    private final ISynPatrolService iSynPatrolService;
    /**
     * Translates the external company id into the local cid and loads the company base data that
     * fills the patrol snapshot.
     */
    private final CompanyMapper companyMapper;
    private final TmPatrolInfoMapper tmPatrolInfoMapper;
    /**
     * Used for the duplicate check, the patrol count that numbers the patrol name, and the insert.
     */
    private final ITmPatrolInfoService patrolInfoService;
    private final ITmPatrolItemService patrolItemService;
    /**
     * Maps the incoming params to entities; the init methods then complete the ids, audit fields
     * and company data that the converter does not set.
     */
    private final SynPatrolConverter patrolConverter;
    /**
     * Uploads attachments and returns a file id as a string, which is stored on the patrol.
     */
    private final UploadOssUtil uploadOssUtil;
    /**
     * Remote service that receives the whole batch of reform items built in genReform.
     */
    @DubboReference
    private IReformItemBasicNewService itemBasicNewService;
    /**
     * Supplies the company risk type list, which drives both reform generation and SMS selection.
     */
    @Autowired
    private IReformManage reformManage;
    /**
     * Sends the actual text message; its boolean result decides whether a guidance record is
     * written.
     */
    @DubboReference
    private IMasProviderService masService;
    /**
     * Looks up the SMS template content by template type.
     */
    @DubboReference
    private IDySmsTemplateProviderService dySmsTemplateService;
    /**
     * Resolves an external data source id to an organization user, both to check the import's
     * binding and to identify the SMS sender.
     */
    @DubboReference
    private IDyOrganizationUserProviderService dyOrganizationUserService;
    /**
     * Stores one guidance record for each SMS that was sent successfully.
     */
    @DubboReference
    private IDyServiceGuidanceRecordsProviderService dyServiceGuidanceRecordsService;
    /**
     * Resolves the external company id to the supervision model that holds the contact phone and
     * area detail id, pinned to the service version in its annotation.
     */
    @DubboReference(version = "1.0.0")
    private ICompanyProvideBySuperviseService companyProvideBySuperviseService;
    /**
     * Expands an area detail id into province, city, area and street ids and names for the
     * guidance record.
     */
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;
    /**
     * Lists existing status-change clues and saves new or updated ones for the company.
     */
    @DubboReference
    private ICompanyProposedChangeProviderService companyProposedChangeProviderService;


    /**
     * Returns -2 when no user is bound to the sender, -3 when the company has no base data, -1
     * when the same import already exists, and otherwise the new patrol id; the saves run in this
     * method's writable transaction, and an exception from a later SMS send propagates out of it.
     */
    @Override
    @Transactional
    public Long addPatrolForDy(DyPatrolAddParam patrolAddParam) {
        // 0.检查参数
        DyPatrolInfoParam patrolInfo = patrolAddParam.getPatrolInfo();
        DyPatrolItemParam patrolItem = patrolAddParam.getPatrolItem();
        // 1.判断当前人员是否绑定了数智化管理人员，如果没有则返回-2
        DyOrganizationUser dyUser = dyOrganizationUserService.getOneByDataSourceId(patrolInfo.getDataSourceId());
        if (dyUser == null) {
            return -2L;
        }
        // 4.判断当前企业是否存在
        Long transformCid = companyMapper.getTransformCid(patrolInfo.getExternalSystemCompanyId());
        patrolInfo.setCid(transformCid);
        CompanyInfoDto company = companyMapper.selectCompanyInfo(patrolInfo.getCid());
        if (company == null) {
            log.error("没有当前企业的基础信息，无法导入巡查数据");
            return -3L;
        }
        // 5.导入id对应的巡查是否已存在
        if (isExistsPatrolForDy(patrolInfo.getCid(), patrolInfo.getSourceId(), patrolInfo.getYear())) {
            log.error(String.format("已存在导入id为“%s”的巡查", patrolInfo.getSourceId()));
            return -1L;
        }
        // 6.参数补充，变更信息、插入巡查表，插入巡查内容表
        TmPatrolInfo tmPatrolInfo = patrolConverter.DyPatrolParam2TmPatrolInfo(patrolInfo);
        // 6.1. init 参数
        Long initResult = initPatrolForDy(company, dyUser, tmPatrolInfo, patrolInfo);
        // A non-null result from the init step would end the import before anything is saved.
        if (initResult != null) {
            return initResult;
        }
        // 6.2.入库保存巡查数据
        patrolInfoService.save(tmPatrolInfo);
        // 6.3.入库保存巡查内容数据
        TmPatrolItem tmPatrolItem = patrolConverter.DyPatrolItemParam2TmPatrolItem(patrolItem);
        // Must run after the patrol init, because it copies the patrol's id and cid onto the item
        // as its link.
        initPatrolItemForDy(tmPatrolItem, tmPatrolInfo);
        patrolItemService.save(tmPatrolItem);
        // 8.判断巡查结果是否需要发短信
        List<SendOrdinarySmsDto> smsList =
                judgeSmsTypeForCompany(company, patrolAddParam, tmPatrolInfo, tmPatrolItem);
        // 9.生成整改项
        genReform(tmPatrolInfo, tmPatrolItem);
        // 10.发送短信
        if (!CollectionUtils.isEmpty(smsList)) {
            // Each send checks its template, company, phone and sender and throws ServiceException
            // on failure, so the first failing notice stops the remaining ones.
            for (SendOrdinarySmsDto sms : smsList) {
                sendOrdinarySmsByType(sms);
            }
        }
        // 11.返回信息
        return tmPatrolInfo.getId();
    }

    /**
     * 判断导入数据智化数据中的巡查数据是否已存在当前系统中
     *
     * @param cid      企业ID
     * @param sourceId 导入的巡查id，统一命名为sourceId
     * @param year     年份
     * @return 已存在返回true
     */
    private boolean isExistsPatrolForDy(Long cid, String sourceId, Integer year) {
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class)
                .eq(TmPatrolInfo::getCid, cid)
                .eq(TmPatrolInfo::getYear, year)
                .eq(TmPatrolInfo::getSourceId, sourceId)
                .eq(TmPatrolInfo::getSourceType, PatrolSourceTypeEnums.DY.getCode())
                .eq(TmPatrolInfo::getIsValid, 1)
                .last("limit 1")
                .select(TmPatrolInfo::getId);
        return patrolInfoService.getOne(wrapper) != null;
    }

    /**
     * 初始化（巡查数据完善、变更企业基础信息）
     */
    public Long initPatrolForDy(CompanyInfoDto company,
                                DyOrganizationUser dyUser,
                                TmPatrolInfo patrolInfo,
                                DyPatrolInfoParam param) {
        // With either input null, the entity stays as the converter left it and the import goes
        // on.
        if (patrolInfo == null || param == null) {
            return null;
        }
        // 巡查数据完善
        // 修改巡单id
        patrolInfo.setId(IdWorker.getId());
        // 设置巡查名称
        Integer patrolTotalNum = patrolInfoService.getPatrolTotalNum(param.getCid());
        // For example, if getPatrolTotalNum returns 3 for the cid and the company name is A, the
        // name becomes 第4次-A帮扶.
        String patrolName = "第" + (patrolTotalNum + 1) + "次-" + company.getName() + "帮扶";
        patrolInfo.setPatrolName(patrolName);
        // 设置巡查负责人
        patrolInfo.setUserId(dyUser.getId());
        // 从公司基础信息中获取信息
        patrolInfo.setUnitName(company.getName());                // 设置单位名称
        patrolInfo.setManager(company.getManager());              // 设置企业负责人
        patrolInfo.setTel(company.getTel());                      // 设置企业负责人电话
        patrolInfo.setHseManager(company.getHseManager());        // 设置职业卫生管理人
        patrolInfo.setHesTel(company.getHesTel());                // 设置职业卫生管理人电话
        patrolInfo.setAreaId(company.getAreaId());
        patrolInfo.setAreaId1(company.getAreaId1());
        patrolInfo.setAreaId2(company.getAreaId2());
        patrolInfo.setAreaId3(company.getAreaId3());
        patrolInfo.setAreaId4(company.getAreaId4());
        patrolInfo.setAddress(company.getAreaName());             // 设置地址
        patrolInfo.setWorkAddress(company.getWorkAddress());      // 设置实际作业地址
        // Numeric codes on the company are stored as strings, and a null code stays null instead
        // of becoming the text "null".
        patrolInfo.setIndustryCode(company.getIndustryCategory() != null ? company.getIndustryCategory().toString() : null);
        patrolInfo.setIndustryName(company.getIndustryCategoryName());
        patrolInfo.setScaleCode(company.getScale() != null ? company.getScale().toString() : null);
        patrolInfo.setEconomyCode(company.getRegisterType() != null ? company.getRegisterType().toString() : null);
        patrolInfo.setEconomyName(company.getRegisterTypeName());
        // 设置附件
        patrolInfo.setPatrolFile(uploadOssUtil.upload2Oss(param.getPatrolFileList()));
        String unitManageSignFileId = uploadOssUtil.upload2Oss(param.getUnitManageSignFile());
        // An empty result or the literal text "null" gives no signature; any other value is parsed
        // with Long.valueOf, so it has to be numeric.
        patrolInfo.setUnitManageSign(StringUtils.hasLength(unitManageSignFileId) && !unitManageSignFileId.equals("null") ? Long.valueOf(unitManageSignFileId) : null);
        // 其他属性字段
        patrolInfo.setSourceType(PatrolSourceTypeEnums.DY.getCode());
        patrolInfo.setCreateBy(1L);// 验签接口、创建人设置为系统用户
        patrolInfo.setCreateDate(new Date());
        patrolInfo.setUpdateBy(1L);
        // The creation instant is reused, so on a new record the update and create times are
        // equal.
        patrolInfo.setUpdateDate(patrolInfo.getCreateDate());
        patrolInfo.setIsValid(true);

        // 变更事项数据完善
        if (param.getUnitStatus() != company.getBusinessState()) {
            Integer stopType = StopTypeEnums.PAUSE.getCode();

            // Only a reported status of 0 reaches the clue logic, with the stop type switched to
            // CLOSE.
            if (param.getUnitStatus() == 0) {
                // 关停类型
                stopType = StopTypeEnums.CLOSE.getCode();

                // 线索来源id为本次巡查id
                Long clueSourceId = patrolInfo.getId();
                // Clues created or updated here carry -1 as their creator and updater.
                Long userId = -1L;
                Long cid = company.getId();
                LocalDateTime now = LocalDateTime.now();
                Boolean historicalData = false;

                // 确认是否需要生成信息变更线索
                {
                    CompanyProposedChangeClueLastParam clueLastParam = null;
                    {
                        // Queries clues from the same data source for this cid; because the stop
                        // type is CLOSE at this point, the CLOSE and NORMAL type list is the one
                        // selected.
                        clueLastParam = new CompanyProposedChangeClueLastParam();
                        clueLastParam.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
                        clueLastParam.setCid(param.getCid());
                        if (StopTypeEnums.CLOSE.getCode().equals(stopType) || StopTypeEnums.NORMAL.getCode().equals(stopType)) {
                            clueLastParam.setStopTypeList(Arrays.asList(StopTypeEnums.CLOSE.getCode(), StopTypeEnums.NORMAL.getCode()));
                        } else {
                            clueLastParam.setStopTypeList(Arrays.asList(StopTypeEnums.CHANGECROSS.getCode(), StopTypeEnums.CHANGEWITHIN.getCode(), StopTypeEnums.CHANGEDISTRICTWITHIN.getCode()));
                        }
                    }

                    List<CompanyProposedChange> clueList = companyProposedChangeProviderService.getClueList(clueLastParam);
                    // 只保留待确认或处理中的线索
                    clueList = clueList.stream()
                            .filter(i -> StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(i.getStatus()) || StopStatusEnums.PROCESS.getCode().equals(i.getStatus()))
                            .collect(Collectors.toList());

                    CompanyProposedChange entity = null;

                    if (CollUtil.isNotEmpty(clueList)) {
                        // 若存在同源单号数据
                        Map<String, CompanyProposedChange> clueMap = clueList.stream()
                                .collect(Collectors.toMap(CompanyProposedChange::getSourceId, companyProposedChange -> companyProposedChange, (v1, v2) -> v2));
                        entity = clueMap.get(clueSourceId);
                        if (Objects.nonNull(entity)) {
                            if (Objects.equals(entity.getSourceId(), (clueSourceId))) {
                                // A matching clue that is already being processed blocks the
                                // change, while one still awaiting confirmation is reused with the
                                // new stop type, a cleared confirm time and fresh update fields.
                                if (!StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(entity.getStatus())) {
                                    log.warn(String.format("该企业已存在相同类型的信息变更线索，线索状态是 %s", StopStatusEnums.getName(entity.getStatus())));
                                    return null;
                                }

                                entity.setStopType(stopType);
                                entity.setConfirmTime(null);
                                entity.setUpdateBy(userId);
                                entity.setUpdateDate(now);
                                entity.setHistoricalData(historicalData);
                            } else {
                                // 当前变更为关停时，已有线索不是待确认状态则不生成
                                if (StopTypeEnums.CLOSE.getCode().equals(stopType)) {
                                    if (!StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(entity.getStatus())) {
                                        log.warn(String.format("该企业已存在相同类型的信息变更线索，线索状态是 %s，无法新增", StopStatusEnums.getName(entity.getStatus())));
                                        return null;
                                    }

                                    entity = new CompanyProposedChange();
                                    entity.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
                                    entity.setSourceId(String.valueOf(clueSourceId));
                                    entity.setCid(cid);
                                    entity.setStopType(stopType);
                                    entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
                                    entity.setConfirmTime(null);
                                    entity.setCreateBy(userId);
                                    entity.setCreateDate(now);
                                    entity.setUpdateBy(userId);
                                    entity.setUpdateDate(now);
                                    entity.setIsValid(true);
                                    entity.setHistoricalData(historicalData);
                                }
                            }
                        } else {
                            // 不存在同源单号数据，判断是否已有相同类型的线索
                            {
                                // When no clue has this source id, a CLOSE change is refused if
                                // any remaining clue already has stop type CLOSE; for example, a
                                // list holding only a pending NORMAL clue lets a new CLOSE clue be
                                // created.
                                if (StopTypeEnums.CLOSE.getCode().equals(stopType)) {
                                    // 是否存在相同类型的线索
                                    for (CompanyProposedChange clue : clueList) {
                                        if (stopType.equals(clue.getStopType())) {
                                            log.warn("该企业已存在相同类型的信息变更线索，无法新增");
                                            return null;
                                        }
                                    }
                                }

                                entity = new CompanyProposedChange();
                                entity.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
                                entity.setSourceId(String.valueOf(clueSourceId));
                                entity.setCid(cid);
                                entity.setStopType(stopType);
                                entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
                                entity.setConfirmTime(null);
                                entity.setCreateBy(userId);
                                entity.setCreateDate(now);
                                entity.setUpdateBy(userId);
                                entity.setUpdateDate(now);
                                entity.setIsValid(true);
                                entity.setHistoricalData(historicalData);
                            }
                        }
                    } else {
                        // With no pending or in-process clue at all, a new clue awaiting
                        // confirmation is always built.
                        entity = new CompanyProposedChange();
                        entity.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
                        entity.setSourceId(String.valueOf(clueSourceId));
                        entity.setCid(cid);
                        entity.setStopType(stopType);
                        entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
                        entity.setConfirmTime(null);
                        entity.setCreateBy(userId);
                        entity.setCreateDate(now);
                        entity.setUpdateBy(userId);
                        entity.setUpdateDate(now);
                        entity.setIsValid(true);
                        entity.setHistoricalData(historicalData);
                    }

                    // 存在则修改，不存在则新增
                    // 变更前的街道id、变更前的企业状态
                    {
                        // Whichever branch produced the entity, it records the company's area and
                        // business state as they were before the change, taken from the base data
                        // loaded for this import.
                        entity.setBeforeAreaId(company.getAreaId());
                        entity.setBeforeBusinessState(company.getBusinessState());

                        companyProposedChangeProviderService.saveOrUpdate(entity);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 初始化巡查项数据
     */
    private void initPatrolItemForDy(TmPatrolItem patrolItem, TmPatrolInfo patrolInfo) {
        // A null item is left as it is, and nothing is linked.
        if (patrolItem == null) {
            return;
        }
        // The item points to the patrol through the id generated in initPatrolForDy, so this call
        // must come after it.
        patrolItem.setPatrolId(patrolInfo.getId());
        patrolItem.setCid(patrolInfo.getCid());
        patrolItem.setCreateBy(1L);                         // 创建人设置为系统用户，验签也是
        patrolItem.setCreateDate(new Date());
        patrolItem.setUpdateBy(1L);
        patrolItem.setUpdateDate(patrolItem.getCreateDate());
        patrolItem.setIsValid(true);
    }

    /**
     * 生成整改项
     */
    private void genReform(TmPatrolInfo info, TmPatrolItem item) {
        // Builds one ReformAddParam for each risk-derived entry and sends them all to the remote
        // service in one call.
        List<ReformListVo> reformVoList = transformItemForDy(info, item);
        // One timestamp is shared as the find time by every reform in the batch.
        Date date = new Date();
        List<ReformAddParam> addParamList = new ArrayList<>();
        reformVoList.stream().forEach(reformVo -> {
            ReformAddParam basic = new ReformAddParam();
            basic.setCid(info.getCid());
            basic.setFinderName(info.getPatrolPeople());
            basic.setFindTime(date);
            // The reform title is used both as the name and as the description.
            basic.setName(reformVo.getReformName());
            basic.setReformItemSource(ReformSourceLiteEnum.TOWNSHIP_MANAGE.getValue());
            // Each reform links back to this patrol through the township-manage source and the
            // patrol id.
            basic.setReformItemSourceId(info.getId());
            basic.setGenerationSource(reformVo.getReformGenerationSource());
            basic.setReformMeasure(reformVo.getReformMeasure());
            basic.setDescription(reformVo.getReformName());
            // The creator is the bound organization user id set on the patrol during init.
            basic.setCreateBy(info.getUserId());
            addParamList.add(basic);
        });
        itemBasicNewService.generateReform(addParamList);
    }

    /**
     * 将导入的数据智化巡查项内容转换为整改项
     */
    private List<ReformListVo> transformItemForDy(TmPatrolInfo info, TmPatrolItem item) {
        if (item == null) {
            return null;
        }
        String patrolName = info.getPatrolName();
        Integer year = info.getYear();
        // 根据风险类型列表生成
        List<RiskTypeVo> riskTypeList = reformManage.getRiskTypeList(info.getCid());
        List<ReformListVo> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(riskTypeList)) {
            for (RiskTypeVo risk : riskTypeList) {
                String riskCode = risk.getRiskTypeCode();
                String riskStatus = risk.getRiskTypeStatus();
                // Risk codes outside these eight cases fall to the empty default and produce no
                // reform.
                switch (riskCode) {
                    case "declare_riskType" -> {
                        // A risk counts when its status is exactly 有风险 or contains 未化解, the same
                        // test used in every case and in the SMS selection; the title follows the
                        // pattern patrolName-year年度-issue.
                        if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业病危害项目申报",
                                    "登录“浙江政务服务网”（https://www.zjzwfw.gov.cn/），搜索“职业病危害项目申报”后，完成相应工作。",
                                    new Date(), 1,
                                    ReformGenerationSourceEnum.DECLARE.getValue()));
                        }
                    }
                    case "physicalExamination_riskType" -> {
                        if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {

                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业健康检查",
                                    "委托职业健康体检机构开展职业健康检查，并及时将检查结果及职业健康检查机构的建议以书面形式如实告知劳动者。",
                                    new Date(), 1,
                                    ReformGenerationSourceEnum.TJ.getValue()));
                        }

                    }
                    case "detection_riskType" -> {
                        if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业病危害因素定期检测或评价",
                                    "委托有资质的职业卫生技术服务机构开展职业病危害因素定期检测或评价。",
                                    new Date(), 1,
                                    ReformGenerationSourceEnum.DETECTION.getValue()));
                        }

                    }
                    case "training_riskType" -> {
                        if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-主要负责人与管理人员均未接受职业卫生培训",
                                    "企业主要负责人和职业卫生管理人员可通过“职业健康在线”（https://ohonline.wsjkw.zj.gov.cn/login）-用人单位端-在线培训模块或其他卫生健康监督执法机构认可方式接受职业卫生培训。",
                                    new Date(), 1,
                                    ReformGenerationSourceEnum.TRAIN.getValue()));
                        }

                    }
                    case "threeTime_riskType" -> {
                        if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展建设项目”三同时“",
                                    "依据《建设项目职业病防护设施“三同时”监督管理办法》（原国家安全生产监督管理总局令第90号）的要求开展建设项目“三同时”。",
                                    new Date(), 1,
                                    ReformGenerationSourceEnum.THREE_TIME.getValue()));
                        }

                    }
                    case "protective_riskType" -> {
                        if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未配备个人防护用品",
                                    "为劳动者提供符合国家标准或者行业标准的劳动防护用品。",
                                    new Date(), 1,
                                    ReformGenerationSourceEnum.PROTECTION.getValue()));
                        }

                    }
                    case "warningMark_riskType" -> {
                        if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未设置警示标识",
                                    "根据《工作场所职业病危害警示标识》（GBZ158）和《用人单位职业病危害告知与警示标识管理规范》（安监总厅安健[2014]111号）等标准规范要求设置警示标识。",
                                    new Date(), 1,
                                    ReformGenerationSourceEnum.WARNING_SIGNS.getValue()));
                        }

                    }
                    case "healthArchive_riskType" -> {
                        if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未建立职业卫生管理档案",
                                    "可参考“职业健康在线”（https://ohonline.wsjkw.zj.gov.cn/login）-用人单位端-档案管理模块功能，建立职业卫生管理档案。",
                                    new Date(), 1,
                                    ReformGenerationSourceEnum.ARCHIVES.getValue()));
                        }

                    }
                    default -> {
                    }
                }
            }
        }

        return list;
    }

    /**
     * Chooses which SMS notices to send from the same kind of risk test used for reforms; each
     * notice carries the external company id and sender id, which sendOrdinarySmsByType resolves
     * itself.
     */
    private List<SendOrdinarySmsDto> judgeSmsTypeForCompany(CompanyInfoDto company, DyPatrolAddParam param,
                                                            TmPatrolInfo info, TmPatrolItem item) {
        List<SendOrdinarySmsDto> list = new ArrayList<>();
        SendOrdinarySmsDto smsDto = new SendOrdinarySmsDto();
        // 根据风险类型列表生成
        List<RiskTypeVo> riskTypeList = reformManage.getRiskTypeList(info.getCid());

        // Companies with isRegulationVisible equal to 1 get at most one general notice, and all
        // others get notices specific to each risk.
        if (company.getIsRegulationVisible() == 1) {
            boolean hasRisk = false;
            if (!CollectionUtils.isEmpty(riskTypeList)) {
                // The loop stops at the first risk that counts, because one hit is enough for the
                // single notice.
                for (RiskTypeVo risk : riskTypeList) {
                    String riskStatus = risk.getRiskTypeStatus();
                    if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                        hasRisk = true;
                        break;
                    }
                }
                // When any risk counts, one GO_TO_HSE notice is added to the list.
                if (hasRisk) {
                    smsDto = new SendOrdinarySmsDto();
                    // The external company id is used here instead of the local cid, because the
                    // sending step looks the company up by data source id.
                    smsDto.setCid(param.getPatrolInfo().getExternalSystemCompanyId());
                    smsDto.setSenderId(param.getPatrolInfo().getDataSourceId());
                    smsDto.setType(DySmsTemplateTypeEnum.GO_TO_HSE.getValue());
                    list.add(smsDto);
                }

            }
        } else {
            if (!CollectionUtils.isEmpty(riskTypeList)) {
                for (RiskTypeVo risk : riskTypeList) {
                    String riskCode = risk.getRiskTypeCode();
                    String riskStatus = risk.getRiskTypeStatus();
                    // A new dto is built on each pass, so a notice added to the list is not
                    // changed by a later pass.
                    smsDto = new SendOrdinarySmsDto();
                    smsDto.setCid(param.getPatrolInfo().getExternalSystemCompanyId());
                    smsDto.setSenderId(param.getPatrolInfo().getDataSourceId());
                    // Only physical examination and detection risks lead to a notice; with both
                    // counting, the list holds a PHYSICAL_EXAMINATION notice and a CHECK notice.
                    switch (riskCode) {
                        case "physicalExamination_riskType" -> {
                            if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                                smsDto.setType(DySmsTemplateTypeEnum.PHYSICAL_EXAMINATION.getValue());
                                list.add(smsDto);
                            }

                        }
                        case "detection_riskType" -> {
                            if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
                                smsDto.setType(DySmsTemplateTypeEnum.CHECK.getValue());
                                list.add(smsDto);
                            }
                        }
                        default -> {
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Checks the template, company, phone and sender in that order, throwing ServiceException at
     * the first failure, then sends the text and records it; it returns the gateway's send result.
     */
    @Override
    public Boolean sendOrdinarySmsByType(SendOrdinarySmsDto dto) {
        // 1. 校验正确的枚举类型
        if (Objects.isNull(DySmsTemplateTypeEnum.getName(dto.getType()))) {
            throw new ServiceException("非法短信模板类型");
        }
        // 2. 校验模板是有效存在
        DySmsTemplate template = dySmsTemplateService.getOneByType(dto.getType());
        if (Objects.isNull(template)) {
            throw new ServiceException("该短信模板不存在");
        }
        String templateContent = template.getContent();
        if (StrUtil.isBlank(templateContent)) {
            throw new ServiceException("短信模板内容为空");
        }

        // 3.查询企业信息是否存在
        List<CompanySuperviseModel> companyInfoList = companyProvideBySuperviseService.getOnlyCompanyByDataSourceDyIdExcludeDelete(Collections.singletonList(dto.getCid()));
        if (CollUtil.isEmpty(companyInfoList)) {
            throw new ServiceException("该企业信息不存在，请确认是否已同步");
        }
        // 4.验证通过，组装保存数据。
        CompanySuperviseModel companyInfo = companyInfoList.get(0);

        // Hutool's PhoneUtil.isMobile accepts only a mobile number format, so an empty value or a
        // landline number stops the send.
        if (!PhoneUtil.isMobile(companyInfo.getOccManagerTel())) {
            log.error("该企业的职业卫生管理联系人电话不存在，id：{}，name：{}", companyInfo.getId(), companyInfo.getName());
            throw new ServiceException("该企业的职业卫生管理联系人电话不存在");
        }

        // 获取当前发送者信息
        DyOrganizationUser dyOrganizationUser = dyOrganizationUserService.getOneByDataSourceId(dto.getSenderId());
        if (Objects.isNull(dyOrganizationUser)) {
            log.error("当前发送者人员信息不存在，dataSourceId：{}",
                    dto.getSenderId());
            throw new ServiceException("当前发送者人员信息不存在，请确认是否已同步");
        }
        // 判断是否需要拼接截止日期
        if (DySmsTemplateTypeEnum.NONE.getValue().equals(dto.getType())) {
            LocalDateTime now = LocalDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
            templateContent = "截止" + formatter.format(now) + "，" + templateContent;
        }


        // The area is resolved from the company's detail area id, and its province, city, area and
        // street ids and names are copied onto the record.
        SysAreaV3OneVo area = sysAreaProvideService.getAreaByIdV3(companyInfo.getAreaDetailId());
        Date now = new Date();
        DyServiceGuidanceRecords entity = new DyServiceGuidanceRecords();
        // The id and the number come from two separate IdWorker calls, so they are two different
        // generated values.
        entity.setId(IdWorker.getId());
        entity.setNo(IdWorker.getId());
        entity.setCid(companyInfo.getId());
        entity.setCompanyName(companyInfo.getName());
        entity.setCreditCode(companyInfo.getUnifiedSocialCc());
        entity.setDetailAreaId(companyInfo.getAreaDetailId());
        entity.setProvinceId(area.getProvinceId());
        entity.setProvinceName(area.getProvinceName());
        entity.setCityId(area.getCityId());
        entity.setCityName(area.getCityName());
        entity.setAreaId(area.getAreaId());
        entity.setAreaName(area.getAreaName());
        entity.setStreetId(area.getStreetId());
        entity.setStreetName(area.getStreetName());
        entity.setReceiverTel(companyInfo.getOccManagerTel());
        entity.setSenderId(dyOrganizationUser.getId());
        entity.setSenderName(dyOrganizationUser.getFullName());
        entity.setSendYear(DateUtil.getYear());
        entity.setSendTime(now);
        entity.setSmsTemplateId(template.getId());
        entity.setSendContent(templateContent);
        entity.setIsValid(true);
        entity.setCreateBy(dyOrganizationUser.getId());
        entity.setCreateDate(now);
        entity.setUpdateBy(dyOrganizationUser.getId());
        entity.setUpdateDate(now);

        // The guidance record is saved only when the gateway reports success; a false result
        // returns without writing anything.
        Boolean sent = masService.sendOrdinaryMsg(companyInfo.getOccManagerTel(), templateContent);
        if (sent) {
            dyServiceGuidanceRecordsService.save(entity);
        }
        return sent;
    }
}
