package cn.belrilia.township.manage.dao.manager;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolItemRisk;

/**
 * @Entity cn.belrilia.township.manage.entity.manage.TmPatrolItemRisk
 */
public interface TmPatrolItemRiskMapper extends BaseMapper<TmPatrolItemRisk> {

}
