package cn.belrilia.township.manage.service.manage.impl;

import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.township.manage.dao.manager.TmPatrolCheckLogMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolCheckLog;
import cn.belrilia.township.manage.service.manage.ITmPatrolCheckLogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 巡查核对记录表 服务实现类
 * </p>
 */
@Service
@Transactional(readOnly = true)
public class TmPatrolCheckLogServiceImpl extends ServiceImpl<TmPatrolCheckLogMapper, TmPatrolCheckLog>
    implements ITmPatrolCheckLogService {

}
