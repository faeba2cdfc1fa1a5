/*
 * Two XXL-JOB handlers sync patrol data from the Bx source. The first reads the job parameter as
 * JSON search criteria, gets a fresh token through ISynPatrolService and sets it on the criteria.
 * It then loads the patrol list and passes it to addPatrolFromBx. The second reads a JSON array of
 * ids and passes it to reStorageBxData.
 */
package cn.belrilia.township.syn.task;

import cn.belrilia.framework.core.utils.StringUtils;
import cn.belrilia.township.syn.dto.BxPatrolInfoDto;
import cn.belrilia.township.syn.param.BxSearchPatrolParam;
import cn.belrilia.township.syn.service.ISynPatrolService;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.text.ParseException;
import java.util.List;

import javax.smarthse.framework.exception.ServiceException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Configuration;

/**
 * 定时任务获取标玺巡查数据
 */
@Slf4j
@Configuration
@RequiredArgsConstructor
public class BxPatrolDataTask {

	private final ISynPatrolService synPatrolService;
	/**
	 * 同步巡检事项
	 * @throws ParseException
	 */
	@XxlJob("SynTask-obtainBxPatrolData")
	public void obtainBxPatrolData() throws ParseException, JsonProcessingException {

		String jsonParam = XxlJobHelper.getJobParam();
		BxSearchPatrolParam param = new BxSearchPatrolParam();
		ObjectMapper mapper = new ObjectMapper();
		log.info("SynTask-obtainBxPatrolData =====begin===== param：{}", jsonParam);
		try {
			// A missing or malformed parameter fails the run with ServiceException, so no search
			// runs with default criteria.
			param = mapper.readValue(jsonParam, BxSearchPatrolParam.class);
		} catch (Exception e) {
			XxlJobHelper.log("参数解析失败: " + e.getMessage());
			throw new ServiceException("xxljob参数解析失败");
		}

		//获取标玺最新的token
		String bxToken = synPatrolService.getBxToken();
		//填充参数
		if (!StringUtils.isBlank(bxToken)) {
			param.setToken(bxToken);
		}else{
			throw new ServiceException("获取标玺token失败");
		}
		List<BxPatrolInfoDto> bxPatrolList = synPatrolService.getBxPatrolInfoList(param);

		// The count and then the full list go to the job's own log, formatted through the {}
		// placeholders.
		XxlJobHelper.log("标玺巡查数据总数：{}",bxPatrolList.size());
		XxlJobHelper.log("打印获取到的标玺巡查数据:{} ",bxPatrolList.toString());
		synPatrolService.addPatrolFromBx(bxPatrolList);

		log.info("SynTask-obtainBxPatrolData =====end=====");
	}



	/**
	 * 重新存储标玺数据
	 * @throws ParseException
	 */
	@XxlJob("SynTask-reStorageBxData")
	public void reStorageBxData() throws JsonProcessingException, ParseException {

		String jsonParam = XxlJobHelper.getJobParam();
		List<Long> param = null;
		ObjectMapper mapper = new ObjectMapper();
		log.info("SynTask-reStorageBxData =====begin===== param：{}", jsonParam);
		try {
			// The parameter must be a JSON array such as [101, 102]. If parsing fails, only the
			// job log records the error and param stays null when it is passed on.
			param = mapper.readValue(jsonParam, new TypeReference<List<Long>>() { });
		} catch (Exception e) {
			XxlJobHelper.log("参数解析失败: " + e.getMessage());
		}
		synPatrolService.reStorageBxData(param);
		log.info("SynTask-reStorageBxData =====begin===== param：{}", jsonParam);
	}


}
