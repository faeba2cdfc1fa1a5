package cn.belrilia.modules.health.supervise.service.company.grade;

import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaModel;
import cn.belrilia.modules.platform.model.AreaModel;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's Dubbo company grade (V3) service: self-inspection rates by area.
 */
public interface ICompanyGradeV3Service {

    /** The rate of one area as text. */
    String collectGradeCaseSelfInfoByAreaId(Long areaId, Integer year, Boolean onlyThisLevel, Byte systemDeploymentSource,
                                            Integer isFcyth);

    /** The rate of each child area, by area id. */
    Map<Long, String> collectGradeCaseSelfInfoByParentId(Long parentId, Integer year, Boolean onlyThisLevel,
                                                         Byte systemDeploymentSource, Integer isFcyth);

    /** The rate of each street in areaIdList under areaId. */
    List<GradeV3CollectAreaModel> collectStreetGradeCaseSelfInfo(Long areaId, Integer year, Boolean onlyThisLevel,
                                                                 List<Long> areaIdList, Byte systemDeploymentSource,
                                                                 Integer isFcyth);

    String collectGradeCaseSelfInfoByAreaIdBackup(AreaModel area, Integer year, Boolean onlyThisLevel);

    Map<Long, String> collectGradeCaseSelfInfoByParentIdBackup(AreaModel area, Integer year, Boolean onlyThisLevel);

    List<GradeV3CollectAreaModel> collectStreetGradeCaseSelfInfoBackup(AreaModel area, Integer year, Boolean onlyThisLevel,
                                                                       List<Long> areaIdList);
}
