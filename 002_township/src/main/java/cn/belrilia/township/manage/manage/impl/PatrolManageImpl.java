/*
 * Runs township patrol (帮扶) work for companies. It creates and finishes patrol records with their
 * checklist items, builds company lists and detail views for an area, and files company relocation
 * or shutdown change clues. A patrol record (TmPatrolInfo) and its checklist item (TmPatrolItem)
 * are created together, and the item's defaults come from handleDefaultItemValue. Later commits
 * turn failed checklist entries into reform items through remote services. Company lists start
 * from a cached full list per user, area and risk flag, are filtered and paged in memory, and then
 * get per-row statistics loaded on a thread pool. Change requests pass through pushCompanyChange,
 * which checks for open clues and validates the request before saving; the class is read-only
 * transactional unless a method declares its own @Transactional.
 */
package cn.belrilia.township.manage.manage.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.StrUtil;
import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.common.util.StringUtils;
import cn.belrilia.common.util.date.DateUtil;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import cn.belrilia.framework.core.utils.SpringUtils;
import cn.belrilia.modules.common.enums.BigLogBusinessModuleEnum;
import cn.belrilia.modules.datacentre.entity.CompanyProposedChange;
import cn.belrilia.modules.datacentre.enums.CompanyBusinessState;
import cn.belrilia.modules.datacentre.enums.StopDataSourceEnums;
import cn.belrilia.modules.datacentre.enums.StopStatusEnums;
import cn.belrilia.modules.datacentre.enums.StopTypeEnums;
import cn.belrilia.modules.datacentre.enums.StopTypeForReasonEnums;
import cn.belrilia.modules.datacentre.model.CompanyBaseInfoModel;
import cn.belrilia.modules.datacentre.model.CompanyProposedChangeClueLastParam;
import cn.belrilia.modules.datacentre.provider.ICompanyProposedChangeProviderService;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideByHSEService;
import cn.belrilia.modules.datacentre.provider.bigdata.IBigDataLogProviderService;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;
import cn.belrilia.modules.health.entity.work.thirdtime.TsProjectSimple;
import cn.belrilia.modules.health.enums.certificate.CertificateStaffTypeEnum;
import cn.belrilia.modules.health.enums.certificate.OccHeaStaffTypeEnum;
import cn.belrilia.modules.health.enums.reform.ReformGenerationSourceEnum;
import cn.belrilia.modules.health.enums.reform.ReformSourceLiteEnum;
import cn.belrilia.modules.health.fcyth.service.IFcythTbcCompanyClueService;
import cn.belrilia.modules.health.service.litearchive.ILiteArchiveService;
import cn.belrilia.modules.health.service.work.certificate.ICertificateStaffDetailService;
import cn.belrilia.modules.health.service.work.check.IPhcPhysicalCheckService;
import cn.belrilia.modules.health.service.work.reform.IReformItemBasicNewService;
import cn.belrilia.modules.health.service.work.thirdtime.simple.ITsProjectSimpleService;
import cn.belrilia.modules.health.supervise.service.company.grade.ICompanyGradeV3RecService;
import cn.belrilia.modules.health.vo.litearchive.ZjArchiveCountView;
import cn.belrilia.modules.health.vo.summary.ReformAddParamXzxg;
import cn.belrilia.modules.health.vo.work.reform.ReformAddParam;
import cn.belrilia.modules.health.vo.work.reform.RiskTypeVo;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;
import cn.belrilia.services.hfi.api.service.ICheckPlanService;
import cn.belrilia.services.wanda.api.entity.WandaDeclare;
import cn.belrilia.services.wanda.api.service.IWandaDeclareService;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;
import cn.belrilia.township.manage.converter.TownshipPatrolInfoConverter;
import cn.belrilia.township.manage.converter.TownshipPatrolItemConverter;
import cn.belrilia.township.manage.converter.TownshipReformConverter;
import cn.belrilia.township.manage.dao.manager.TmPatrolInfoMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.enums.manage.PatrolStatusEnums;
import cn.belrilia.township.manage.manage.IPatrolManage;
import cn.belrilia.township.manage.manage.IReformManage;
import cn.belrilia.township.manage.model.param.AddReformListParam;
import cn.belrilia.township.manage.model.param.ChangeAreaOrStatesParam;
import cn.belrilia.township.manage.model.param.ChangeCompanyParam;
import cn.belrilia.township.manage.model.param.ChangeFcythClueParam;
import cn.belrilia.township.manage.model.param.ChangeLngAngLatParam;
import cn.belrilia.township.manage.model.param.CidParam;
import cn.belrilia.township.manage.model.param.CompanyChangePushParam;
import cn.belrilia.township.manage.model.param.CompanyListParam;
import cn.belrilia.township.manage.model.param.PatrolRecordParam;
import cn.belrilia.township.manage.model.param.UpdatePatrolInfoParam;
import cn.belrilia.township.manage.model.param.UpdatePatrolParam;
import cn.belrilia.township.manage.model.vo.CompanyDetailVo;
import cn.belrilia.township.manage.model.vo.CompanyInfoVo;
import cn.belrilia.township.manage.model.vo.CompanyListVo;
import cn.belrilia.township.manage.model.vo.CompanyPortraitVo;
import cn.belrilia.township.manage.model.vo.PatrolItemReferenceDataVo;
import cn.belrilia.township.manage.model.vo.PatrolNumVo;
import cn.belrilia.township.manage.model.vo.PatrolRecordVo;
import cn.belrilia.township.manage.model.vo.PatrolVo;
import cn.belrilia.township.manage.model.vo.ReformListVo;
import cn.belrilia.township.manage.model.vo.ReformStasticsVo;
import cn.belrilia.township.manage.model.vo.ReformVo;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;
import cn.belrilia.township.manage.service.manage.ITmPatrolItemService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.sx.log.enums.ActionTypeEnum;
import com.sx.log.enums.UserRoleEnum;
import com.sx.log.util.LogUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.cn.smarthse.modules.health.exception.HealthException;
import javax.smarthse.framework.exception.ServiceException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 巡查相关逻辑接口类
 */
@Service
@Transactional(readOnly = true)
@Slf4j
@RequiredArgsConstructor
public class PatrolManageImpl implements IPatrolManage {
	@Autowired
	@Lazy
	private IPatrolManage self;
	@Autowired
	private TownshipPatrolInfoConverter patrolInfoConverter;
	@Autowired
	private TownshipPatrolItemConverter patrolItemConverter;
	@Autowired
	private TownshipReformConverter reformConverter;
	@Autowired
	private ITmPatrolInfoService patrolInfoService;
	@Autowired
	private ITmPatrolItemService patrolItemService;
	@Autowired
	private TmPatrolInfoMapper infoMapper;
	@Autowired
	private IReformManage reformManage;
	@DubboReference(version = "1.0.0" )
	private ISysAreaProvideService areaProvideService;
	@DubboReference
	private ISysFileProvideService fileProvideService;
	@DubboReference
	private IReformItemBasicNewService itemBasicNewService;
	@DubboReference
	private ILiteArchiveService archiveService;
	@DubboReference
	private IWandaDeclareService wandaDeclareService;
	@DubboReference
	private IPhcPhysicalCheckService phcPhysicalCheckService;
	@DubboReference
	private IFcythTbcCompanyClueService fcythTbcCompanyClueService;
	@DubboReference
	ICertificateStaffDetailService certificateStaffService;
	@DubboReference
	ICheckPlanService checkPlanService;
	@DubboReference
	private ITsProjectSimpleService simpleService;
	@DubboReference
	private ICompanyGradeV3RecService gradeV3RecService;
	@DubboReference(version = "1.0.0")
	private ICompanyProvideByHSEService hseService;
	/**
	 * The only final field, so the Lombok-generated constructor injects it. It runs the per-row
	 * statistics tasks in listCompanyByAreaId.
	 */
	private final ThreadPoolTaskExecutor threadPoolTaskExecutor;
	@DubboReference
	private IBigDataLogProviderService bigDataLogProviderService;
	@DubboReference
	private ICompanyProposedChangeProviderService companyProposedChangeProviderService;

	/**
	 * Token endpoint, callback endpoint and app credentials of the external service notified in
	 * commitReformAndPatrol. appId, appSecret and a timestamp together form that request's
	 * signature.
	 */
	@Value("${bx.tokenUrl}")
	private String tokenUrl;
	@Value("${bx.callBackUrl}")
	private String callBackUrl;
	@Value("${bx.appId}")
	private String appId;
	@Value("${bx.appSecret}")
	private String appSecret;

	/**
	 * Application code sent with the work-start event to the big-data log service when
	 * getOrAddLastPatrolWithAreaAndYear creates a patrol.
	 */
	@Value("${bigLog.appCode}")
	private String appCode;

	@Override
	public List<PatrolNumVo> listPatrolNum( Long cid ) {
		return patrolInfoService.listPatrolNum(cid);
	}

	@Override
	public List<PatrolRecordVo> listPatrolRecord( PatrolRecordParam param ) {
		// Statistics are fetched one patrol at a time, so a list of n records makes n further
		// calls to reformManage.
		List<PatrolRecordVo> rst = patrolInfoService.listPatrolRecord(param);
		rst.stream().forEach(patrol -> {
			patrol.setReformStasticsVo(reformManage.getReformStatistics(patrol.getId()));
		});
		return rst;
	}

	/**
	 * Builds the full patrol view: base info with file and signature URLs, the checklist item,
	 * reform statistics, and a reform list. This patrol's reforms come first in that list, marked
	 * with isThisFind 1, followed by the company's past reforms from getPastReformListByCid.
	 */
	@Override
	public PatrolVo getPatrol( Long id , Long areaId ) {
		PatrolVo rst = new PatrolVo();
		TmPatrolInfo info = patrolInfoService.getById(id);
		rst.setPatrolInfoVo(patrolInfoConverter.EntityToVo(info));
		// Patrol files resolve to a list of URLs from their stored ids, and the unit manager's
		// signature resolves to a single URL.
		rst.getPatrolInfoVo().setPatrolFileUrl(fileProvideService.getListByIds(info.getPatrolFile()));
		rst.getPatrolInfoVo().setUnitManageSignUrl(fileProvideService.getFileUrl(info.getUnitManageSign()));
		TmPatrolItem item = patrolItemService.getItemByPatrolId(id);
		// While a patrol is not started or in progress, its item flags are recomputed from the
		// company's current risk types so the form shows current defaults. The recomputed values
		// only go into the returned view, since the item is not saved here.
		if (info.getPatrolStatus() == PatrolStatusEnums.PATROLLING.getCode() ||
				info.getPatrolStatus() == PatrolStatusEnums.NOT_STARTED.getCode()) {
			handleDefaultItemValue(item, info.getCid());
		}
		rst.setPatrolItemVo(patrolItemConverter.EntityToVo(item));
		rst.setReformStasticsVo(reformManage.getReformStatistics(id));
		ArrayList<ReformListVo> list = new ArrayList<>();
		List<ReformListVo> reformListVos = reformConverter.voToListVo(reformManage.getReformListByPatrolId(id, areaId));
		// Past reforms keep isThisFind unset, which lets callers tell them apart from this
		// patrol's own findings.
		List<ReformListVo> pastReformListVos = reformConverter.voToListVo(reformManage.getPastReformListByCid(id,info.getCid()));
		reformListVos.stream().forEach(reformVo -> reformVo.setIsThisFind(1));
		list.addAll(reformListVos);
		list.addAll(pastReformListVos);
		rst.setReformListVo(list);
		return rst;
	}

	@Override
	@Transactional
	public Long addPatrol( CidParam param ) {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		Long cid = param.getCid();
		//检查最新一次的巡查是否完成
		QueryWrapper<TmPatrolInfo> wrapper = new QueryWrapper<>();
		// Looks only at the latest patrol by creation time within this calendar year, so a patrol
		// left open in an earlier year does not block a new one.
		wrapper.eq("cid" , cid).eq("year" , year).orderByDesc("create_date").last("limit 1");
		TmPatrolInfo lastInfo = patrolInfoService.getOne(wrapper);
		CompanyInfoVo companyInfo = infoMapper.selectCompanyInfo(cid);

		// Objects.equals keeps a null status from matching DONE or END, so a patrol with no status
		// also blocks creation.
		if (lastInfo != null && !Objects.equals(lastInfo.getPatrolStatus(),PatrolStatusEnums.DONE.getCode())&&
				!Objects.equals(lastInfo.getPatrolStatus(),PatrolStatusEnums.END.getCode())) {
			throw new ServiceException("请完成["+lastInfo.getPatrolName()+"]帮扶工作！");
		}
		//创建新的巡查
		TmPatrolInfo info = new TmPatrolInfo();
		// The name counts all earlier patrols of the company: with 2 already recorded, the new one
		// is called 第3次-<company name>帮扶.
		Integer patrolTotalNum = patrolInfoService.getPatrolTotalNum(cid);
		info.setPatrolName("第" + (patrolTotalNum + 1) + "次-" + companyInfo.getName() + "帮扶");
		info.setPatrolStatus(PatrolStatusEnums.PATROLLING.getCode());
		info.setCid(cid);
		info.setYear(year);
		info.setPatrolPeople(ShiroUtil.getLoginUserNickname());
		info.setUserId(ShiroUtil.getLoginUserId());
		info.setAreaId(companyInfo.getAreaId());
		// The four area levels (province, city, district, street) are copied from the area
		// service, so area-based queries can filter on any of them.
		AreaModel areaInfo = areaProvideService.getAreaById(companyInfo.getAreaId());
		info.setAreaId1(areaInfo.getProvinceId());
		info.setAreaId2(areaInfo.getCityId());
		info.setAreaId3(areaInfo.getAreaId());
		info.setAreaId4(areaInfo.getStreetId());
		// The info row is saved first because the item needs its generated id as patrolId.
		patrolInfoService.save(info);
		param.setPatrolId(info.getId());
		//开始执行巡查工作
		TmPatrolItem item = new TmPatrolItem();
		item.setPatrolId(info.getId());
		item.setCid(info.getCid());
		handleDefaultItemValue(item, cid);
		patrolItemService.save(item);

		return info.getId();
	}

	@Override
	@Transactional
	public Boolean updatePatrol( UpdatePatrolParam updateParam ) {
		//更新巡查基本信息
		if (updateParam.getPatrolInfoParam() != null) {
			TmPatrolInfo info = patrolInfoConverter.updateParamToEntity(updateParam.getPatrolInfoParam());
			// Reaching DONE or END stamps the patrol time and moves the record into the current
			// year, so year-based counts credit it to the year it was closed.
			if (Objects.equals(info.getPatrolStatus(),PatrolStatusEnums.DONE.getCode())||Objects.equals(info.getPatrolStatus(),PatrolStatusEnums.END.getCode())) {
				info.setPatrolTime(new Date());
				info.setYear(Calendar.getInstance().get(Calendar.YEAR));
			}
			// The area hierarchy is recomputed from the submitted areaId, so the parameter must
			// carry an id the area service can resolve.
			AreaModel areaInfo = areaProvideService.getAreaById(info.getAreaId());
			info.setAreaId1(areaInfo.getProvinceId());
			info.setAreaId2(areaInfo.getCityId());
			info.setAreaId3(areaInfo.getAreaId());
			info.setAreaId4(areaInfo.getStreetId());
			patrolInfoService.updateById(info);
			//更新单位监管状态
			if (Objects.equals(info.getPatrolStatus(),PatrolStatusEnums.END.getCode())&&info.getStopType()!=null) {
				infoMapper.updateCompanySupervise(info.getCid(),info.getStopType());
			}
		}
		//更新巡查条目信息
		if (updateParam.getPatrolItemParam() != null) {
			TmPatrolItem item = patrolItemConverter.updateParamToEntity(updateParam.getPatrolItemParam());
			// saveOrUpdate inserts when the converted item has no id and updates it otherwise.
			patrolItemService.saveOrUpdate(item);
		}
		return null;
	}

	@Override
	public PatrolItemReferenceDataVo getItemReferenceData( Long cid ) {
		//获取最新的小微的最新一年的
		ZjArchiveCountView currYearData = archiveService.getZjArchiveCountViewByCid(cid);
		//获取最新去年的数据
		ZjArchiveCountView lastYearData = archiveService.getLastZjArchiveCountViewByCid(cid);
		WandaDeclare wandaDeclareInfo = wandaDeclareService.getLastOneWandaDeclareByCid(cid);
		Date lastPhcCheckDateJobing = phcPhysicalCheckService.getLastPhcCheckDateJobing(cid);
		//获取有效期
		Date occDate = certificateStaffService.getCertificateValidate(cid,CertificateStaffTypeEnum.OccTrain.getId(), OccHeaStaffTypeEnum.OccHeaMan.getCode() );
		Date mainDate = certificateStaffService.getCertificateValidate(cid,CertificateStaffTypeEnum.SaftyTrain.getId(), OccHeaStaffTypeEnum.MAIN.getCode() );
		//安全生产
		LocalDateTime latestCheckDate = checkPlanService.getLatestCheckDate(cid);
		// Requests a one-row page only to read the project total from the paged result; with no
		// result the count stays 0.
		JqGridParam param = new JqGridParam();
		param.setCid(cid);
		param.setPage(1);
		param.setRows(1);
		PageInfo<TsProjectSimple> tsProjectSimplePageInfo = simpleService.pageTsProjectSimple(param, null, null);
		long total = 0;
		if (tsProjectSimplePageInfo!=null){
			total = tsProjectSimplePageInfo.getTotal();
		}

		PatrolItemReferenceDataVo vo = new PatrolItemReferenceDataVo();
		if (currYearData != null) {
			vo.setHseFileThree(currYearData.getThirdStateStr());
			vo.setHseFileCheck(currYearData.getCheckStateStr());
			vo.setHseFileManage(currYearData.getHseManageStateStr());
			vo.setHseFileStaffHealth(currYearData.getStaffStateStr());
			vo.setHseFileTrain(currYearData.getTrainStateStr());
			vo.setHseFileUnitHealth(currYearData.getPhysicalStateStr());
		}
		if (lastYearData != null) {
			vo.setHseFileThreeLast(lastYearData.getThirdStateStr());
			vo.setHseFileCheckLast(lastYearData.getCheckStateStr());
			vo.setHseFileManageLast(lastYearData.getHseManageStateStr());
			vo.setHseFileStaffHealthLast(lastYearData.getStaffStateStr());
			vo.setHseFileTrainLast(lastYearData.getTrainStateStr());
			vo.setHseFileUnitHealthLast(lastYearData.getPhysicalStateStr());
		}
		vo.setCheckDate(DateUtil.getDate(latestCheckDate));
		vo.setThreeNum((int) total);
		vo.setCid(cid);
		// Without a declaration record, or with one that has no time, the company's creation date
		// is used as the declaration date, and only if the company and that date exist.
		if(wandaDeclareInfo!=null&&wandaDeclareInfo.getDeclareTime()!=null){
			vo.setDeclareDate(wandaDeclareInfo.getDeclareTime());
		}else{
			//无申报记录时取企业创建时间
			CompanyBaseInfoModel companyById = hseService.getCompanyById(cid);
			if (companyById!=null&&companyById.getCreateDate()!=null){
				vo.setDeclareDate(companyById.getCreateDate());
			}
		}
		vo.setHealthDate(lastPhcCheckDateJobing);
		// Training status code: 0 when there is no certificate validity date, 1 when the date has
		// already passed, 2 when it is still in the future. For example, a validity date one day
		// before now gives 1.
		if(occDate==null){
			vo.setTrainManageData(0);
		}else{
			if (occDate.getTime() < new Date().getTime()){
				vo.setTrainManageData(1);
			}else{
				vo.setTrainManageData(2);
			}
		}
		// Applies the same 0/1/2 rule to the main person's safety training certificate.
		if(mainDate==null){
			vo.setTrainMianData(0);
		}else{
			if(mainDate.getTime()< new Date().getTime()){
				vo.setTrainMianData(1);
			}else{
				vo.setTrainMianData(2);
			}
		}
		return vo;
	}

	@Override
	public List<ReformListVo> getReformListByPid( Long patrolId , Long cid ) {
		TmPatrolItem item = patrolItemService.getItemByPatrolId(patrolId);
		//新增查找过往隐患
		List<ReformVo> pastList = reformManage.getPastReformListByCid(patrolId, cid);
		//返回当前巡检id下的隐患列表
		List<ReformListVo> list = new ArrayList<>();
		list.addAll(transformItem(item));
		list.addAll(reformConverter.voToListVo(pastList));
		return list;
	}

	@Override
	@Transactional
	@Caching(evict = @CacheEvict(cacheNames = "homeData=1", key = "#param.year +':'+ #param.areaId"))
	public String commitReformAndPatrol( AddReformListParam param ) {
		//完成巡检状态
		TmPatrolInfo info = patrolInfoService.getById(param.getPatrolId());
		info.setPatrolStatus(PatrolStatusEnums.DONE.getCode());
		info.setUnitManageSign(param.getUnitManageSign());
		info.setGuidePeople(param.getGuidePeople());
		info.setPatrolPeople(ShiroUtil.getLoginUserNickname());
		info.setUserId(ShiroUtil.getLoginUserId());
		// Resets the year to the closing year, as updatePatrol does when a patrol reaches DONE.
		info.setYear(Calendar.getInstance().get(Calendar.YEAR));
		info.setPatrolTime(new Date());
		patrolInfoService.updateById(info);
		//新增隐患条目
		Date date = new Date();
		List<ReformAddParam> addParamList = new ArrayList<>();
		//新增整改必填字段
		List<ReformAddParamXzxg> reformAddParam = reformConverter.addParamToReformParam(param.getReformList());
		reformAddParam.stream().forEach(addParam -> {
			ReformAddParam basic = new ReformAddParam();
			basic.setCid(addParam.getCid());
			basic.setFinderName(ShiroUtil.getLoginUserNickname());
			basic.setFindTime(date);
			basic.setName(addParam.getName());
			// The source is fixed to township management. The per-item source id and generation
			// source come from the submitted entries, and the name also serves as the description.
			basic.setReformItemSource(ReformSourceLiteEnum.TOWNSHIP_MANAGE.getValue());
			basic.setReformItemSourceId(addParam.getReformItemSourceId());
			basic.setGenerationSource(addParam.getReformGenerationSource());
			basic.setReformMeasure(addParam.getReformMeasure());
			basic.setDescription(addParam.getName());
			basic.setCreateBy(ShiroUtil.getLoginUserId());
			addParamList.add(basic);
		});
		itemBasicNewService.generateReform(addParamList);
		// Any failure in this block is logged and not rethrown, so a failed external notification
		// leaves the patrol and reform writes in place.
		try {
			//获取标玺Token
			String requestTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now());
			// The signature is the MD5 hex of appId, appSecret and the request time joined in that
			// order. The same requestTime string is sent so the receiver can recompute the
			// signature.
			String sign = DigestUtils.md5Hex(appId + appSecret + requestTime);
			ObjectMapper mapper = new ObjectMapper();
			String jsonRequest = mapper.writeValueAsString(new HashMap<String, String>() {{
				put("appId", appId);
				put("sign", sign);
				put("requestTime", requestTime);
			}});
			CloseableHttpClient httpClient = HttpClients.createDefault();
			HttpPost httpPost = new HttpPost(tokenUrl);
			StringEntity tokenRequestEntity = new StringEntity(jsonRequest, ContentType.APPLICATION_JSON);
			httpPost.setEntity(tokenRequestEntity);
			CloseableHttpResponse response = httpClient.execute(httpPost);
			String bxTokenResponseStrEntity = EntityUtils.toString(response.getEntity());
			// The token is read from the data field before the status is checked. A body without
			// that field throws here and ends in the catch below.
			String bxToken = mapper.readTree(bxTokenResponseStrEntity).get("data").asText();
			//标玺回调接口
			if (response.getStatusLine().getStatusCode() == 200&&bxTokenResponseStrEntity.contains("10200")) {
				response.close();
				HttpPost callBackPost = new HttpPost(callBackUrl);
				// The callback body is a JSON object holding only the company id; the token
				// travels in a header.
				StringEntity cbParam = new StringEntity("{\"cid\":" + info.getCid() + "}", ContentType.APPLICATION_JSON);
				callBackPost.setHeader("token", bxToken);
				callBackPost.setEntity(cbParam);
				CloseableHttpResponse callBackResponse = httpClient.execute(callBackPost);
				String callBackMsg = EntityUtils.toString(callBackResponse.getEntity());
				if (callBackResponse.getStatusLine().getStatusCode() != 200||!callBackMsg.contains("10200")) {
					log.error("标玺回调请求失败：{}",callBackMsg);
				}
				callBackResponse.close();
			} else {
				response.close();
				log.error("获取标玺token接口请求失败：{}", response.getStatusLine());
			}
			httpClient.close();
		} catch (Exception e) {
			log.error("标玺回调失败：" , e);
		}
		return null;
	}

	@Override
	@Transactional
	public Long createForClock( Long cid ) {
		TmPatrolInfo info = getOrAddLastPatrolWithAreaAndYear(cid);
		if (info.getPatrolStatus() == PatrolStatusEnums.NOT_STARTED.getCode()
				|| info.getPatrolStatus() == PatrolStatusEnums.PATROLLING.getCode()) {
			return info.getId();
		}
		if (info.getPatrolStatus() == PatrolStatusEnums.DONE.getCode()
				|| info.getPatrolStatus() == PatrolStatusEnums.END.getCode()) {
			return addPatrol(new CidParam().setCid(cid));
		}
		return null;
	}

	@Override
	@Transactional
	public Boolean commitForClock( UpdatePatrolInfoParam param ) {
		TmPatrolInfo info = patrolInfoConverter.updateParamToEntity(param);
		info.setPatrolTime(new Date());
		info.setPatrolStatus(PatrolStatusEnums.DONE.getCode());
		info.setDoneType(1);
		AreaModel areaInfo = areaProvideService.getAreaById(info.getAreaId());
		info.setAreaId1(areaInfo.getProvinceId());
		info.setAreaId2(areaInfo.getCityId());
		info.setAreaId3(areaInfo.getAreaId());
		info.setAreaId4(areaInfo.getStreetId());
		return patrolInfoService.updateById(info);
	}

	@Override
	public JqGridData<CompanyListVo> listCompanyByAreaId( CompanyListParam param ) throws InterruptedException {
		AreaModel area = areaProvideService.getAreaById(param.getAreaId());
		// Stores the area level on the parameter for the mapper query; an unknown area leaves it
		// null.
		param.setLevel(area!=null?area.getLevel():null);
		// Fetched through the Spring bean rather than this, so the call passes the proxy and its
		// @Cacheable result is used.
		List<CompanyListVo> allCompanyList = SpringUtils.getBean(IPatrolManage.class).getAllCompanyByAreaId(param);
		//搜索功能
		if (!StringUtils.isEmpty(param.getKeyword())) {
			allCompanyList = allCompanyList.stream().filter(company -> company.getName() != null
					&& company.getName().contains(param.getKeyword())).collect(Collectors.toList());
		}
		// A copy of the possibly cached list, so the filters below start from a separate list
		// object.
		List<CompanyListVo> beforePage = new ArrayList<>(allCompanyList);
		//只保留有画像的在营企业
		if (param.getIsRiskOver()!=null&&param.getIsRiskOver().intValue() == 0) {
			beforePage = beforePage.stream().filter(company -> company.getBusinessState().intValue() == CompanyBusinessState.NORMAL.getCode()).collect(Collectors.toList());
			beforePage = beforePage.stream().filter(
					company -> company.getIsShowVictims() == null||company.getIsShowVictims().intValue() >= 3)
					.collect(Collectors.toList());
			List<Long> batchCidWithPortrait = infoMapper.selectBatchCidWithPortrait(param.getAreaId());
			beforePage = beforePage.stream().filter(company -> batchCidWithPortrait.contains(company.getId())).collect(Collectors.toList());
		}

		// companyState 1 keeps operating companies, and isNeedPatrol 1 narrows them further by the
		// same victims rule. companyState 2 keeps closed companies, and other values filter
		// nothing.
		if (param.getCompanyState()!=null){
			if (param.getCompanyState().intValue()==1){
				beforePage = beforePage.stream().filter(company -> company.getBusinessState().intValue()==CompanyBusinessState.NORMAL.getCode()).collect(Collectors.toList());
				//判断是否需要返回正常、停工
				if(param.getIsNeedPatrol() !=null&&param.getIsNeedPatrol().intValue()==1){
					beforePage = beforePage.stream().filter(
							company -> company.getIsShowVictims() == null||company.getIsShowVictims().intValue() >= 3)
							.collect(Collectors.toList());
				}
			}
			if (param.getCompanyState().intValue()==2){
				beforePage = beforePage.stream().filter( company -> company.getBusinessState().intValue()==CompanyBusinessState.CLOSE.getCode()).collect(Collectors.toList());
			}
		}
		//处理巡查列表筛选
		if (param.getStatus() != null) {
			List<Long> hadPatrolledCompany = infoMapper.selectBatchCompanyIdWithPatrol(param.getUserId(), param.getAreaId(), param.getYear());
			if (param.getStatus().intValue() == 1) {
				beforePage = beforePage.stream().filter(company -> (!hadPatrolledCompany.contains(company.getId()))
						&&(company.getIsShowVictims() == null||company.getIsShowVictims().intValue() >= 3)).collect(Collectors.toList());
			} else if (param.getStatus().intValue() == 2) {
				beforePage = beforePage.stream().filter(company -> hadPatrolledCompany.contains(company.getId())).collect(Collectors.toList());
			} else if (param.getStatus().intValue() == 3) {
				beforePage = beforePage.stream().filter(company -> null!=company.getIsShowVictims()&&( company.getIsShowVictims().intValue() == 1||
						company.getIsShowVictims().intValue() == 2)).collect(Collectors.toList());
			}
		}

		//处理预警状态
		if (param.getWarningStatus() != null) {
			List<Long> listCompanyIdForWarning = infoMapper.listCompanyIdForWarning(param.getAreaId() , param.getWarningStatus());
			beforePage = beforePage.stream().filter(company -> listCompanyIdForWarning.contains(company.getId())).collect(Collectors.toList());
		}
		//处理单位性质筛选
		if (param.getBelongType() != null) {
			beforePage = beforePage.stream().filter(company -> company.getBelongType() == param.getBelongType()).collect(Collectors.toList());
		}
		//处理是否帮扶重点筛选
		if (param.getIsFcyth() != null) {
			beforePage = beforePage.stream().filter(company -> company.getIsFcyth()  ==   param.getIsFcyth()).collect(Collectors.toList());
		}


		// Closed companies show no portrait or risk counts. This runs on the filtered list before
		// paging and changes the row objects themselves.
		for (CompanyListVo vo : beforePage) {
			if (vo.getBusinessState() != null && vo.getBusinessState().intValue() == CompanyBusinessState.CLOSE.getCode()) {
				vo.setPortraitNum(null);
				vo.setRiskNum(null);
			}
		}

		// The page count rounds up. With 25 matches and 10 rows per page, 25/10 gives 2, plus 1
		// for the remainder, so 3 pages; page 2 then skips 10 rows and takes 10.
		Integer pageTotal = beforePage.size() % param.getRows() == 0 ?
				beforePage.size() / param.getRows() :
				beforePage.size() / param.getRows() + 1;
		List<CompanyListVo> rst = beforePage.stream().skip((long) (param.getPage() - 1) * param.getRows()).limit(param.getRows())
				.collect(Collectors.toList());

		//处理如下字段：最新风险总数，隐患整改率，总巡查次数，年度巡查次数，最新巡查日期
		CountDownLatch countDownLatch = new CountDownLatch(rst.size() * 2);
		rst.stream().forEach(company -> {
			threadPoolTaskExecutor.execute(() -> {
				try {
					company.setPatrolTotalNum(patrolInfoService.getPatrolTotalNum(company.getId()));
					company.setCurrYearPatrolNum(patrolInfoService.getPatrolNumByYear(company.getId()));
					company.setLastPatrolDate(patrolInfoService.getLastPatrolDateByCid(company.getId()));
				} finally {
					// Counting down in finally releases the waiting request even when a lookup
					// throws; that row's fields are then left unset.
					countDownLatch.countDown();
				}
			});
			threadPoolTaskExecutor.execute(() -> {
				try {
					company.setLastReformData(reformManage.getReformStatisticsByCid(company.getId()));
				} finally {
					countDownLatch.countDown();
				}
			});
		});
		// Blocks the request thread until every task has finished. An interrupt reaches the caller
		// as InterruptedException.
		countDownLatch.await();

		JqGridData<CompanyListVo> jqGridData = new JqGridData<>();
		jqGridData.setTotal(pageTotal);
		jqGridData.setPage(param.getPage());
		jqGridData.setRecords(beforePage.size());
		jqGridData.setRows(rst);

		return jqGridData;
	}

	@Override
	@Cacheable(cacheNames = "allCompanyData=15m", key = "'userId:' + #param.userId + ':areaId:' + #param.areaId + ':isRiskOver:' + #param.isRiskOver", unless = "#result == null")
	public List<CompanyListVo> getAllCompanyByAreaId( CompanyListParam param ) {
		List<CompanyListVo> companyList = infoMapper.selectBatchCompanyByArea(param);
		companyList.stream().forEach(company -> company.setTownshipStopType(getCompanyStopTypeByCid(company.getId())));
		return companyList;
	}

	@Override
	@Transactional
	public CompanyDetailVo getCompanyById( Long id ) {
		CompanyDetailVo rst = new CompanyDetailVo();
		//添加最新一次巡查相关信息
		//获取最新一次巡查，找不到就新建
		TmPatrolInfo info = getOrAddLastPatrolWithAreaAndYear(id);
		if (info!=null) {
			rst.setLastPatrolId(info.getId());
			rst.setLastPatrolName(info.getPatrolName());
			rst.setLastPatrolDate(patrolInfoService.getLastPatrolDateByCid(id));
			rst.setPatrolPeople(info.getPatrolPeople());
			rst.setPatrolTime(info.getPatrolTime());
			rst.setPatrolStatus(info.getPatrolStatus());
			rst.setStopType(info.getStopType());
			ReformStasticsVo thisReform = reformManage.getReformStatistics(info.getId());
			// thisReformNum is the risk count of the latest patrol alone, while lastReformData
			// below covers the company as a whole.
			rst.setThisReformNum(thisReform.getReformRiskNum());
		}

		rst.setLastReformData(reformManage.getReformStatisticsByCid(id));
		rst.setPatrolNumData(listPatrolNum(id));

		//添加公司数据
		CompanyInfoVo companyInfo = infoMapper.selectCompanyInfo(id);
		rst.setName(companyInfo.getName());
		rst.setBusinessState(companyInfo.getBusinessState());
		rst.setLat(companyInfo.getLat());
		rst.setLng(companyInfo.getLng());

		rst.setTownshipStopType(getCompanyStopTypeByCid(id));

		return rst;
	}

	@Override
	public CompanyPortraitVo getCompanyPortrait( Long id ) {
		if (id == null) {
			return null;
		}
		CompanyPortraitVo rst = reformManage.getCompanyPortrait(id);
		if( null == rst){
			rst = new CompanyPortraitVo();
		}
		//获取公司名字
		CompanyInfoVo companyInfo = infoMapper.selectCompanyInfo(id);
		rst.setName(companyInfo.getName());
		rst.setAddress(companyInfo.getWorkAddress());
		return rst;
	}

	@Override
	public ZjArchiveCountView getCompanyArchive( Long id ) {
		if (id == null) {
			return null;
		}
		return reformManage.getCompanyArchive(id);
	}

	/**
	 * Gets the latest stop type for the company, trying orders from the XZXG source first and then
	 * the FWGJ source. It returns 0 when neither has one, so callers always get a number.
	 */
	private Integer getCompanyStopTypeByCid( Long cid ) {
		//获取最新的停供工单
		Integer stopType = null;
		//先查XZXG来源
		stopType = infoMapper.getCompanyStopTypeByCid(cid , StopDataSourceEnums.XZXG.getCode());
		//再查FWGJ来源
		if (stopType == null) {
			stopType = infoMapper.getCompanyStopTypeByCid(cid , StopDataSourceEnums.FWGJ.getCode());
		}

		if (stopType == null) {
			return 0;
		}

		return stopType;
	}

	@Override
	public CompanyInfoVo getCompanyBeforeChange( Long id ) {
		return infoMapper.selectCompanyInfo(id);
	}

	@Override
	@Transactional
	public String changeCompanyInfo( ChangeCompanyParam param ) {
		infoMapper.updateCompanyInfo(param);
		return null;
	}

	@Override
	@CacheEvict(cacheNames = "allCompanyData", allEntries = true)
	@Transactional
	public String changeComAreaOrStates( ChangeAreaOrStatesParam param ) {
		if (param != null && param.getChangeType() != null) {
			CompanyInfoVo companyInfoVo = infoMapper.selectCompanyInfo(param.getId());
			TmPatrolInfo info = patrolInfoService.getById(param.getPatrolId());
			CompanyChangePushParam changePushParam = new CompanyChangePushParam();
			changePushParam.setSourceId(param.getPatrolId().toString());
			changePushParam.setCid(param.getId());
			changePushParam.setContactName(param.getContactName());
			changePushParam.setContactTel(param.getContactTel());
			changePushParam.setReasonType(param.getReasonType());
			changePushParam.setFileIds(param.getFileIds());
			changePushParam.setStopAreaId(param.getAreaId());
			changePushParam.setUserId(param.getUserId());
			changePushParam.setRepeatCid(param.getRepeatCid());

			//如果还没有保存公司数据，则保存
			if (info.getUnitName() == null) {
				info.setUnitName(companyInfoVo.getName());
				info.setUnitStatus(companyInfoVo.getBusinessState());
				info.setManager(companyInfoVo.getMainLeaderName());
				info.setTel(companyInfoVo.getMainLeaderTel());
				info.setHseManager(companyInfoVo.getOccManagerName());
				info.setHesTel(companyInfoVo.getOccManagerTel());
				info.setAddress(companyInfoVo.getAreaName());
				info.setWorkAddress(companyInfoVo.getWorkAddress());
				info.setIndustryCode(companyInfoVo.getIndustryCategory() != null ? companyInfoVo.getIndustryCategory().toString() : null);
				info.setIndustryName(companyInfoVo.getIndustryCategoryName());
				info.setScaleCode(companyInfoVo.getScale() != null ? companyInfoVo.getScale().toString() : null);
				info.setEconomyCode(companyInfoVo.getRegisterType() != null ? companyInfoVo.getRegisterType().toString() : null);
				info.setEconomyName(companyInfoVo.getRegisterTypeName());
			}
			//1.搬迁 2.停产
			if (param.getChangeType().intValue() == 1) {
				if (param.getAreaId() == null) {
					throw new RuntimeException("请选择迁移后的区域!");
				}
				//获取改变类型
				Integer stopType = null;
				//判断同城还是跨城
				Integer cityNum = infoMapper.countByCityId(companyInfoVo.getAreaId(), param.getAreaId());
				if (cityNum.intValue() > 1) {
					stopType = StopTypeEnums.CHANGECROSS.getCode();
				} else {
					//判断跨区还是区内
					Integer areaNum = infoMapper.countByAreaId(companyInfoVo.getAreaId(), param.getAreaId());
					if (areaNum.intValue() > 1) {
						stopType = StopTypeEnums.CHANGEWITHIN.getCode();
					} else {
						stopType = StopTypeEnums.CHANGEDISTRICTWITHIN.getCode();
					}
				}
				changePushParam.setStopType(stopType);
				//新公司停供接口（浙里卫企账号中心）
				self.pushCompanyChange(changePushParam);
				info.setStopType(stopType);
				info.setPatrolStatus(PatrolStatusEnums.END.getCode());
				info.setUserId(ShiroUtil.getLoginUserId());
				info.setPatrolTime(new Date());
				patrolInfoService.updateById(info);
			}
			if (param.getChangeType().intValue() == 2) {
				//变更为停产时才给浙里卫企推送
				if (Objects.equals(param.getBusinessState(), CompanyBusinessState.CLOSE.getCode())) {
					//新公司停供接口（浙里卫企账号中心）
					changePushParam.setStopType(StopTypeEnums.CLOSE.getCode());
					self.pushCompanyChange(changePushParam);
					info.setPatrolStatus(PatrolStatusEnums.END.getCode());
					info.setStopType(StopTypeEnums.CLOSE.getCode());
					info.setUserId(ShiroUtil.getLoginUserId());
					info.setPatrolTime(new Date());
					patrolInfoService.updateById(info);
				}
			}

			return null;
		}
		throw new RuntimeException("缺少必要参数!");
	}

	@Override
	public JqGridData<CompanyInfoVo> listCompanyForClose( CompanyListParam param ) {
		AreaModel area = areaProvideService.getAreaById(param.getAreaId());
		param.setLevel(area!=null?area.getLevel():null);
		PageHelper.startPage(param.getPage() , param.getRows());
		List<CompanyInfoVo> list = infoMapper.listCompanyForClose(param);
		return new JqGridData<>((Page<CompanyInfoVo>) list , param);
	}

	@Override
	@Transactional
	public String changeStatesForPause( ChangeAreaOrStatesParam param ) {
		if (param.getChangeType().intValue() == 2) {
			infoMapper.selectCompanyInfo(param.getId());
			//停产取消触发停供事件
			if (Objects.equals(param.getBusinessState(), CompanyBusinessState.NORMAL.getCode())) {
				CompanyChangePushParam changePushParam = new CompanyChangePushParam();
				changePushParam.setSourceId(param.getPatrolId().toString());
				changePushParam.setCid(param.getId());
				changePushParam.setContactName(param.getContactName());
				changePushParam.setContactTel(param.getContactTel());
				changePushParam.setReasonType(param.getReasonType());
				changePushParam.setFileIds(param.getFileIds());
				changePushParam.setStopAreaId(param.getAreaId());
				changePushParam.setUserId(param.getUserId());
				//新公司停供接口（浙里卫企账号中心）
				changePushParam.setStopType(StopTypeEnums.NORMAL.getCode());
				self.pushCompanyChange(changePushParam);
			}
		}
		return null;
	}

	@Override
	@Transactional
	public String changeLngAndLat( ChangeLngAngLatParam param ) {
		if (param.getNewLat() == null || param.getNewLng() == null) {
			throw new RuntimeException("当前经纬度有误，请打开定位重试");
		}
		if (param.getCid() == null) {
			throw new RuntimeException("企业id为空！");
		}
		// A fresh MyBatis-Plus IdWorker id identifies the change record.
		param.setChangeInfoId(IdWorker.getId());
		// The change record is written with the XZXG source before the company's coordinates are
		// overwritten.
		infoMapper.addLngChangeRecord(param, StopDataSourceEnums.XZXG.getCode());
		infoMapper.updateCompanyLngAndLat(param);
		TmPatrolInfo info = patrolInfoService.getById(param.getPatrolId());
		// A missing patrol throws after the coordinate writes, inside the same transaction.
		if (info == null) {
			throw new ServiceException("接害人数小于3人则不巡查！");
		}
		info.setPatrolFile(param.getPatrolFile());
		patrolInfoService.updateById(info);
		return null;
	}

	@Override
	public void changeFcythClue( ChangeFcythClueParam param ) {
		param.setOperateId(ShiroUtil.getLoginUserId());
		fcythTbcCompanyClueService.addTbcCompanyClueByXzxg(param.getCid(), param.getCommitName(), param.getCommitReason(), param.getCommitFile(), param.getOperateId());
	}

	@Transactional
	public TmPatrolInfo getOrAddLastPatrolWithAreaAndYear( Long cid ) {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		CompanyInfoVo companyInfo = infoMapper.selectCompanyInfo(cid);
		QueryWrapper<TmPatrolInfo> wrapper = new QueryWrapper<>();
		wrapper.eq("cid" , cid)
				.eq("year" , year)
				.eq("area_id" , companyInfo.getAreaId())
				.orderByDesc("create_date").last("limit 1");
		TmPatrolInfo info = patrolInfoService.getOne(wrapper);

		if (info == null) {
			Integer patrolTotalNum = patrolInfoService.getPatrolTotalNum(cid);
			info = new TmPatrolInfo();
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
			patrolInfoService.save(info);
			// Reloaded by id after saving, so the returned entity is read back from storage rather
			// than being the object just built.
			info = patrolInfoService.getById(info.getId());
			//开始执行巡查工作
			TmPatrolItem item = new TmPatrolItem();
			item.setPatrolId(info.getId());
			handleDefaultItemValue(item, cid);
			patrolItemService.save(item);

			//发送日志
			String areaCode = Convert.toStr(ShiroUtil.getAreaId()).substring(0, Math.min(Convert.toStr(ShiroUtil.getAreaId()).length(), 9));
			LogUtils.workStart(Convert.toStr(ShiroUtil.getLoginUserId()), UserRoleEnum.GOVERNMENT_STAFF_TYPE, areaCode, Convert.toStr(info.getId()));
			//任务处理
			String actionId = BigLogBusinessModuleEnum.module4_1.getValue().concat(String.valueOf(info.getId()));
			bigDataLogProviderService.handleBigDataLog(ActionTypeEnum.WORK_START_TYPE, UserRoleEnum.GOVERNMENT_STAFF_TYPE, actionId, ShiroUtil.getLoginUserId(), areaCode, appCode);

		}
		return info;
	}

	@Override
	@Transactional
	public Boolean pushCompanyChange( CompanyChangePushParam param ) {
		//根据cid获取公司信息
		CompanyInfoVo companyInfo = infoMapper.selectCompanyInfo(param.getCid());
		if (Objects.isNull(companyInfo)) {
			throw new ServiceException("该企业不存在于浙里卫企");
		}
		CompanyProposedChange entity;

		//停供分类
		Integer stopType = param.getStopType();
		//原因类别
		Integer reasonType = param.getReasonType();
		//佐证材料
		String fileIds = param.getFileIds();
		//变更区域
		Long stopAreaId = param.getStopAreaId();
		//重复企业集合
		String repeatCid = param.getRepeatCid();
		//定义当前时间
		LocalDateTime now = LocalDateTime.now();
		//信息源id
		String sourceId = param.getSourceId();
		//联系人
		String contactName = param.getContactName();
		//手机号
		String contactTel = param.getContactTel();
		//历史数据
		Boolean historicalData = Boolean.FALSE;
		//用户id
		Long userId = param.getUserId();
		//企业id
		Long cid = param.getCid();

		//判断变更类型是否合法
		if (!StopTypeEnums.CLOSE.getCode().equals(stopType) && !StopTypeEnums.CHANGECROSS.getCode().equals(stopType) &&
				!StopTypeEnums.CHANGEWITHIN.getCode().equals(stopType) && !StopTypeEnums.CHANGEDISTRICTWITHIN.getCode().equals(stopType) &&
				!StopTypeEnums.NORMAL.getCode().equals(stopType)) {
			throw new HealthException("stopType参数非法");
		}
		//查询是否存在相同类型的信息变更线索
		CompanyProposedChangeClueLastParam clueLastParam = new CompanyProposedChangeClueLastParam();
		clueLastParam.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
		clueLastParam.setCid(param.getCid());
		// Close and normal clues form one family and the three relocation types form another; only
		// clues of the request's own family can conflict with it.
		if (StopTypeEnums.CLOSE.getCode().equals(stopType) || StopTypeEnums.NORMAL.getCode().equals(stopType)) {
			clueLastParam.setStopTypeList(Arrays.asList(StopTypeEnums.CLOSE.getCode(), StopTypeEnums.NORMAL.getCode()));
		} else {
			clueLastParam.setStopTypeList(Arrays.asList(StopTypeEnums.CHANGECROSS.getCode(), StopTypeEnums.CHANGEWITHIN.getCode(), StopTypeEnums.CHANGEDISTRICTWITHIN.getCode()));
		}
		List<CompanyProposedChange> clueList = companyProposedChangeProviderService.getClueList(clueLastParam);
		// Only clues pending confirmation or in process count as open; clues in other states do
		// not block a new one.
		clueList = clueList.stream().filter(i -> StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(i.getStatus()) || StopStatusEnums.PROCESS.getCode().equals(i.getStatus())).collect(Collectors.toList());
		if (CollUtil.isNotEmpty(clueList)) {
			// Clues are indexed by source id, and a later clue replaces an earlier one with the
			// same id, so a patrol's own open clue is found by its source id.
			Map<String, CompanyProposedChange> clueMap = clueList.stream().collect(Collectors.toMap(CompanyProposedChange::getSourceId, companyProposedChange -> companyProposedChange, (v1, v2) -> v2));
			entity = clueMap.get(sourceId);
			if (Objects.nonNull(entity)) {
				if (Objects.equals(entity.getSourceId(), sourceId)) {
					// Resubmitting from the same source updates that clue in place while it is
					// pending confirmation. Once the clue is in process, the request is rejected.
					if (!StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(entity.getStatus())) {
						throw new ServiceException(ResponseStateEnum.fail.getValue(), String.format("该企业已存在相同类型的信息变更线索，线索状态是 %s", StopStatusEnums.getName(entity.getStatus())));
					} else {
						entity.setStopType(stopType);
						entity.setStopAreaId(stopAreaId);
						entity.setReasonType(reasonType);
						entity.setFileIds(fileIds);
						entity.setRepeatCid(repeatCid);
						entity.setConfirmTime(null);
						entity.setContactName(contactName);
						entity.setContactTel(contactTel);
						entity.setUpdateBy(userId);
						entity.setUpdateDate(now);
						entity.setHistoricalData(historicalData);
					}
				} else {
					if (StopTypeEnums.CLOSE.getCode().equals(stopType) || StopTypeEnums.NORMAL.getCode().equals(stopType)) {
						if (!StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(entity.getStatus())) {
							throw new ServiceException(ResponseStateEnum.fail.getValue(), String.format("该企业已存在相同类型的信息变更线索，线索状态是 %s，无法新增", StopStatusEnums.getName(entity.getStatus())));
						} else {
							entity = new CompanyProposedChange();
							entity.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
							entity.setSourceId(sourceId);
							entity.setCid(cid);
							entity.setStopType(stopType);
							entity.setStopAreaId(stopAreaId);
							entity.setReasonType(reasonType);
							entity.setFileIds(fileIds);
							entity.setRepeatCid(repeatCid);
							entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
							entity.setConfirmTime(null);
							entity.setContactName(contactName);
							entity.setContactTel(contactTel);
							entity.setCreateBy(userId);
							entity.setCreateDate(now);
							entity.setUpdateBy(userId);
							entity.setUpdateDate(now);
							entity.setIsValid(Boolean.TRUE);
							entity.setHistoricalData(historicalData);
						}
					} else {
						if (stopAreaId.equals(entity.getStopAreaId())) {
							throw new ServiceException(ResponseStateEnum.fail.getValue(), String.format("该企业已存在相同类型的信息变更线索，线索状态是 %s，变更地址相同，无法新增", StopStatusEnums.getName(entity.getStatus())));
						} else {
							entity = new CompanyProposedChange();
							entity.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
							entity.setSourceId(sourceId);
							entity.setCid(cid);
							entity.setStopType(stopType);
							entity.setStopAreaId(stopAreaId);
							entity.setReasonType(reasonType);
							entity.setFileIds(fileIds);
							entity.setRepeatCid(repeatCid);
							entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
							entity.setConfirmTime(null);
							entity.setContactName(contactName);
							entity.setContactTel(contactTel);
							entity.setCreateBy(userId);
							entity.setCreateDate(now);
							entity.setUpdateBy(userId);
							entity.setUpdateDate(now);
							entity.setIsValid(Boolean.TRUE);
							entity.setHistoricalData(historicalData);
						}
					}
				}
			} else {
				// With no clue from this source, a close or normal request is rejected when an
				// open clue of the exact same stop type exists. So a pending close blocks another
				// close but not a normal.
				if (StopTypeEnums.CLOSE.getCode().equals(stopType) || StopTypeEnums.NORMAL.getCode().equals(stopType)) {
					for (CompanyProposedChange companyProposedChange : clueList) {
						if (stopType.equals(companyProposedChange.getStopType())) {
							throw new ServiceException(ResponseStateEnum.fail.getValue(), "该企业已存在相同类型的信息变更线索，无法新增");
						}
					}

					entity = new CompanyProposedChange();
					entity.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
					entity.setSourceId(sourceId);
					entity.setCid(cid);
					entity.setStopType(stopType);
					entity.setStopAreaId(stopAreaId);
					entity.setReasonType(reasonType);
					entity.setFileIds(fileIds);
					entity.setRepeatCid(repeatCid);
					entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
					entity.setConfirmTime(null);
					entity.setContactName(contactName);
					entity.setContactTel(contactTel);
					entity.setCreateBy(userId);
					entity.setCreateDate(now);
					entity.setUpdateBy(userId);
					entity.setUpdateDate(now);
					entity.setIsValid(Boolean.TRUE);
					entity.setHistoricalData(historicalData);
				} else {
					// A relocation request is rejected only when an open relocation clue already
					// targets the same area; a different target area gets its own clue.
					for (CompanyProposedChange companyProposedChange : clueList) {
						Integer existingStopType = companyProposedChange.getStopType();
						if ((StopTypeEnums.CHANGECROSS.getCode().equals(existingStopType) || StopTypeEnums.CHANGEWITHIN.getCode().equals(existingStopType) ||
								StopTypeEnums.CHANGEDISTRICTWITHIN.getCode().equals(existingStopType)) && stopAreaId.equals(companyProposedChange.getStopAreaId())) {
							throw new ServiceException(ResponseStateEnum.fail.getValue(), "该企业已存在相同类型的信息变更线索，变更地址相同，无法新增");
						}
					}

					entity = new CompanyProposedChange();
					entity.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
					entity.setSourceId(sourceId);
					entity.setCid(cid);
					entity.setStopType(stopType);
					entity.setStopAreaId(stopAreaId);
					entity.setReasonType(reasonType);
					entity.setFileIds(fileIds);
					entity.setRepeatCid(repeatCid);
					entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
					entity.setConfirmTime(null);
					entity.setContactName(contactName);
					entity.setContactTel(contactTel);
					entity.setCreateBy(userId);
					entity.setCreateDate(now);
					entity.setUpdateBy(userId);
					entity.setUpdateDate(now);
					entity.setIsValid(Boolean.TRUE);
					entity.setHistoricalData(historicalData);
				}
			}
		} else {
			// With no open clue of this family, a new pending clue is built.
			entity = new CompanyProposedChange();
			entity.setStopDataSource(StopDataSourceEnums.XZXG.getCode());
			entity.setSourceId(sourceId);
			entity.setCid(cid);
			entity.setStopType(stopType);
			entity.setStopAreaId(stopAreaId);
			entity.setReasonType(reasonType);
			entity.setFileIds(fileIds);
			entity.setRepeatCid(repeatCid);
			entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
			entity.setConfirmTime(null);
			entity.setContactName(contactName);
			entity.setContactTel(contactTel);
			entity.setCreateBy(userId);
			entity.setCreateDate(now);
			entity.setUpdateBy(userId);
			entity.setUpdateDate(now);
			entity.setIsValid(Boolean.TRUE);
			entity.setHistoricalData(historicalData);
		}

		//变更区域信息
		SysAreaV3OneVo stopArea = null;
		// A close request needs a reason type from ONE to FOUR, a non-blank repeat company list
		// when the reason is TWO, and one to three comma-separated evidence file ids. For example,
		// "a,b,c,d" splits into 4 ids and is rejected.
		if (StopTypeEnums.CLOSE.getCode().equals(stopType)) {
			if (Objects.isNull(reasonType)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，原因类型不能为空");
			}
			//企业原因类型参数限制
			if (!StopTypeForReasonEnums.ONE.getCode().equals(reasonType) &&
					!StopTypeForReasonEnums.TWO.getCode().equals(reasonType) &&
					!StopTypeForReasonEnums.THREE.getCode().equals(reasonType) &&
					!StopTypeForReasonEnums.FOUR.getCode().equals(reasonType)) {
				throw new HealthException("reasonType参数非法");
			}
			if (StopTypeForReasonEnums.TWO.getCode().equals(reasonType)) {
				if (StrUtil.isBlank(repeatCid)) {
					throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，重复企业cid不能为空");
				}
				List<String> repeatCidList = StrUtil.split(repeatCid, ",");
				if (CollUtil.isEmpty(repeatCidList)) {
					throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，重复企业cid不能为空");
				}
			}
			if (StrUtil.isBlank(fileIds)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空");
			}
			//佐证材料数量限制
			if (StrUtil.isNotBlank(fileIds)) {
				List<String> fileIdList = StrUtil.split(fileIds, ",");
				if (CollUtil.isEmpty(fileIdList)) {
					throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空");
				}
				if (fileIdList.size() > 3) {
					throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份");
				}
			}
			// If the company is already closed, the clue is confirmed at once with the current
			// time instead of waiting for confirmation.
			if (CompanyBusinessState.CLOSE.getCode() == companyInfo.getBusinessState().intValue()) {
				entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
				entity.setConfirmTime(LocalDateTime.now());
			}
		} else if (StopTypeEnums.CHANGECROSS.getCode().equals(stopType)) {
			if (Objects.isNull(stopAreaId)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空");
			}
			if (StrUtil.isBlank(fileIds)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空");
			}
			//佐证材料数量限制
			if (StrUtil.isNotBlank(fileIds)) {
				List<String> fileIdList = StrUtil.split(fileIds, ",");
				if (CollUtil.isEmpty(fileIdList)) {
					throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空");
				}
				if (fileIdList.size() > 3) {
					throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份");
				}
			}
			//判断线索变更区域是否存在
			stopArea = areaProvideService.getAreaByIdV3(stopAreaId);
			if (Objects.isNull(stopArea)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在");
			}
			//判断线索变更区域是否满足范围
			if (stopAreaId != 0 && stopArea.getLevel() < 3) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到区县级别");
			}
			//判断跨城的范围
			SysAreaV3OneVo area = areaProvideService.getAreaByIdV3(companyInfo.getAreaId());
			if (stopAreaId != 0 && Objects.equals(stopArea.getCityId(), area.getCityId())) {
				throw new ServiceException("变更类型为" + StopTypeEnums.CHANGECROSS.getName() + "时，变更区域不能是原址的本市范围内");
			}
		} else if (StopTypeEnums.CHANGEWITHIN.getCode().equals(stopType)) {
			if (Objects.isNull(stopAreaId)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空");
			}
			//佐证材料数量限制
			if (StrUtil.isNotBlank(fileIds)) {
				List<String> fileIdList = StrUtil.split(fileIds, ",");
				if (CollUtil.isNotEmpty(fileIdList) && fileIdList.size() > 3) {
					throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份");
				}
			}
			//判断线索变更区域是否存在
			stopArea = areaProvideService.getAreaByIdV3(stopAreaId);
			if (Objects.isNull(stopArea)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在");
			}
			//判断线索变更区域是否满足范围
			if (stopArea.getLevel() < 3) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到区县级别");
			}
			//判断跨区的范围
			SysAreaV3OneVo area = areaProvideService.getAreaByIdV3(companyInfo.getAreaId());
			if (stopAreaId != 0 && !Objects.equals(stopArea.getCityId(), area.getCityId())) {
				throw new ServiceException("变更类型为" + StopTypeEnums.CHANGEWITHIN.getName() + "时，变更区域必须是原址的本市范围内");
			}
		} else if (StopTypeEnums.CHANGEDISTRICTWITHIN.getCode().equals(stopType)) {
			if (Objects.isNull(stopAreaId)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空");
			}
			//佐证材料数量限制
			if (StrUtil.isNotBlank(fileIds)) {
				List<String> fileIdList = StrUtil.split(fileIds, ",");
				if (CollUtil.isNotEmpty(fileIdList) && fileIdList.size() > 3) {
					throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份");
				}
			}
			//判断线索变更区域是否存在
			stopArea = areaProvideService.getAreaByIdV3(stopAreaId);
			if (Objects.isNull(stopArea)) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在");
			}
			//判断线索变更区域是否满足范围
			if (stopArea.getLevel() < 4) {
				throw new ServiceException("变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到街道级别");
			}
		}

		// Validation finishes before this block, so a rejected request saves nothing. The before
		// state is recorded, and the target business state is set only for close and normal clues.
		try {
			entity.setBeforeAreaId(companyInfo.getAreaId());
			entity.setBeforeBusinessState(companyInfo.getBusinessState());
			if (StopTypeEnums.CLOSE.getCode().equals(stopType)) {
				entity.setStopBusinessState(CompanyBusinessState.CLOSE.getCode());
			} else if (StopTypeEnums.NORMAL.getCode().equals(stopType)) {
				entity.setStopBusinessState(CompanyBusinessState.NORMAL.getCode());
			}
			companyProposedChangeProviderService.saveOrUpdate(entity);
		} catch (Exception e) {
			log.error("乡镇协管-上报用人单位信息变更情况失败：", e);
			throw new ServiceException("上报用人单位信息变更情况失败");
		}
		return Boolean.TRUE;
	}

	/**
	 * Sets the item's default answers from the company's current risk types. For each of eight
	 * known risk codes, a status equal to 有风险 or containing 未化解 marks the matching check as not
	 * done (ifExists 0) and flagged (flag 1). Any other status marks it done and unflagged.
	 * Unknown codes and an empty risk list leave the item untouched.
	 */
	protected void handleDefaultItemValue( TmPatrolItem item , Long cid ) {
		List<RiskTypeVo> riskTypeList = reformManage.getRiskTypeList(cid);
		if (CollectionUtils.isNotEmpty(riskTypeList)) {
			for (RiskTypeVo risk : riskTypeList) {
				String riskCode = risk.getRiskTypeCode();
				String riskStatus = risk.getRiskTypeStatus();
				switch (riskCode) {
					case "declare_riskType":
						// Status checks are on exact text: 有风险 must match the whole status, while
						// 未化解 may appear anywhere in it, so a status like 部分未化解 also counts as
						// failed.
						if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
							item.setIfExistsDeclare(0);
							item.setDeclareFlag(1);
						} else {
							item.setIfExistsDeclare(1);
							item.setDeclareFlag(0);
						}
						break;
					case "detection_riskType":
						if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
							item.setIfExistsCheck(0);
							item.setCheckFlag(1);
						} else {
							item.setIfExistsCheck(1);
							item.setCheckFlag(0);
						}
						break;
					case "physicalExamination_riskType":
						if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
							item.setIfExistsHealth(0);
							item.setHealthFlag(1);
						} else {
							item.setIfExistsHealth(1);
							item.setHealthFlag(0);
						}
						break;
					case "training_riskType":
						if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
							item.setIfExistsTrain(0);
							item.setTrainFlag(1);
						} else {
							item.setIfExistsTrain(1);
							item.setTrainFlag(0);
						}
						break;
					case "threeTime_riskType":
						if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
							item.setIfExistsThree(0);
							item.setThreeFlag(1);
						} else {
							item.setIfExistsThree(1);
							item.setThreeFlag(0);
						}
						break;
					case "protective_riskType":
						if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
							item.setIfExistsPpe(0);
							item.setPpeFlag(1);
						} else {
							item.setIfExistsPpe(1);
							item.setPpeFlag(0);
						}
						break;
					case "warningMark_riskType":
						if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
							item.setIfExistsWarning(0);
							item.setWarningFlag(1);
						} else {
							item.setIfExistsWarning(1);
							item.setWarningFlag(0);
						}
						break;
					case "healthArchive_riskType":
						if (riskStatus.equals("有风险") || riskStatus.contains("未化解")) {
							item.setIfExistsHseFile(0);
							item.setHseFlag(1);
						} else {
							item.setIfExistsHseFile(1);
							item.setHseFlag(0);
						}
						break;
				}
			}
		}
	}

	/**
	 * Turns each check answered 0 (not done) into a suggested reform entry titled <patrol
	 * name>-<year>年度-<finding>. Each entry carries fixed guidance text, the current time, the
	 * constant 1 and the matching generation source. A null item gives an empty list.
	 */
	private List<ReformListVo> transformItem( TmPatrolItem item ) {
		if( null == item ){
			return new ArrayList<>();
		}
		TmPatrolInfo info = patrolInfoService.getById(item.getPatrolId());
		String patrolName = info.getPatrolName();
		Integer year = info.getYear();
		//作实际转化
		List<ReformListVo> list = new ArrayList<>();
		// Example: patrol 第2次-A帮扶 of year Y with ifExistsDeclare 0 yields the title
		// 第2次-A帮扶-Y年度-未开展职业病危害项目申报.
		if (item.getIfExistsDeclare() == 0) {
			list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业病危害项目申报" , "登录“浙江政务服务网”（https://www.zjzwfw.gov.cn/），搜索“职业病危害项目申报”后，完成相应工作。" ,
					new Date() , 1,ReformGenerationSourceEnum.DECLARE.getValue()));
		}
		if (item.getIfExistsHealth() == 0) {
			list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业健康检查" , "委托职业健康体检机构开展职业健康检查，并及时将检查结果及职业健康检查机构的建议以书面形式如实告知劳动者。" ,
					new Date() , 1,ReformGenerationSourceEnum.TJ.getValue()));
		}
		if (item.getIfExistsCheck() == 0) {
			list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展职业病危害因素定期检测或评价" , "委托有资质的职业卫生技术服务机构开展职业病危害因素定期检测或评价。" ,
					new Date() , 1,ReformGenerationSourceEnum.DETECTION.getValue()));
		}
		if (item.getIfExistsTrain() == 0) {
			list.add(new ReformListVo(patrolName + "-" + year
					+ "年度-主要负责人与管理人员均未接受职业卫生培训" ,
					"企业主要负责人和职业卫生管理人员使用“浙里办”APP或“浙江政务服务网”（在浏览器输入网址https://www.zjzwfw.gov.cn），使用个人账号登录（也可通过“支付宝”/“微信”搜索“浙里办”小程序并使用个人账号登录），搜索“卫企在线”，选择“在线培训”报名职业卫生培训并取证。\n也可通过其他疾控主管部门认可方式获得的培训证书，但需要前往“浙里卫企-用人单位端”（https://ohonline.wsjkw.zj.gov.cn/login）上传培训证书。" ,
					new Date() , 1,ReformGenerationSourceEnum.TRAIN.getValue()));
		}

		// These last four checks accept a null answer and then add no entry for it.
		if (item.getIfExistsPpe() != null && item.getIfExistsPpe() == 0) {
			list.add(new ReformListVo(patrolName + "-" + year + "年度-未配备个人防护用品" , "为劳动者提供符合国家标准或者行业标准的劳动防护用品。" ,
					new Date() , 1,ReformGenerationSourceEnum.PROTECTION.getValue()));
		}

		if (item.getIfExistsThree() != null && item.getIfExistsThree() == 0) {
			list.add(new ReformListVo(patrolName + "-" + year + "年度-未开展建设项目”三同时“" , "依据《建设项目职业病防护设施“三同时”监督管理办法》（原国家安全生产监督管理总局令第90号）的要求开展建设项目“三同时”。" ,
					new Date() , 1,ReformGenerationSourceEnum.THREE_TIME.getValue()));
		}

		if (item.getIfExistsWarning() != null && item.getIfExistsWarning() == 0) {
			list.add(new ReformListVo(patrolName + "-" + year + "年度-未设置警示标识" , "根据《工作场所职业病危害警示标识》（GBZ158）和《用人单位职业病危害告知与警示标识管理规范》（安监总厅安健[2014]111号）等标准规范要求设置警示标识。" ,
					new Date() , 1,ReformGenerationSourceEnum.WARNING_SIGNS.getValue()));
		}

		if (item.getIfExistsHseFile() != null && item.getIfExistsHseFile() == 0) {
			list.add(new ReformListVo(patrolName + "-" + year + "年度-未建立职业卫生管理档案" , "可参考“职业健康在线”（https://ohonline.wsjkw.zj.gov.cn/login）-用人单位端-档案管理模块功能，建立职业卫生管理档案。" ,
					new Date() , 1,ReformGenerationSourceEnum.ARCHIVES.getValue()));
		}

		return list;
	}


}
