/*
 * Imports patrol and risk records from outside systems into the township patrol tables and the
 * reform services. Each write path rejects duplicates first, then fills the converted entity from
 * the company row that CompanyMapper returns. Uploaded files become stored-file values, and each
 * TmPatrolInfo is saved before its TmPatrolItem because the item takes the patrol's id. The Dy
 * path also turns the item's problem flags into reform requests sent over Dubbo. The Bx path gets
 * a signed token, pages through the remote patrol list, then imports each record or parks it in
 * the external-source table for reStorageBxData to retry. checkPermission limits an app id to the
 * areas it is granted.
 */
package cn.belrilia.township.syn.service.impl;

import cn.hutool.core.util.URLUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;
import cn.belrilia.common.util.MD5Utils;
import cn.belrilia.modules.datacentre.enums.StopTypeEnums;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.health.entity.work.reform.ReformItemAcceptanceRecord;
import cn.belrilia.modules.health.entity.work.reform.ReformItemBasic;
import cn.belrilia.modules.health.enums.reform.ReformGenerationSourceEnum;
import cn.belrilia.modules.health.enums.reform.ReformSourceLiteEnum;
import cn.belrilia.modules.health.enums.reform.ReformStatusEnum;
import cn.belrilia.modules.health.service.work.reform.IReformItemAcceptanceRecordService;
import cn.belrilia.modules.health.service.work.reform.IReformItemBasicNewService;
import cn.belrilia.modules.health.service.work.reform.IReformItemBasicService;
import cn.belrilia.modules.health.vo.work.reform.ReformAddParam;
import cn.belrilia.modules.health.vo.work.reform.RiskTypeVo;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.dao.dynamic.bigdata.CompanyMapper;
import cn.belrilia.township.manage.dao.dynamic.company.TmXzxgSecretMapper;
import cn.belrilia.township.manage.dao.manager.TmExternalSourceDataMapper;
import cn.belrilia.township.manage.dao.reform.ReformItemBasicMapper;
import cn.belrilia.township.manage.entity.manage.TmExternalSourceData;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.enums.manage.PatrolSourceTypeEnums;
import cn.belrilia.township.manage.enums.manage.PatrolStatusEnums;
import cn.belrilia.township.manage.framework.RedisKey;
import cn.belrilia.township.manage.manage.IPatrolManage;
import cn.belrilia.township.manage.manage.IReformManage;
import cn.belrilia.township.manage.model.vo.PatrolItemReferenceDataVo;
import cn.belrilia.township.manage.model.vo.ReformListVo;
import cn.belrilia.township.manage.model.vo.api.patrol.XzxgSecretVo;
import cn.belrilia.township.manage.service.manage.ITmExternalSourceDataService;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;
import cn.belrilia.township.manage.service.manage.ITmPatrolItemService;
import cn.belrilia.township.syn.converter.SynPatrolConverter;
import cn.belrilia.township.syn.dto.BxPatrolInfoDto;
import cn.belrilia.township.syn.dto.PatrolResponseBodyDataDto;
import cn.belrilia.township.syn.dto.PatrolResponseBodyDto;
import cn.belrilia.township.syn.model.dto.CompanyInfoDto;
import cn.belrilia.township.syn.model.param.PatrolAddParam;
import cn.belrilia.township.syn.model.param.PatrolItemParam;
import cn.belrilia.township.syn.model.param.PatrolParam;
import cn.belrilia.township.syn.model.param.ReformItemAcceptanceRecordParam;
import cn.belrilia.township.syn.model.param.ReformItemBasicAddParam;
import cn.belrilia.township.syn.model.param.ReformItemBasicParam;
import cn.belrilia.township.syn.param.BxSearchPatrolParam;
import cn.belrilia.township.syn.param.DyPatrolAddParam;
import cn.belrilia.township.syn.param.DyPatrolInfoParam;
import cn.belrilia.township.syn.param.DyPatrolItemParam;
import cn.belrilia.township.syn.param.FileParam;
import cn.belrilia.township.syn.service.ISynPatrolService;
import cn.belrilia.township.syn.service.UploadOssUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.xxl.job.core.context.XxlJobHelper;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring service: the final fields are filled through the Lombok constructor, while the Dubbo
 * references, the reform manager and the bx.* settings are injected into non-final fields after
 * construction.
 */
@Slf4j
@RequiredArgsConstructor
@Service
public class SynPatrolServiceImpl implements ISynPatrolService {

    /**
     * Supplies per-company item reference data for getItemReferenceData.
     */
    private final IPatrolManage patrolManage;

    private final ITmPatrolInfoService patrolInfoService;

    private final ITmPatrolItemService patrolItemService;

    /**
     * Used only for the batch write-back of parked rows at the end of reStorageBxData.
     */
    private final ITmExternalSourceDataService externalSourceDataService;

    /**
     * Resolves an app id to its secret row and to the area ids granted to that secret.
     */
    private final TmXzxgSecretMapper xzxgSecretMapper;

    /**
     * Source of company ids and company details; nearly every import path needs a row from here
     * before it saves anything.
     */
    private final CompanyMapper companyMapper;

    /**
     * Copies request objects onto entities; the init methods then overwrite or fill the fields
     * that need company data, uploads or audit values.
     */
    private final SynPatrolConverter patrolConverter;

    private final UploadOssUtil uploadOssUtil;

    /**
     * Looks up risks by item number and supplies the latest risk and highest batch number for
     * initReformOther.
     */
    private final ReformItemBasicMapper reformItemBasicMapper;

    /**
     * Untyped template used only to cache, per company, the id of the latest patrol item added
     * through addPatrol.
     */
    private final RedisTemplate redisTemplate;

    /**
     * Holds raw Bx records, serialized as JSON, that could not be matched to a company, so that
     * reStorageBxData can retry them.
     */
    private final TmExternalSourceDataMapper tmpExternalSourceDataMapper;



    /**
     * Receives the reform requests that genReform builds for a Dy patrol, all in one
     * generateReform call.
     */
    @DubboReference
    private IReformItemBasicNewService itemBasicNewService;

    /**
     * Stores risks from addReformItemBasic and returns the saved entity, whose id then links the
     * acceptance records.
     */
    @DubboReference
    private IReformItemBasicService reformItemBasicService;

    @DubboReference
    private IReformItemAcceptanceRecordService reformItemAcceptanceRecordService;

    /**
     * Turns area ids into AreaModel rows with level and province, city, area and street ids for
     * checkPermission.
     */
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;

    @Autowired
    private IReformManage reformManage;

    /**
     * Endpoint that getBxToken posts the signed token request to.
     */
    @Value("${bx.tokenUrl}")
    private String tokenUrl;

    @Value("${bx.callBackUrl}")
    private String callBackUrl;

    /**
     * Endpoint that getBxPatrolInfoList pages through, sending the caller's token in the token
     * header.
     */
    @Value("${bx.pageUrl}")
    private String pageUrl;

    /**
     * The app id and the secret below are joined with the request time and hashed into the sign of
     * the token request.
     */
    @Value("${bx.appId}")
    private String bxAppId;

    @Value("${bx.appSecret}")
    private String bxAppSecret;



    /**
     * 校验权限
     *
     * @param appId 小助app的id
     * @param cid 企业id
     * @return boolean
     */
    @Override
    public boolean checkPermission(String appId, Long cid) {
        // An unknown app id, an app with no granted areas, or a company with no area id each
        // returns false before any area is compared.
        XzxgSecretVo xzxgSecret = this.xzxgSecretMapper.getSecretByAppId(appId);
        if (xzxgSecret == null) {
            return false;
        }

        Set<Long> areaIdSet = this.xzxgSecretMapper.getSecretAreaId(xzxgSecret.getId());
        if (CollectionUtils.isEmpty(areaIdSet)) {
            return false;
        }

        Long companyAreaId = this.companyMapper.selectCompanyAreaId(cid);
        if (companyAreaId == null) {
            return false;
        }
        // The company's area is fetched once and compared with each granted area in turn; the
        // first match returns true, and granted areas that cannot be found are skipped.
        AreaModel companyArea = this.sysAreaProvideService.getAreaById(companyAreaId);

        for (Long areaId : areaIdSet) {
            AreaModel area = this.sysAreaProvideService.getAreaById(areaId);
            if(area == null){
                continue;
            }

            // The granted area's level picks which id is compared: 1 compares province ids, 2 city
            // ids, 3 area ids and 4 street ids. A level 2 grant therefore matches every company in
            // that city, whatever its district or street. Any other level never matches.
            switch (area.getLevel()) {
                case 1:
                    if (area.getProvinceId().equals(companyArea.getProvinceId())) {
                        return true;
                    }
                    break;
                case 2:
                    if (area.getCityId().equals(companyArea.getCityId())) {
                        return true;
                    }
                    break;
                case 3:
                    if (area.getAreaId().equals(companyArea.getAreaId())) {
                        return true;
                    }
                    break;
                case 4:
                    if (area.getStreetId().equals(companyArea.getStreetId())) {
                        return true;
                    }
                    break;
                default:
                    break;
            }

        }


        // None of the granted areas covered the company's area.
        return false;
    }

    /**
     * 获取协议厅企业id
     *
     * @param companyName 企业名称
     * @return        协议厅企业id
     */
    @Override
    public Long getCid(String companyName ,String unifiedCreditCode) {
        // Passes both the company name and the unified credit code to the mapper, which does the
        // lookup.
        return this.companyMapper.getCid(companyName ,unifiedCreditCode);
    }

    /**
     * 通过应用id获取应用信息
     *
     * @param appId 小助app的id
     * @return      应用信息
     */
    @Override
    public XzxgSecretVo getSecretByAppId(String appId) {
        return this.xzxgSecretMapper.getSecretByAppId(appId);
    }

    /**
     * 通过应用id获取应用的可授权的区域id
     *
     * @param secretId 应用id
     * @return         区域id
     */
    @Override
    public Set<Long> getSecretAreaId(Long secretId) {
        return this.xzxgSecretMapper.getSecretAreaId(secretId);
    }

    /**
     * 新增巡查
     *
     * @param param 巡查参数
     * @return      巡查id
     */
    @Override
    public Long addPatrol(PatrolAddParam param) {
        // The patrol and its single item arrive together; the item is saved only after the patrol
        // so that it can carry the patrol's id.
        PatrolParam patrol = param.getPatrol();
        PatrolItemParam patrolItem = param.getPatrolItem();

        // 检查数据库中是否已经存在该巡查数据
        if (this.isExistsPatrol(patrol.getCid(), patrol.getPatrolName(), patrol.getYear())) {
            // -1 tells the caller that a valid patrol with the same company, year and name already
            // exists; nothing is written.
            log.error(String.format("“%s”已经存在标记为%s年巡查名为“%s”的巡查", patrol.getUnitName(), patrol.getYear(), patrol.getPatrolName()));
            return -1L;
        }


        // The converter copies the request fields, then initPatrol adds company data, stored file
        // values and audit fields on top of them.
        TmPatrolInfo tmPatrolInfo = this.patrolConverter.PatrolParam2TmPatrolInfo(patrol);
        this.initPatrol(tmPatrolInfo, patrol);

        // The patrol must be saved before initPatrolItem reads its id; the id used is whatever
        // save leaves on the entity.
        this.patrolInfoService.save(tmPatrolInfo);


        TmPatrolItem tmPatrolItem = this.patrolConverter.PatrolItemParam2TmPatrolItem(patrolItem);
        this.initPatrolItem(tmPatrolItem, tmPatrolInfo);

        // Saved with the patrol id and cid copied by initPatrolItem, so item and patrol stay
        // linked.
        this.patrolItemService.save(tmPatrolItem);

        // Runs only after both rows are saved, so the cached item id refers to a stored row.
        this.addPatrolAfter(tmPatrolInfo.getCid(), tmPatrolItem.getId());

        return tmPatrolInfo.getId();
    }

    /**
     * 调用协议厅接口新增巡查之后的操作: 缓存更新和触发异步计算
     * <p>
     *     目前只有缓存更新
     * </p>
     *
     * @param cid 企业id
     */
    private void addPatrolAfter(Long cid, Long itemId) {
        // Overwrites any earlier value under the company's key, so the key keeps the item id from
        // the latest addPatrol call for that cid.
        this.redisTemplate.opsForValue().set(RedisKey.synReferenceData(cid), itemId);
    }

    /**
     * 协议厅数据写入接口--新增企业风险
     *
     * @param param 企业风险参数
     * @return      巡查风险主表id
     */
    @Override
    public Long addReformItemBasic(ReformItemBasicAddParam param) {
        // Follows the same steps as addPatrol: reject a duplicate item number, convert and enrich
        // the risk, save it, then attach its acceptance records.
        ReformItemBasicParam reform = param.getReform();
        List<ReformItemAcceptanceRecordParam> reformRecordList = param.getReformRecordList();


        // Duplicates are found by reformItemSn alone, whatever the company; a match returns -1 and
        // writes nothing.
        if (this.isExistsReformItemSn(reform.getReformItemSn())) {
            log.error(String.format("已经存在整改项编号为“%s”的风险", reform.getReformItemSn()));
            return -1L;
        }

        ReformItemBasic reformItemBasic = this.patrolConverter.ReformItemBasicParam2ReformItemBasic(reform);
        this.initReform(reformItemBasic, reform);

        // The records need the saved risk's id and cid, so they are built from the entity that add
        // returns, not from the unsaved one.
        ReformItemBasic savedReformItemBasic = reformItemBasicService.add(reformItemBasic);

        List<ReformItemAcceptanceRecord> reformItemAcceptanceRecordList = this.initReformRecord(reformRecordList, savedReformItemBasic);
        // Each record goes to the remote service in its own add call, in list order; a null or
        // empty record list adds none.
        reformItemAcceptanceRecordList.forEach(reformItemAcceptanceRecordService::add);

        return savedReformItemBasic.getId();

    }

    /**
     * 初始化巡查数据
     *
     * @param patrolInfo 巡查信息
     * @param param      巡查参数
     */
    @Override
    public void initPatrol(TmPatrolInfo patrolInfo, PatrolParam param) {
        // If either argument is null, the entity is left exactly as the converter produced it.
        if (patrolInfo == null || param == null) {
            return;
        }

        // 巡查状态: 0未巡查,1巡查中,2已整改
        patrolInfo.setPatrolStatus(PatrolStatusEnums.PATROLLING.getCode());

        // 企业信息
        CompanyInfoDto company = this.companyMapper.selectCompanyInfo(param.getCid());
        // Without a company row only the patrol status has been set, and addPatrol still saves the
        // entity.
        if (company == null) {
            return;
        }

        patrolInfo.setUnitName(company.getName());
        patrolInfo.setUnitStatus(company.getBusinessState());
        patrolInfo.setManager(company.getManager());
        patrolInfo.setTel(company.getTel());
        patrolInfo.setHseManager(company.getHseManager());
        patrolInfo.setHesTel(company.getHesTel());

        patrolInfo.setAreaId(company.getAreaId());
        patrolInfo.setAreaId1(company.getAreaId1());
        patrolInfo.setAreaId2(company.getAreaId2());
        patrolInfo.setAreaId3(company.getAreaId3());
        patrolInfo.setAreaId4(company.getAreaId4());

        patrolInfo.setAddress(company.getAreaName());
        patrolInfo.setWorkAddress(company.getWorkAddress());
        // 行业门类
        patrolInfo.setIndustryCode(company.getIndustryCategory() != null ? company.getIndustryCategory().toString() : null);
        // 行业门类名称
        patrolInfo.setIndustryName(company.getIndustryCategoryName());
        // 规模: 1大型,2中型,3小型,4微型
        patrolInfo.setScaleCode(company.getScale() != null ? company.getScale().toString() : null);
        // 经济类型
        patrolInfo.setEconomyCode(company.getRegisterType() != null ? company.getRegisterType().toString() : null);
        patrolInfo.setEconomyName(company.getRegisterTypeName());

        // upload2Oss turns the request's file list into the stored-file value kept on the patrol.
        patrolInfo.setPatrolFile(this.uploadOssUtil.upload2Oss(param.getPatrolFileList()));
        // A sign that could not be stored leaves the patrol without one.
        String unitManageSignFileId = this.uploadOssUtil.upload2Oss(param.getUnitManageSignFile());
        patrolInfo.setUnitManageSign(StringUtils.hasLength(unitManageSignFileId) ? Long.valueOf(unitManageSignFileId) : null);

        // 公共信息
        patrolInfo.setCreateBy(1L);
        patrolInfo.setCreateDate(new Date());
        patrolInfo.setUpdateBy(1L);
        // The update date reuses the create date, so both audit stamps are identical on insert.
        patrolInfo.setUpdateDate(patrolInfo.getCreateDate());

        patrolInfo.setIsValid(true);
    }

    /**
     * 更新巡查条目参考数据
     *
     * @param referenceData 巡查条目参考数据
     */
    @Override
    public void updateReferenceData(TmPatrolItem referenceData) {
        // Writes the given item back to the row that has the entity's id.
        this.patrolItemService.updateById(referenceData);
    }

    /**
     * 获取巡检条目参考数据
     *
     * @param cid 企业id
     * @return  巡检条目参考数据
     */
    @Override
    public TmPatrolItem getItemReferenceData(Long cid) {
        // Reads the company's reference data from the patrol manager and converts it into an
        // unsaved TmPatrolItem for the caller.
        PatrolItemReferenceDataVo referenceData = this.patrolManage.getItemReferenceData(cid);
        return this.patrolConverter.PatrolItemReferenceDataVo2TmPatrolItem(referenceData);
    }

    /**
     * 对接钉邮--新增巡查和巡查条目
     *
     * @param param 巡查+巡查条目数据
     * @return      巡查id
     */
    @Override
    @Transactional
    public Long addPatrolForDy(DyPatrolAddParam param) {
        DyPatrolInfoParam patrolInfo = param.getPatrolInfo();
        DyPatrolItemParam patrolItem = param.getPatrolItem();


        // 写入dao层时需要给patrolInfo设置cid
        Long transformCid = this.companyMapper.getTransformCid(patrolInfo.getExternalSystemCompanyId());
        patrolInfo.setCid(transformCid);


        // 检查数据库中是否已经存在该巡查数据
        if (this.isExistsPatrolForDy(patrolInfo.getCid(), patrolInfo.getSourceId(), patrolInfo.getYear())) {
            // -1 marks a duplicate import; nothing is written.
            log.error(String.format("已存在导入id为“%s”的巡查", patrolInfo.getSourceId()));
            return -1L;
        }

        TmPatrolInfo tmPatrolInfo = this.patrolConverter.DyPatrolParam2TmPatrolInfo(patrolInfo);
        // initPatrolForDy returns null on success; any other value, such as -3 when the company
        // row is missing, is returned straight away and nothing is saved.
        Long res = this.initPatrolForDy(tmPatrolInfo, patrolInfo);
        if (res != null) {
            return res;
        }

        // Saved before the item so that initPatrolItem can copy its id.
        this.patrolInfoService.save(tmPatrolInfo);


        TmPatrolItem tmPatrolItem = this.patrolConverter.DyPatrolItemParam2TmPatrolItem(patrolItem);
        this.initPatrolItem(tmPatrolItem, tmPatrolInfo);

        // The saved item's flags drive genReform, so reform generation has to follow this save.
        this.patrolItemService.save(tmPatrolItem);

        // 根据红黄牌新增整改
        this.genReform(tmPatrolInfo, tmPatrolItem);


        return tmPatrolInfo.getId();
    }

    /**
     * 从标玺导入巡查数据
     *
     * @param patrolInfoDtoList 标玺导入巡查数据DTO
     */
    @Transactional
    @Override
    public void addPatrolFromBx(List<BxPatrolInfoDto> patrolInfoDtoList) throws ParseException, JsonProcessingException {
        // A null list imports nothing; null entries inside the list are skipped.
        if (patrolInfoDtoList == null) {
            return;
        }

        // A single mapper serializes every record that has to be parked during this call.
        ObjectMapper objectMapper = new ObjectMapper();
        for (BxPatrolInfoDto bxInfo : patrolInfoDtoList) {
            if (bxInfo == null) {
                continue;
            }

            // 首先判断巡查数据是否已经存在
            if (existsPatrolBySourceId(bxInfo.getTaskCode())) {
                // A record whose task code already exists as the source id of a valid patrol is
                // skipped, whatever source type that patrol has.
                XxlJobHelper.log("标玺巡查数据id重复：{}", bxInfo.getTaskCode());
                continue;
            }

            // 通过jdSourceCode来感受是否存在，首先判断jdSourceCode是否存在，然后判断是不是数字
            if (!StringUtils.hasLength(bxInfo.getJdSourceCode()) || bxInfo.getJdSourceCode().matches(".*[^0-9].*")) {
                // The regex matches any string that contains a non-digit. So "12a" or "-5" is
                // parked here, along with an empty or missing code, using the extra constructor
                // argument 2 that the company-not-found case lacks. Only all-digit codes such as
                // "1024" go on to a company lookup.
                String jsonString = objectMapper.writeValueAsString(bxInfo);
                this.tmpExternalSourceDataMapper.insert(new TmExternalSourceData(jsonString, PatrolSourceTypeEnums.BX.getCode(), 2));
                continue;
            }
            // The all-digit code is read as the local company id; a digit string too long for a
            // long makes Long.valueOf throw.
            CompanyInfoDto company = this.companyMapper.selectCompanyInfo(Long.valueOf(bxInfo.getJdSourceCode()));
            if (company == null) {
                // 存入临时表后续处理
                String jsonString = objectMapper.writeValueAsString(bxInfo);
                // A numeric code with no company row is parked with the two-argument constructor,
                // and a later reStorageBxData pass can import it.
                this.tmpExternalSourceDataMapper.insert(new TmExternalSourceData(jsonString, PatrolSourceTypeEnums.BX.getCode()));
                continue;
            }

            // Fresh empty entities are handed to initPatrolForBx, which fills and saves both.
            TmPatrolInfo tmPatrolInfo = new TmPatrolInfo();
            TmPatrolItem tmPatrolItem = new TmPatrolItem();
            this.initPatrolForBx(company, bxInfo, tmPatrolInfo, tmPatrolItem);
        }
    }

    /**
     * 初始化从标玺导入的巡查任务数据
     *
     * @param company 企业信息
     * @param bxInfo  标玺推送信息
     */
    @Transactional
    public void initPatrolForBx(CompanyInfoDto company, BxPatrolInfoDto bxInfo, TmPatrolInfo tmPatrolInfo, TmPatrolItem tmPatrolItem) throws ParseException {
        // Ids are set here with IdWorker, so the item can take the patrol id no matter how save
        // assigns ids.
        tmPatrolInfo.setId(IdWorker.getId());
        tmPatrolInfo.setUserId(null);
        tmPatrolInfo.setCid(company.getId());

        tmPatrolInfo.setUnitName(company.getName());
        tmPatrolInfo.setUnitStatus(company.getBusinessState());
        tmPatrolInfo.setManager(company.getManager());
        tmPatrolInfo.setTel(company.getTel());
        tmPatrolInfo.setHseManager(company.getHseManager());
        tmPatrolInfo.setHesTel(company.getHesTel());

        tmPatrolInfo.setAreaId(company.getAreaId());
        tmPatrolInfo.setAreaId1(company.getAreaId1());
        tmPatrolInfo.setAreaId2(company.getAreaId2());
        tmPatrolInfo.setAreaId3(company.getAreaId3());
        tmPatrolInfo.setAreaId4(company.getAreaId4());

        tmPatrolInfo.setAddress(company.getAreaName());
        tmPatrolInfo.setWorkAddress(company.getWorkAddress());
        // 行业门类
        tmPatrolInfo.setIndustryCode(company.getIndustryCategory() != null ? company.getIndustryCategory().toString() : null);
        // 行业门类名称
        tmPatrolInfo.setIndustryName(company.getIndustryCategoryName());
        // 规模: 1大型,2中型,3小型,4微型
        tmPatrolInfo.setScaleCode(company.getScale() != null ? company.getScale().toString() : null);
        // 经济类型
        tmPatrolInfo.setEconomyCode(company.getRegisterType() != null ? company.getRegisterType().toString() : null);
        tmPatrolInfo.setEconomyName(company.getRegisterTypeName());

        tmPatrolInfo.setPatrolName(bxInfo.getTaskName());
        tmPatrolInfo.setYear(bxInfo.getYearNo());
        tmPatrolInfo.setPatrolPeople(bxInfo.getReportUserName());
        // The report time must be in yyyy-MM-dd HH:mm:ss form; any other form makes DateUtils
        // throw ParseException, which propagates out of the import loop.
        tmPatrolInfo.setPatrolTime(DateUtils.parseDate(bxInfo.getReportTime(), "yyyy-MM-dd HH:mm:ss"));
        // Picture urls are named after the task and uploaded; a null or empty url list leaves the
        // patrol file null.
        tmPatrolInfo.setPatrolFile(this.handlePatrolFile(bxInfo.getTaskName(), bxInfo.getPicUrlList()));
        // 巡查状态: 0未巡查,1巡查中,2已整改
        tmPatrolInfo.setPatrolStatus(PatrolStatusEnums.DONE.getCode());
        // 设置整改类型: 0-自主整改,1-订单整改
        tmPatrolInfo.setDoneType(0);
        // 停产类型: 0-无,1-停产,2-局部停产
        tmPatrolInfo.setStopType(StopTypeEnums.NONE.getCode());
        // 巡查数据来源类型
        tmPatrolInfo.setSourceType(PatrolSourceTypeEnums.BX.getCode());
        // The task code becomes the source id, which existsPatrolBySourceId checks on later
        // imports.
        tmPatrolInfo.setSourceId(bxInfo.getTaskCode());

        // 采集时间
        tmPatrolInfo.setAcquisitionTime(new Date());

        // The patrol row is saved first; the item below is saved only after all of its flags are
        // set.
        this.patrolInfoService.save(tmPatrolInfo);

        tmPatrolItem.setId(IdWorker.getId());
        tmPatrolItem.setCid(company.getId());
        tmPatrolItem.setPatrolId(tmPatrolInfo.getId());
        // 根据标玺巡查条目编码设置对应的巡查条目
        if (!CollectionUtils.isEmpty(bxInfo.getItemDTOS())) {
            bxInfo.getItemDTOS().forEach(item -> {
                // For codes 4001 to 4008 other than 4006, isSelected "1" sets the flag to 0, and
                // any other value, null included, sets it to 1. For example, isSelected "0" on
                // 4005 gives ifExistsTrain 1.
                String isProblem = item.getIsSelected();

                // Items without a code are skipped; returning from the lambda ends only this item,
                // not the loop.
                if (item.getItemCode() == null) {
                    return;
                }

                switch (item.getItemCode()) {
                    // 申报情况: ifExistsDeclare
                    case "4001":
                        tmPatrolItem.setIfExistsDeclare("1".equals(isProblem) ? 0 : 1);
                        break;
                    // 检测评价: ifExistsCheck
                    case "4002":
                         tmPatrolItem.setIfExistsCheck("1".equals(isProblem) ? 0 : 1);
                         break;
                    // 职业健康: ifExistsHealth
                    case "4003":
                         tmPatrolItem.setIfExistsHealth("1".equals(isProblem) ? 0 : 1);
                         break;
                    // 职业卫生管理档案: ifExistsHseFile
                    case "4004":
                         tmPatrolItem.setIfExistsHseFile("1".equals(isProblem) ? 0 : 1);
                         break;
                    // 培训情况: ifExistsTrain
                    case "4005":
                         tmPatrolItem.setIfExistsTrain("1".equals(isProblem) ? 0 : 1);
                         break;
                    // “三同时”制度: ifExistsThree
                    case "4006":
                        // 4006 maps three values: "1" to 0, "0" to 1 and "2" to 2; any other value
                        // leaves ifExistsThree unset.
                        if ("1".equals(isProblem)) { tmPatrolItem.setIfExistsThree(0); } else if ("0".equals(isProblem)) { tmPatrolItem.setIfExistsThree(1); } else if ("2".equals(isProblem)) { tmPatrolItem.setIfExistsThree(2); }
                        break;
                    // 防护设施: ifExistsPpe
                    case "4007":
                         tmPatrolItem.setIfExistsPpe("1".equals(isProblem) ? 0 : 1);
                         break;
                    // 标识标志: ifExistsWarning
                    case "4008":
                         tmPatrolItem.setIfExistsWarning("1".equals(isProblem) ? 0 : 1);
                         break;
                    // Unknown item codes are ignored, leaving their flags as they were.
                    default:
                        break;
                }
            });

        }

        // With no items the item row is still saved, carrying only its id, cid and patrol id.
        this.patrolItemService.save(tmPatrolItem);

    }

    /**
     * 对接钉邮--初始化数据
     *
     * @param patrolInfo 巡查信息
     * @param param      巡查参数
     */
    public Long initPatrolForDy(TmPatrolInfo patrolInfo, DyPatrolInfoParam param) {
        // Returns null on success and a negative code on failure; a null argument also returns
        // null, so the caller goes on to save.
        if (patrolInfo == null || param == null) {
            return null;
        }

        // 企业信息
        CompanyInfoDto company = this.companyMapper.selectCompanyInfo(param.getCid());
        // -3 tells addPatrolForDy that the company is missing; nothing is saved.
        if (company == null) {
            log.error("没有当前企业的基础信息，无法导入巡查数据");
            return -3L;
        }

        Integer patrolTotalNum = this.patrolInfoService.getPatrolTotalNum(param.getCid());
        // The name counts the company's existing patrols: with 2 already stored for company A, the
        // new one is named 第3次-A帮扶.
        patrolInfo.setPatrolName("第" + (patrolTotalNum + 1) + "次-" + company.getName() + "帮扶");

        patrolInfo.setUnitName(company.getName());
        patrolInfo.setUnitStatus(company.getBusinessState());
        patrolInfo.setManager(company.getManager());
        patrolInfo.setTel(company.getTel());
        patrolInfo.setHseManager(company.getHseManager());
        patrolInfo.setHesTel(company.getHesTel());

        patrolInfo.setAreaId(company.getAreaId());
        patrolInfo.setAreaId1(company.getAreaId1());
        patrolInfo.setAreaId2(company.getAreaId2());
        patrolInfo.setAreaId3(company.getAreaId3());
        patrolInfo.setAreaId4(company.getAreaId4());

        patrolInfo.setAddress(company.getAreaName());
        patrolInfo.setWorkAddress(company.getWorkAddress());
        // 行业门类
        patrolInfo.setIndustryCode(company.getIndustryCategory() != null ? company.getIndustryCategory().toString() : null);
        // 行业门类名称
        patrolInfo.setIndustryName(company.getIndustryCategoryName());
        // 规模: 1大型,2中型,3小型,4微型
        patrolInfo.setScaleCode(company.getScale() != null ? company.getScale().toString() : null);
        // 经济类型
        patrolInfo.setEconomyCode(company.getRegisterType() != null ? company.getRegisterType().toString() : null);
        patrolInfo.setEconomyName(company.getRegisterTypeName());

        patrolInfo.setPatrolFile(this.uploadOssUtil.upload2Oss(param.getPatrolFileList()));
        String unitManageSignFileId = this.uploadOssUtil.upload2Oss(param.getUnitManageSignFile());
        // Besides an empty result, the literal string "null" from the upload is treated as no
        // sign; any other value must parse as a long.
        patrolInfo.setUnitManageSign(StringUtils.hasLength(unitManageSignFileId) && !unitManageSignFileId.equals("null") ? Long.valueOf(unitManageSignFileId) : null);

        // 数据来源类型
        patrolInfo.setSourceType(PatrolSourceTypeEnums.DY.getCode());

        // 公共信息
        patrolInfo.setCreateBy(1L);
        patrolInfo.setCreateDate(new Date());
        patrolInfo.setUpdateBy(1L);
        patrolInfo.setUpdateDate(patrolInfo.getCreateDate());

        patrolInfo.setIsValid(true);

        return null;
    }


    /**
     * 企业帮扶红黄牌请求参数转自治生成整改接口的内部调用请求参数
     *
     * @param info 巡查
     * @param item 巡查条目
     */
    private void genReform(TmPatrolInfo info, TmPatrolItem item) {
        // Each reform entry from transformItemForDy becomes one ReformAddParam; an empty list
        // still leads to a single generateReform call with no entries.
        List<ReformListVo> reformVoList = this.transformItemForDy(info, item);


        // One timestamp is shared as the find time of every reform in this batch.
        Date date = new Date();
        List<ReformAddParam> addParamList = new ArrayList<>();
        reformVoList.stream().forEach(reformVo -> {
            ReformAddParam basic = new ReformAddParam();
            basic.setCid(info.getCid());
            basic.setFinderName(info.getPatrolPeople());
            basic.setFindTime(date);
            basic.setName(reformVo.getReformName());
            basic.setReformItemSource(ReformSourceLiteEnum.TOWNSHIP_MANAGE.getValue());
            // The patrol id becomes the reform source id, which ties the generated reforms back to
            // this patrol.
            basic.setReformItemSourceId(info.getId());
            basic.setGenerationSource(reformVo.getReformGenerationSource());
            basic.setReformMeasure(reformVo.getReformMeasure());
            basic.setDescription(reformVo.getReformName());
            basic.setCreateBy(info.getUserId());

            addParamList.add(basic);
        });
        // The whole batch goes to the remote service in a single call.
        itemBasicNewService.generateReform(addParamList);
    }


    /**
     * 功能描述: 自治帮扶-转为风险提示表数据,便于转化为集成接口参数
     *
     * @return List<ReformListVo>
     */
    private List<ReformListVo> transformItemForDy(TmPatrolInfo info, TmPatrolItem item) {
        if (item == null) {
            return null;
        }
        // Every reform name starts with the patrol name, the year and 年度; for example, a patrol
        // named P with year Y gives P-Y年度-未开展职业健康检查.
        String patrolName = info.getPatrolName();
        Integer year = info.getYear();
        // Reforms come from the company's risk type list; the item's flags alone never create a
        // reform.
        List<RiskTypeVo> riskTypeList = this.reformManage.getRiskTypeList(info.getCid());
        List<ReformListVo> list = new ArrayList<>();
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(riskTypeList)) {
            for (RiskTypeVo risk : riskTypeList) {
                String riskCode = risk.getRiskTypeCode();
                String riskStatus = risk.getRiskTypeStatus();
                // A reform is added only when the risk status equals 有风险 or contains 未化解 and the
                // matching item flag is exactly 0. For example, detection_riskType with status 有风险
                // and ifExistsCheck 0 adds the detection reform, while ifExistsCheck 1 or null
                // adds none.
                switch (riskCode) {
                    case "declare_riskType":
                        //判断风险项是否有风险或者未化解
                        if ((riskStatus.equals("有风险") || riskStatus.contains("未化解")) && item.getIfExistsDeclare() != null && item.getIfExistsDeclare() == 0) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业病危害项目申报", "登录“浙江政务服务网”（https://www.zjzwfw.gov.cn/），搜索“职业病危害项目申报”后，完成相应工作。", new Date(), 1, ReformGenerationSourceEnum.DECLARE.getValue()));
                        }
                        break;
                    case "physicalExamination_riskType":
                        //判断风险项是否有风险或者未化解
                        if ((riskStatus.equals("有风险") || riskStatus.contains("未化解")) && item.getIfExistsHealth() != null && item.getIfExistsHealth() == 0) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业健康检查", "委托职业健康体检机构开展职业健康检查，并及时将检查结果及职业健康检查机构的建议以书面形式如实告知劳动者。", new Date(), 1, ReformGenerationSourceEnum.TJ.getValue()));
                        }
                        break;
                    case "detection_riskType":
                        //判断风险项是否有风险或者未化解
                        if ((riskStatus.equals("有风险") || riskStatus.contains("未化解")) && item.getIfExistsCheck() != null && item.getIfExistsCheck() == 0) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业病危害因素定期检测或评价", "委托有资质的职业卫生技术服务机构开展职业病危害因素定期检测或评价。", new Date(), 1, ReformGenerationSourceEnum.DETECTION.getValue()));
                        }
                        break;
                    case "training_riskType":
                        //判断风险项是否有风险或者未化解
                        if ((riskStatus.equals("有风险") || riskStatus.contains("未化解")) && item.getIfExistsTrain() != null && item.getIfExistsTrain() == 0) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-主要负责人与管理人员均未接受职业卫生培训", "企业主要负责人和职业卫生管理人员可通过“职业健康在线”（https://ohonline.wsjkw.zj.gov.cn/login）-用人单位端-在线培训模块或其他卫生健康监督执法机构认可方式接受职业卫生培训。", new Date(), 1, ReformGenerationSourceEnum.TRAIN.getValue()));
                        }
                        break;
                    case "threeTime_riskType":
                        //判断风险项是否有风险或者未化解
                        if ((riskStatus.equals("有风险") || riskStatus.contains("未化解")) && item.getIfExistsThree() != null && item.getIfExistsThree() == 0) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展建设项目”三同时“", "依据《建设项目职业病防护设施“三同时”监督管理办法》（原国家安全生产监督管理总局令第90号）的要求开展建设项目“三同时”。", new Date(), 1, ReformGenerationSourceEnum.THREE_TIME.getValue()));
                        }
                        break;
                    case "protective_riskType":
                        //判断风险项是否有风险或者未化解
                        if ((riskStatus.equals("有风险") || riskStatus.contains("未化解")) && item.getIfExistsPpe() != null && item.getIfExistsPpe() == 0) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未配备个人防护用品", "为劳动者提供符合国家标准或者行业标准的劳动防护用品。", new Date(), 1, ReformGenerationSourceEnum.PROTECTION.getValue()));
                        }
                        break;
                    case "warningMark_riskType":
                        //判断风险项是否有风险或者未化解
                        if ((riskStatus.equals("有风险") || riskStatus.contains("未化解")) && item.getIfExistsWarning() != null && item.getIfExistsWarning() == 0) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未设置警示标识", "根据《工作场所职业病危害警示标识》（GBZ158）和《用人单位职业病危害告知与警示标识管理规范》（安监总厅安健[2014]111号）等标准规范要求设置警示标识。", new Date(), 1, ReformGenerationSourceEnum.WARNING_SIGNS.getValue()));
                        }
                        break;
                    case "healthArchive_riskType":
                        //判断风险项是否有风险或者未化解
                        if ((riskStatus.equals("有风险") || riskStatus.contains("未化解")) && item.getIfExistsHseFile() != null && item.getIfExistsHseFile() == 0) {
                            list.add(new ReformListVo(patrolName + "-" + year + "年度-未建立职业卫生管理档案", "可参考“职业健康在线”（https://ohonline.wsjkw.zj.gov.cn/login）-用人单位端-档案管理模块功能，建立职业卫生管理档案。", new Date(), 1, ReformGenerationSourceEnum.ARCHIVES.getValue()));
                        }
                        break;
                    // Unknown risk codes add nothing.
                    default:
                        break;
                }
            }
        }
        // When the risk list is null or empty, the result is an empty list.
        return list;
    }


    /**
     * 初始化巡查条目数据
     *
     * @param patrolItem 巡查条目
     * @param patrolInfo 巡查
     */
    private void initPatrolItem(TmPatrolItem patrolItem, TmPatrolInfo patrolInfo) {
        // patrolInfo must already be saved so that its id is set; a null item is left alone.
        if (patrolItem == null) {
            return;
        }

        patrolItem.setPatrolId(patrolInfo.getId());
        patrolItem.setCid(patrolInfo.getCid());

        // 公共信息
        patrolItem.setCreateBy(1L);
        patrolItem.setCreateDate(new Date());
        patrolItem.setUpdateBy(1L);
        patrolItem.setUpdateDate(patrolItem.getCreateDate());

        patrolItem.setIsValid(true);
    }

    /**
     * 初始化风险数据
     *
     * @param reformItemBasic 风险主表
     * @param param           风险主表请求参数
     */
    private void initReform(ReformItemBasic reformItemBasic, ReformItemBasicParam param) {
        if (reformItemBasic == null || param == null) {
            return;
        }


        // 企业信息
        CompanyInfoDto company = this.companyMapper.selectCompanyInfo(param.getCid());
        // Without arguments or without a company row, the entity keeps only the converter's fields
        // and initReformOther does not run, so no data source or batch number is set.
        // initReformOther runs last because it reads the cid and generation source that the
        // converter set.
        if (company == null) {
            return;
        }


        reformItemBasic.setAreaId(company.getAreaId());
        reformItemBasic.setAreaId1(company.getAreaId1());
        reformItemBasic.setAreaId2(company.getAreaId2());
        reformItemBasic.setAreaId3(company.getAreaId3());
        reformItemBasic.setAreaId4(company.getAreaId4());

        // 整改项来源(自定义): 1.巡查 2.评价 3.培训 4.乡镇治理
        reformItemBasic.setReformItemSource(ReformSourceLiteEnum.TOWNSHIP_MANAGE.getValue());

        // 整改项接受对象(未定义): 1.巡查对象 2.企业 3.劳动者
        reformItemBasic.setAcceptanceObject((byte) 2);

        reformItemBasic.setDescription(param.getName());

        // 公共信息
        reformItemBasic.setCreateBy(param.getCid());
        reformItemBasic.setCreateDate(new Date());
        reformItemBasic.setUpdateBy(1L);
        reformItemBasic.setUpdateDate(reformItemBasic.getCreateDate());

        reformItemBasic.setIsValid(true);

        // 数据来源、是否在整改模块显示及批次号
        this.initReformOther(reformItemBasic);
    }

    /**
     * 初始化风险反馈表数据
     *
     * @param reformRecordList 风险反馈表列表参数
     * @param reformItemBasic  风险主表
     * @return                 风险反馈表列表
     */
    private List<ReformItemAcceptanceRecord> initReformRecord(
            List<ReformItemAcceptanceRecordParam> reformRecordList, ReformItemBasic reformItemBasic) {
        // A null list gives no records.
        if (reformRecordList == null) {
            return new ArrayList<>();
        }

        List<ReformItemAcceptanceRecord> reformItemAcceptanceRecordList = new ArrayList<>();
        // Records keep the list order, and each takes its cid and reform id from the saved risk,
        // replacing whatever the converter copied.
        reformRecordList.forEach(param -> {
            ReformItemAcceptanceRecord record = this.patrolConverter.ReformItemAcceptanceRecordParam2ReformItemAcceptanceRecord(param);

            record.setCid(reformItemBasic.getCid());

            record.setReformItemId(reformItemBasic.getId());

            // 根据入参生成文件
            record.setReformNotification(this.uploadOssUtil.upload2Oss(param.getReformNotification()));
            record.setReformFinishedFiles(this.uploadOssUtil.upload2Oss(param.getReformFinishedFiles()));
            record.setAcceptanceFiles(this.uploadOssUtil.upload2Oss(param.getAcceptanceFiles()));

            // 公共信息
            record.setCreateBy(1L);
            record.setCreateDate(new Date());
            record.setUpdateBy(1L);
            record.setUpdateDate(reformItemBasic.getCreateDate());

            record.setIsValid(true);

            reformItemAcceptanceRecordList.add(record);
        });

        return reformItemAcceptanceRecordList;
    }

    /**
     * 初始化特殊字段
     *
     * @param basic 风险主表
     */
    private void initReformOther(ReformItemBasic basic) {
        basic.setDataSource((byte) 3);

        // The latest risk for the same company and generation source decides visibility and batch.
        // If there is none, the new risk is shown with batch 1. If that risk's status equals WC,
        // the new one is shown with the selectMaxBatchNum result. Otherwise it is hidden and
        // shares that risk's batch, so a last risk still open in batch 4 gives a hidden risk in
        // batch 4.
        ReformItemBasic lastBasic = this.reformItemBasicMapper.selectNewBasicForAdd(basic.getCid(), basic.getGenerationSource().intValue());
        if (lastBasic == null) {
            basic.setIsShowInReformModular(true);
            basic.setBatchNum(1);
        } else if (Objects.equals(lastBasic.getStatus(), ReformStatusEnum.WC.getValue())) {
            basic.setIsShowInReformModular(true);
            basic.setBatchNum(this.reformItemBasicMapper.selectMaxBatchNum(basic.getCid(), basic.getGenerationSource().intValue()));
        } else {
            basic.setIsShowInReformModular(false);
            basic.setBatchNum(lastBasic.getBatchNum());
        }
    }

    /**
     * 根据cid、巡查名称和年份判断巡查是否已经存在
     *
     * @param cid        企业id
     * @param patrolName 巡查名称
     * @param year       标记年份
     * @return boolean
     */
    private boolean isExistsPatrol(Long cid, String patrolName, Integer year) {
        // Only rows with isValid 1 count, and only the id column is read with limit 1, so a row
        // marked invalid with the same name and year does not block a new patrol.
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class)
                .eq(TmPatrolInfo::getCid, cid)
                .eq(TmPatrolInfo::getYear, year)
                .eq(TmPatrolInfo::getPatrolName, patrolName)
                .eq(TmPatrolInfo::getIsValid, 1)
                .last("limit 1")
                .select(TmPatrolInfo::getId);

        return this.patrolInfoService.getOne(wrapper) != null;
    }

    /**
     * 根据导入id判断钉邮巡查是否已经存在
     *
     * @param cid        企业id
     * @param sourceId   导入id
     * @param year       标记年份
     * @return boolean
     */
    private boolean isExistsPatrolForDy(Long cid, String sourceId, Integer year) {
        // Matches the source id and the DY source type as well as the cid and year, so the same
        // source id under another source type or year does not block the import.
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class)
                .eq(TmPatrolInfo::getCid, cid)
                .eq(TmPatrolInfo::getYear, year)
                .eq(TmPatrolInfo::getSourceId, sourceId)
                .eq(TmPatrolInfo::getSourceType, PatrolSourceTypeEnums.DY.getCode())
                .eq(TmPatrolInfo::getIsValid, 1)
                .last("limit 1")
                .select(TmPatrolInfo::getId);

        return this.patrolInfoService.getOne(wrapper) != null;
    }

    /**
     * 根据标玺的数据唯一标识判断是否存在
     *
     * @param sourceId 标玺的数据唯一标识
     * @return 数据是否存在
     */
    private boolean existsPatrolBySourceId(String sourceId) {
        // Matches the source id alone, across all source types, companies and years.
        LambdaQueryWrapper<TmPatrolInfo> wrapper = Wrappers.lambdaQuery(TmPatrolInfo.class)
                .eq(TmPatrolInfo::getSourceId, sourceId)
                .eq(TmPatrolInfo::getIsValid, 1)
                .last("limit 1")
                .select(TmPatrolInfo::getId);

        return this.patrolInfoService.getOne(wrapper) != null;
    }

    /**
     * 根据整改项编号判断风险表中是否已经存在该风险
     *
     * @param reformItemSn 整改项编号
     * @return boolean
     */
    private boolean isExistsReformItemSn(String reformItemSn) {
        // Relies on the mapper returning null for an unknown item number.
        return this.reformItemBasicMapper.getByReformItemSn(reformItemSn) != null;
    }

    /**
     * 处理上传的巡查文件
     *
     * @param picUrlList 文件url列表
     * @return 巡查文件
     */
    private String handlePatrolFile(String patrolName, List<String> picUrlList) {
        if (CollectionUtils.isEmpty(picUrlList)) {
            return null;
        }

        // Each file is named by the patrol name plus a zero-based index: task T with three urls
        // gives T_0, T_1 and T_2.
        List<FileParam> fileParamList = new ArrayList<>();
        for (int i = 0; i < picUrlList.size(); i++) {
            FileParam fileParam = new FileParam();
            fileParam.setFileUrl(picUrlList.get(i));
            fileParam.setFileName(patrolName + "_" + i);
            fileParamList.add(fileParam);
        }

        return this.uploadOssUtil.upload2Oss(fileParamList);
    }

    /**
     * 通过来源类型获取最后采集时间
     *
     * @return 最后采集时间
     */
    private Date getLastAcquisitionDateForBx() {
        return this.patrolInfoService.getLastAcquisitionDateBySourceType(PatrolSourceTypeEnums.BX.getCode());
    }

    /**
     * 获取标玺token
     *
     * @return token
     */
    @Override
    public String getBxToken() {
        // A new SimpleDateFormat is created on each call, since SimpleDateFormat is not
        // thread-safe.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTimeString = sdf.format(new Date());
        // The sign is the MD5 of the app id, the secret and the request time joined with nothing
        // between them; the same time string is sent as requestTime.
        String sign = MD5Utils.getMD5String(bxAppId + bxAppSecret + dateTimeString);

        Map<String, Object> param = new HashMap<>();
        param.put("appId", bxAppId);
        param.put("sign", sign);
        param.put("requestTime", dateTimeString);
        String body = JSONUtil.toJsonStr(param);

        HttpResponse response = HttpRequest.post(tokenUrl).body(body).header("Content-Type", "application/json").execute();

        HashMap map = JSONUtil.toBean(response.body(), HashMap.class);
        // The code is compared as a string, so a numeric or a string 10200 both pass; the token is
        // the data field.
        if (response.getStatus() == 200 && "10200".equals(String.valueOf(map.get("code")))) {
            return (String) map.get("data");
        }

        log.error("标玺获取token失败，url:{},body:{},response:{}", tokenUrl, body, response);
        // null means no token was obtained, and callers have to check for it.
        return null;
    }

    /**
     * 获取标玺巡查数据
     *
     * @param param 标玺巡查数据参数
     * @return 标玺巡查数据列表
     */
    @Override
    public List<BxPatrolInfoDto> getBxPatrolInfoList(BxSearchPatrolParam param) {
        List<BxPatrolInfoDto> rst = new ArrayList<>();

        // The page size defaults to 10 when the caller sets none.
        if (param.getPageSize() == null) {
            param.setPageSize(10);
        }

        // Without a start day, the window runs from the last Bx acquisition time to now. If no Bx
        // patrol has been stored yet, both ends are cleared and the query has no time bound. An
        // explicit start day keeps whatever end day the caller gave.
        if (param.getReportStartDay() == null) {
            Date lastAcquisitionDate = this.patrolInfoService.getLastAcquisitionDateBySourceType(PatrolSourceTypeEnums.BX.getCode());
            if (lastAcquisitionDate == null) {
                param.setReportStartDay(null);
                param.setReportEndDay(null);
            } else {
                param.setReportStartDay(lastAcquisitionDate);
                param.setReportEndDay(new Date());
            }

        }


        Map<String, Object> httpParams = new HashMap<>();
        httpParams.put("areaCode", param.getAreaCode());
        httpParams.put("xqAreaCodeRightLike", param.getXqAreaCodeRightLike());
        httpParams.put("yearNo", param.getYearNo());
        httpParams.put("timeType", param.getTimeType());
        httpParams.put("taskCode", param.getTaskCode());
        httpParams.put("jdSourceId", param.getJdSourceId());
        httpParams.put("reportStartDay", param.getReportStartDay() != null ? DateFormatUtils.format(param.getReportStartDay(), "yyyy-MM-dd HH:mm:ss") : null);
        httpParams.put("reportEndDay", param.getReportEndDay() != null ? DateFormatUtils.format(param.getReportEndDay(), "yyyy-MM-dd HH:mm:ss") : null);
        httpParams.put("pageIndex", param.getPageIndex());
        httpParams.put("pageSize", param.getPageSize());

        // 删除请求参数中的空值
        Map<String, Object> filteredParams = httpParams.entrySet().stream().filter(entry -> entry.getValue() != null && !(entry.getValue() instanceof String && ((String) entry.getValue()).isEmpty())).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        // Only non-null, non-empty values reach the query, so a null pageIndex on the first call
        // is not sent at all.
        String query = URLUtil.buildQuery(filteredParams, StandardCharsets.UTF_8);

        XxlJobHelper.log("打印获取巡查数据的请求参数: " + query);
        // The query string is passed as the body of a GET request, with the caller's token in the
        // header.
        HttpRequest request = HttpRequest.get(pageUrl).body(query).header("token", param.getToken());

        HttpResponse response = request.execute();
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Success needs HTTP 200 and code 10200; the first page's pages count then drives the
            // loop below.
            PatrolResponseBodyDto responseBodyDto = mapper.readValue(response.body(), PatrolResponseBodyDto.class);

            // 调用成功
            if (response.getStatus() == 200 && responseBodyDto.getCode().equals("10200")) {
                // 获取总页数
                PatrolResponseBodyDataDto responseBodyData = responseBodyDto.getData();
                Integer pages = responseBodyData.getPages();
                rst.addAll(responseBodyData.getRecords());
                XxlJobHelper.log("查询总数:{}, 总页数:{}", responseBodyData.getTotal(), pages);
                // Pages 2 to pages are fetched one at a time by rewriting pageIndex and rebuilding
                // the query. With pages equal to 3, the loop requests pages 2 and 3 and appends
                // their records after page 1's.
                if (pages > 1) {
                    for (int i = 2; i <= pages; i++) {
                        httpParams.put("pageIndex", i);
                        filteredParams = httpParams.entrySet().stream().filter(entry -> entry.getValue() != null && !(entry.getValue() instanceof String && ((String) entry.getValue()).isEmpty())).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
                        query = URLUtil.buildQuery(filteredParams, StandardCharsets.UTF_8);
                        request = HttpRequest.get(pageUrl).body(query).header("token", param.getToken());

                        response = request.execute();
                        responseBodyDto = mapper.readValue(response.body(), PatrolResponseBodyDto.class);

                        if (response.getStatus() == 200 && responseBodyDto.getCode().equals("10200")) {
                            rst.addAll(responseBodyDto.getData().getRecords());
                        } else {
                            // 调用失败，输出错误
                            log.error("标玺获取巡查数据失败，url:{},body:{},response:{}", pageUrl, query, response);
                            XxlJobHelper.log("标玺获取巡查数据失败，url:{},body:{},response:{}", pageUrl, query, response);
                            // A failed later page returns null, which drops the pages already
                            // gathered.
                            return null;
                        }
                    }
                }
            } else {
                // 调用失败，输出错误
                log.error("标玺获取巡查数据失败，url:{},body:{},response:{}", pageUrl, query, response);
                XxlJobHelper.log("标玺获取巡查数据失败，url:{},body:{},response:{}", pageUrl, query, response);
                return null;
            }

        } catch (Exception e) {
            // Any exception, whether from the request or from reading the JSON, returns the
            // records gathered so far instead of null.
            e.printStackTrace();
            return rst;
        }


        return rst;
    }

    /**
     * 重新存储标玺的巡查数据
     *
     * @param idList id列表
     */
    @Transactional
    @Override
    public void reStorageBxData(List<Long> idList) throws JsonProcessingException, ParseException {
        // Replays parked Bx records by id with the same checks as addPatrolFromBx, then writes
        // back the rows it handled.
        List<TmExternalSourceData> sourceDataList = this.tmpExternalSourceDataMapper.listAllDataById(idList);
        ObjectMapper mapper = new ObjectMapper();
        for (TmExternalSourceData sourceData : sourceDataList) {
            BxPatrolInfoDto bxInfo = mapper.readValue(sourceData.getSourceData(), BxPatrolInfoDto.class);

            // The record was already imported, so the row is marked processed and no new patrol is
            // created.
            if (existsPatrolBySourceId(bxInfo.getTaskCode())) {
                sourceData.setIsProcessed(1);
                continue;
            }

            // 通过jdSourceCode来感受是否存在，首先判断jdSourceCode是否存在，然后判断是不是数字
            if (!StringUtils.hasLength(bxInfo.getJdSourceCode()) || bxInfo.getJdSourceCode().matches(".*[^0-9].*")) {
                // There is still no numeric company code, so the row is given type 2 in memory and
                // stays unprocessed.
                sourceData.setType(2);
                continue;
            }
            CompanyInfoDto company = this.companyMapper.selectCompanyInfo(Long.valueOf(bxInfo.getJdSourceCode()));
            if (company == null) {
                // No company exists yet, so the row is left as it is for a later pass.
                continue;
            }

            TmPatrolInfo tmPatrolInfo = new TmPatrolInfo();
            TmPatrolItem tmPatrolItem = new TmPatrolItem();
            // 巡查及巡查条目在此方法中保存
            this.initPatrolForBx(company, bxInfo, tmPatrolInfo, tmPatrolItem);

            // Marked only after initPatrolForBx has saved both rows without throwing.
            sourceData.setIsProcessed(1);
        }

        // Only rows whose isProcessed is 1 are written back, all in one batch update.
        this.externalSourceDataService.updateBatchById(sourceDataList.stream().filter(sourceData -> sourceData.getIsProcessed() == 1).collect(Collectors.toList()));

    }
}
