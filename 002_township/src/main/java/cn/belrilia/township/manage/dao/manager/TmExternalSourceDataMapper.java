/*
 * Extends BaseMapper for TmExternalSourceData with one query that maps an unannotated List of Long
 * ids to entities.
 */
package cn.belrilia.township.manage.dao.manager;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.township.manage.entity.manage.TmExternalSourceData;

import java.util.List;

public interface TmExternalSourceDataMapper extends BaseMapper<TmExternalSourceData> {

    List<TmExternalSourceData> listAllDataById(List<Long> ids);
}
