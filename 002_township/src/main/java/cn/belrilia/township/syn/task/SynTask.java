/*
 * One XXL-JOB handler rebuilds patrol-item reference data from Redis markers. For each matching
 * key it takes the cid from the key and builds fresh reference data. It gives that data the item
 * id stored in Redis, saves it and then deletes the key, so later runs skip that cid.
 */
package cn.belrilia.township.syn.task;

import cn.belrilia.framework.core.utils.StringUtils;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.framework.RedisKey;
import cn.belrilia.township.syn.service.ISynPatrolService;

import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;

@Slf4j
@Configuration
@RequiredArgsConstructor
public class SynTask {

	private final RedisTemplate<String, Object> redisTemplate;
	private final ISynPatrolService synPatrolService;

	@XxlJob("SynTask-initReferenceData")
	public void initReferenceData() {
		String key = XxlJobHelper.getJobParam();
		log.info("SynTask-initReferenceData begin key：{}", key);
		Set<String> keys;
		// A blank job parameter falls back to every syn:referenceData key. Any other value is used
		// as a KEYS pattern, so the keys it matches must also end in a numeric segment.
		if (StringUtils.isBlank(key)) {
			keys = redisTemplate.keys("syn:referenceData:*");
		} else {
			keys = redisTemplate.keys(key);
		}
		if (keys != null) {
			// For "syn:referenceData:42" the cid is 42, and a non-numeric last segment throws
			// NumberFormatException, which stops the loop.
			keys.forEach(redisKey -> {
				// redis key 的最后一段是 cid
				Long cid = Long.parseLong(redisKey.substring(redisKey.lastIndexOf(':') + 1));
				TmPatrolItem referenceData = synPatrolService.getItemReferenceData(cid);
				Long itemId = (Long) redisTemplate.opsForValue().get(RedisKey.synReferenceData(cid));
				referenceData.setId(itemId);
				synPatrolService.updateReferenceData(referenceData);
				redisTemplate.delete(RedisKey.synReferenceData(cid));
				log.info("SynTask-initReferenceData cid：{}, itemId:{}", redisKey, itemId);
			});
		}
		log.info("SynTask-initReferenceData end");

	}

}
