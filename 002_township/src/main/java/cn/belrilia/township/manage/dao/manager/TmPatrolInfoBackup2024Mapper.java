/*
 * Declares MyBatis statistics queries over TmPatrolInfo2024. Ten list queries form five pairs, a
 * general one and a Street one, each taking AdminPatrolStatisticsBackup20241231Param and returning
 * AdminPatrolStatisticsBackup20241231Vo rows. Three @MapKey methods return staffing figures keyed
 * by areaId. The remaining methods collect GradeV3CollectAreaModel, SelfCommitRateAreaModel and
 * ReformRateStatisticVo results or look up an AreaModel.
 */
package cn.belrilia.township.manage.dao.manager;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaModel;
import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaParam;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.entity.manage.TmPatrolInfo2024;
import cn.belrilia.township.manage.model.ReformRateStatisticVo;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsBackup20241231Param;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.RiskSolveRateSearchParam;
import cn.belrilia.township.manage.model.param.SelfCommitRateSearchParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsBackup20241231Vo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.AreaStaffingStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.SelfCommitRateAreaModel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Param;

public interface TmPatrolInfoBackup2024Mapper extends BaseMapper<TmPatrolInfo2024> {

    List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithArea(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getStreetPatrolStatisticsListWithArea(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithRisk(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getStreetPatrolStatisticsListWithRisk(AdminPatrolStatisticsBackup20241231Param param);

    @MapKey("areaId")
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNum(@Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);

    /**
     * Same parameters and key as getHasStaffingStreetNum but bound to its own statement.
     */
    @MapKey("areaId")
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNumForDY(@Param("areaId") Long areaId, @Param("areaLevel") Integer areaLevel);

    @MapKey("areaId")
    Map<Long, AreaStaffingStatisticsVo> getHasStaffingStreetNumForStreetList(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithCompany(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getStreetPatrolStatisticsListWithCompany(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithPatroledCompany(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getStreetPatrolStatisticsListWithPatroledCompany(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsBackup20241231Param param);

    List<AdminPatrolStatisticsBackup20241231Vo> getStreetPatrolStatisticsListWithRectificationRate(AdminPatrolStatisticsBackup20241231Param param);

    /**
     * 统计自主检查分析信息
     * @param area
     * @param year
     * @param gradeYear
     * @param onlyThisLevel
     * @param systemDeploymentSource 版本
     * @param isFcyth 提交第三方是否已经去除疫苗和特种，1：是，0：否
     * @return
     */
    List<GradeV3CollectAreaModel> collectGradeCaseSelfInfoByAreaId(@Param("area") AreaModel area, @Param("dataYear") Integer year, @Param("gradeYear") Integer gradeYear, @Param("onlyThisLevel")  Boolean onlyThisLevel, @Param("systemDeploymentSource") Byte systemDeploymentSource, @Param("isFcyth") Integer isFcyth);

    /**
     * Takes its inputs as GradeV3CollectAreaParam properties instead of the six named parameters
     * of collectGradeCaseSelfInfoByAreaId, where the Java argument year is bound as dataYear.
     */
    List<GradeV3CollectAreaModel> collectGradeCaseSelfInfo(GradeV3CollectAreaParam param);

    /**
     * The flag is bound as onlyThislevel, with a lower-case l, unlike onlyThisLevel in the area-id
     * variant, and the statement's placeholders must use that exact spelling; order and streetList
     * are extra inputs.
     */
    List<GradeV3CollectAreaModel> collectStreetGradeCaseSelfInfo(@Param("area") AreaModel area, @Param("gradeYear") Integer gradeYear, @Param("order") String order, @Param("onlyThislevel") Boolean onlyThislevel, @Param("streetList") List<Long> streetList, @Param("systemDeploymentSource") Byte systemDeploymentSource, @Param("isFcyth") Integer isFcyth);

    /**
     * With a single unannotated Long argument, MyBatis lets the statement refer to it under any
     * placeholder name.
     */
    AreaModel getAreaById(Long areaId);

    List<SelfCommitRateAreaModel> collectGradeCaseSelfInfo1(SelfCommitRateSearchParam param);

    /**
     * This and the next method use the current AdminPatrolStatisticsParam and
     * AdminPatrolStatisticsVo types, with the same signatures as in TmPatrolInfoBackupMapper but
     * bound to this mapper's statements.
     */
    List<AdminPatrolStatisticsVo> getStreetsPatrolStatisticsListWithCompany(AdminPatrolStatisticsParam param);

    List<AdminPatrolStatisticsVo> getStreetsPatrolStatisticsListWithPatrolledCompany(AdminPatrolStatisticsParam param);

    List<ReformRateStatisticVo> reformRateStatisticListTotalData(RiskSolveRateSearchParam param);
}
