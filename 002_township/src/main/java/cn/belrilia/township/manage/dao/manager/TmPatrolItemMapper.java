package cn.belrilia.township.manage.dao.manager;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;

/**
 * @Entity cn.belrilia.township.manage.entity.manage.TmPatrolItem
 */
public interface TmPatrolItemMapper extends BaseMapper<TmPatrolItem> {

}
