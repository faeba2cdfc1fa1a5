/*
 * Binds TmPatrolCheckLog to the project BaseMapper and declares no queries of its own.
 */
package cn.belrilia.township.manage.dao.manager;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolCheckLog;

public interface TmPatrolCheckLogMapper extends BaseMapper<TmPatrolCheckLog> {
}
