/*
 * Service for TmPatrolItem entities, adding one lookup to the generic IService operations.
 */
package cn.belrilia.township.manage.service.manage;

import cn.belrilia.framework.mybatisPlus.service.IService;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;

/**
 * <p>
 * 主表，巡查记录题目内容 服务类
 * </p>
 *
 */
public interface ITmPatrolItemService extends IService<TmPatrolItem> {

    /**
     * Returns a single TmPatrolItem, not a list, for a patrol id.
     */
    TmPatrolItem getItemByPatrolId(Long patrolId);
}
