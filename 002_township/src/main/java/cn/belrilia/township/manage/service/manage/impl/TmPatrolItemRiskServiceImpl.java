package cn.belrilia.township.manage.service.manage.impl;

import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.township.manage.dao.manager.TmPatrolItemRiskMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolItemRisk;
import cn.belrilia.township.manage.service.manage.ITmPatrolItemRiskService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 巡查点风险项配置表 服务实现类
 * </p>
 */
@Service
@Transactional(readOnly = true)
public class TmPatrolItemRiskServiceImpl extends ServiceImpl<TmPatrolItemRiskMapper, TmPatrolItemRisk>
    implements ITmPatrolItemRiskService {

}
