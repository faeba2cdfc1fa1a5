package cn.belrilia.township.manage.service.manage;

import cn.belrilia.framework.mybatisPlus.service.IService;
import cn.belrilia.township.manage.entity.manage.TownshipWorkFile;
import cn.belrilia.township.manage.model.param.WorkFileHistoryPageParam;
import cn.belrilia.township.manage.model.vo.admin.WorkFileHistoryStorageProgressVo;
import cn.belrilia.township.manage.model.vo.admin.WorkFileHistoryVo;

import java.util.List;

/**
 * <p>
 * 工作档案 服务类
 * </p>
 *
 */
public interface ITownshipWorkFileService extends IService<TownshipWorkFile> {
    // 补默认值
    public void addWorkFile20240301();
    // 省
    void addWorkFileForProvince20240301();
    // 市
    void addWorkFileForCity20240301();
    // 直辖市及计划单列市
    void addWorkFileForAllCity20240301();
    // 直辖市
    void addWorkFileForDirectCity20240301();
    // 区县级
    void addWorkFileForArea20240301();
    // 乡镇
    void addWorkFileForStreet20240301();

    /**
     * 查询总数
     */
    WorkFileHistoryVo getTotal(WorkFileHistoryPageParam p);

    /**
     * 查询结果
     */
    List<WorkFileHistoryVo> getList(WorkFileHistoryPageParam p);

    /**
     * 查询进度
     */
    WorkFileHistoryStorageProgressVo getProgress();

    /**
     * 删除进度
     */
    void delProgress();
}
