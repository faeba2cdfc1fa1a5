/*
 * Declares statistics queries over the TmPatrolInfo2024 entity, on top of IService's generic data
 * access. Most methods take an AdminPatrolStatisticsBackup20241231Param and return a single
 * AdminPatrolStatisticsBackup20241231Vo, a list of them, or a paged JqGridData of them. The
 * exceptions are getAreaById, getStreetsPatrolCoverData, and the last three methods.
 * getStreetsPatrolCoverData takes the non-backup AdminPatrolStatisticsParam and returns
 * AdminPatrolStatisticsVo rows, unlike its sibling getPatrolCoverData.
 */
package cn.belrilia.township.manage.service.manage;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.framework.mybatisPlus.service.IService;
import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaModel;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo2024;
import cn.belrilia.township.manage.model.ReformRateStatisticVo;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsBackup20241231Param;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.RiskSolveRateSearchParam;
import cn.belrilia.township.manage.model.param.SelfCommitRateSearchParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsBackup20241231Vo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.SelfCommitRateAreaModel;

import java.util.List;
import java.util.Map;

/**
 * <p>
 *  2024备份 服务类
 * </p>
 *
 */
public interface ITmPatrolInfoBackup2024Service extends IService<TmPatrolInfo2024> {
    /**
     * 查询必要信息
     * @param param 传入参数
     * @return 集合
     */
    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalBySingleThread(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * Gives one rate as a String for the whole query, not as a number.
     */
    public String getSelfInspectionRate(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * Map form of getSelfInspectionRate: one String value per Long key instead of a single figure.
     */
    public Map<Long,String> getSelfInspectionRateMap(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * Same parameter as the rate methods, but each Long key maps to a GradeV3CollectAreaModel
     * rather than a String.
     */
    public Map<Long,GradeV3CollectAreaModel> getStreetGradeCaseSelfInfo(AdminPatrolStatisticsBackup20241231Param param);

    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalWithCompany(AdminPatrolStatisticsBackup20241231Param param);

    public AdminPatrolStatisticsBackup20241231Vo getHasStaffingStreetTotalNum(AdminPatrolStatisticsBackup20241231Param param);

    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalWithRisk(AdminPatrolStatisticsBackup20241231Param param);

    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalWithRectificationRate(AdminPatrolStatisticsBackup20241231Param param);

    public List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * The ListWith methods return plain lists, while the StatisticsList methods below wrap the
     * same vo type in a paged JqGridData.
     */
    public List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithArea(AdminPatrolStatisticsBackup20241231Param param);

    public List<AdminPatrolStatisticsBackup20241231Vo> getStreetPatrolStatisticsListWithArea(AdminPatrolStatisticsBackup20241231Param param);

    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param);

    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getSubAreaPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param);

    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsList(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * ExNull variant of getStreetAreaPatrolStatisticsList, with the same parameter and paged
     * return type.
     */
    public JqGridData<AdminPatrolStatisticsBackup20241231Vo> getStreetAreaPatrolStatisticsListExNull(AdminPatrolStatisticsBackup20241231Param param);

    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotal(AdminPatrolStatisticsBackup20241231Param param);

    public AdminPatrolStatisticsBackup20241231Vo getPatrolStatisticsTotalWithPatroledCompany(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * The only lookup here keyed by a bare area id rather than a parameter object; it returns the
     * platform AreaModel.
     */
    public AreaModel getAreaById(Long areaId);

    /**
     * 查询巡查数据结果(巡查每日大屏数据----巡查频率等)
     * @param param
     * @return
     */
    AdminPatrolStatisticsBackup20241231Vo getPatrolCoverData(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * 查询各街道下巡查数据结果(巡查每日大屏数据----巡查覆盖率等)
     * @param param
     * @return
     */
    List<AdminPatrolStatisticsVo> getStreetsPatrolCoverData(AdminPatrolStatisticsParam param);

    /**
     * Takes a SelfCommitRateSearchParam and returns a list, whereas getStreetGradeCaseSelfInfo
     * keys its results by Long.
     */
    List<SelfCommitRateAreaModel> collectGradeCaseSelfInfo(SelfCommitRateSearchParam searchParam);

    /**
     * Takes its filters as separate boxed arguments instead of a parameter object and returns a
     * single String.
     */
    String collectGradeCaseSelfInfoByAreaId(Long areaId, Integer year, Boolean onlyThisLevel, Byte systemDeploymentSource, Integer isFcyth);

    /**
     * Takes a RiskSolveRateSearchParam and returns a ReformRateStatisticVo; no other method here
     * uses either type.
     */
    ReformRateStatisticVo reformRateTotalData(RiskSolveRateSearchParam searchParam);


}
