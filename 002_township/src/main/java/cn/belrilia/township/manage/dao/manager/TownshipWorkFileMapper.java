/*
 * Adds queries on TownshipWorkFile to the generic BaseMapper: three area lists for an areaId, and
 * a total plus a list for one WorkFileHistoryPageParam.
 */
package cn.belrilia.township.manage.dao.manager;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.entity.manage.TownshipWorkFile;
import cn.belrilia.township.manage.model.param.WorkFileHistoryPageParam;
import cn.belrilia.township.manage.model.vo.admin.WorkFileHistoryVo;

import java.util.List;

/**
 * @Entity cn.belrilia.township.manage.entity.manage.TownshipWorkFile
 */
public interface TownshipWorkFileMapper extends BaseMapper<TownshipWorkFile> {
    /**
     * Each AreaModel comes from one row; with one unannotated Long, the statement may use any
     * placeholder name.
     */
    List<AreaModel> getWorkFileCityAreaList(Long areaId);
    List<AreaModel> getWorkFileAreaList(Long areaId);
    List<AreaModel> getWorkFileStreetList(Long areaId);

    /**
     * Expects at most one row, and is fed the same parameter object as getList.
     */
    WorkFileHistoryVo getTotal(WorkFileHistoryPageParam workFileHistoryPageParam);

    List<WorkFileHistoryVo> getList(WorkFileHistoryPageParam workFileHistoryPageParam);
}
