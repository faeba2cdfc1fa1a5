/*
 * Looks up patrol point records through the inherited MyBatis-Plus service; its one query method
 * builds a lambda wrapper and hands it to getOne.
 */
package cn.belrilia.township.manage.service.manage.impl;

import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.township.manage.dao.manager.TmPatrolItemMapper;
import cn.belrilia.township.manage.entity.manage.TmPatrolItem;
import cn.belrilia.township.manage.service.manage.ITmPatrolItemService;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 巡查点表 服务实现类
 * </p>
 */
@Service
@Transactional(readOnly = true)
public class TmPatrolItemServiceImpl extends ServiceImpl<TmPatrolItemMapper, TmPatrolItem> implements ITmPatrolItemService {

  @Override
  public TmPatrolItem getItemByPatrolId(Long patrolId) {
    // A null id returns null before any query is built.
    if (patrolId == null) {
      return null;
    }
    // Rows for the patrol are sorted newest createDate first and "limit 1" is appended to the SQL,
    // so getOne sees at most one row, the latest one.
    final Wrapper<TmPatrolItem> itemQueryWrapper = Wrappers.lambdaQuery(TmPatrolItem.class)
      .eq(TmPatrolItem::getPatrolId, patrolId)
      .orderByDesc(TmPatrolItem::getCreateDate)
      .last("limit 1");
    return getOne(itemQueryWrapper);
  }

}
