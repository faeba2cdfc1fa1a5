package cn.belrilia.township.manage.service.manage;

import cn.belrilia.framework.mybatisPlus.service.IService;
import cn.belrilia.township.manage.entity.manage.TmPatrolItemRisk;

/**
 * <p>
 * 问题列表--包含整改情况，类型 服务类
 * </p>
 *
 */
public interface ITmPatrolItemRiskService extends IService<TmPatrolItemRisk> {

}
