/*
 * Declares the operations used to bring patrol records in from outside sources. They check whether
 * an app id may act for a cid, where getCid finds the cid from a company name and credit code, and
 * look up an app's secret and the area ids tied to it. They also create patrols and reform items,
 * keep reference data for patrol items per cid, and fetch a token and patrol lists from the Bx
 * source before storing them.
 */
package cn.belrilia.township.syn.service;

import cn.belrilia.township.manage.entity.manage.TmPatrolInfo;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.model.vo.api.patrol.XzxgSecretVo;
import cn.belrilia.township.syn.dto.BxPatrolInfoDto;
import cn.belrilia.township.syn.model.param.PatrolAddParam;
import cn.belrilia.township.syn.model.param.PatrolParam;
import cn.belrilia.township.syn.model.param.ReformItemBasicAddParam;
import cn.belrilia.township.syn.param.BxSearchPatrolParam;
import cn.belrilia.township.syn.param.DyPatrolAddParam;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.text.ParseException;
import java.util.List;
import java.util.Set;

public interface ISynPatrolService {

	boolean checkPermission(String appId, Long cid);
	Long getCid(String companyName, String unifiedCreditCode);
	XzxgSecretVo getSecretByAppId(String appId);
	Set<Long> getSecretAreaId(Long secretId);

	Long addPatrol(PatrolAddParam param);

	Long addReformItemBasic(ReformItemBasicAddParam param);

	void initPatrol(TmPatrolInfo patrol, PatrolParam param);

	void updateReferenceData(TmPatrolItem item);

	TmPatrolItem getItemReferenceData(Long cid);

	Long addPatrolForDy(DyPatrolAddParam param);

	/**
	 * 保存标玺巡查数据
	 * @throws ParseException
	 */
	void addPatrolFromBx(List<BxPatrolInfoDto> dto) throws ParseException, JsonProcessingException;

	/**
	 * The scheduled job sets this token on the search parameter before calling
	 * getBxPatrolInfoList, and stops the run if it is blank.
	 */
	String getBxToken();

	List<BxPatrolInfoDto> getBxPatrolInfoList(BxSearchPatrolParam param);

	/**
	 * 重新存储标玺数据
	 * @param idList
	 */
	void reStorageBxData(List<Long> idList) throws JsonProcessingException, ParseException;
}
