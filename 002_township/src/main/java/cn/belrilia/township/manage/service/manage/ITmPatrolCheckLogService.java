/*
 * Service for TmPatrolCheckLog entities, using only operations inherited from IService.
 */
package cn.belrilia.township.manage.service.manage;

import cn.belrilia.framework.mybatisPlus.service.IService;
import cn.belrilia.township.manage.entity.manage.TmPatrolCheckLog;

public interface ITmPatrolCheckLogService extends IService<TmPatrolCheckLog> {
}
