package cn.belrilia.township.manage.manage;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.modules.health.vo.litearchive.ZjArchiveCountView;
import cn.belrilia.modules.health.vo.work.reform.RiskTypeVo;
import cn.belrilia.township.manage.model.param.ReformParam;
import cn.belrilia.township.manage.model.param.SaveReformRecordParam;
import cn.belrilia.township.manage.model.vo.CompanyPortraitVo;
import cn.belrilia.township.manage.model.vo.ReformDetailVo;
import cn.belrilia.township.manage.model.vo.ReformRecordDetailVo;
import cn.belrilia.township.manage.model.vo.ReformStasticsVo;
import cn.belrilia.township.manage.model.vo.ReformVo;

import java.util.List;

/**
 * Hazard (reform) lists, details, records and statistics for companies, patrols and areas.
 */
public interface IReformManage {

    /**
     * 获取某次巡查中存在的隐患列表
     */
    List<ReformVo> getReformListByPatrolId(Long patrolId, Long areaId);

    /**
     * 获取某次巡查中存在的隐患列表
     */
    List<ReformVo> getReformListByPatrolId2(Long patrolId, Long areaId);

    /**
     * Hazard list for a company, without a patrol filter.
     */
    List<ReformVo> getReformListByCid2(Long cid);

    /**
     * 最近检查隐患信息
     *
     * @param patrolId
     * @return {@link List<ReformVo>}
     */
    List<ReformVo> getPastReformList(Long patrolId, Long areaId);

    /**
     * Earlier hazards of company cid, with patrolId as the reform item source id.
     */
    List<ReformVo> getPastReformListByCid(Long patrolId, Long cid);

    /**
     * 隐患列表
     */
    @Deprecated
    JqGridData<ReformVo> getReformListData(ReformParam param);

    /**
     * 隐患列表
     */
    JqGridData<ReformVo> getReformListDataV2(ReformParam param);

    /**
     * Hazard detail by hazard id. getReformV2 is the second version of the same lookup.
     */
    ReformDetailVo getReform(Long id);

    ReformDetailVo getReformV2(Long id);

    /**
     * One rectification record by its id. The list form returns all records for the id.
     */
    ReformRecordDetailVo getReformRecord(Long id);

    List<ReformRecordDetailVo> getReformRecordList(Long id);

    /**
     * 获取公司隐患统计信息 全年
     *
     * @param cid
     * @return {@link ReformStasticsVo}
     */
    ReformStasticsVo getReformStatisticsByCid(Long cid);

    /**
     * 获取隐患详情-企业信息统计
     *
     * @param patrolId
     * @return {@link ReformStasticsVo}
     */
    ReformStasticsVo getReformStatistics(Long patrolId);

    /**
     * 首页-隐患风险统计
     *
     * @param areaId
     * @return {@link ReformStasticsVo}
     */
    ReformStasticsVo getReformStatisticsByAreaId(Long areaId);

    /**
     * Area hazard statistics for the home page. Unlike getReformStatisticsByAreaId, this one also
     * fills the four-colour risk count.
     */
    ReformStasticsVo getHomeStatisticsByAreaId(Long areaId);

    void saveReformRecord(SaveReformRecordParam dto);

    CompanyPortraitVo getCompanyPortrait(Long cid);

    ZjArchiveCountView getCompanyArchive(Long cid);

    /**
     * Risk types for company cid.
     */
    List<RiskTypeVo> getRiskTypeList(Long cid);

    int getYear();
}
