package cn.belrilia.modules.health.supervise.service.company.grade;

import cn.belrilia.modules.health.supervise.model.grade.GradeV3CollectAreaModel;
import cn.belrilia.modules.platform.model.AreaModel;

import lombok.RequiredArgsConstructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's company grade (V3) service: the self-check commit rate of the
 * companies in an area, i.e. the share of the grade cases of a year (the current one when null)
 * whose company committed its self-check, over company_grade_case of schema.sql (which the
 * service's own collectGradeCaseSelfInfo reads too). onlyThisLevel true keeps the own-level
 * companies (belong_type 2), false the others, null all.
 */
@DubboService
@RequiredArgsConstructor
public class CompanyGradeV3ServiceStandIn implements ICompanyGradeV3Service {

    private static final String RATE = "SELECT s.id area_id,"
            + " CONCAT(ROUND(100 * SUM(g.self_commit = 1) / COUNT(*), 2), '%') value FROM sys_area s"
            + " JOIN sys_area ca ON s.id IN (ca.province_id, ca.city_id, ca.area_id, ca.street_id)"
            + " JOIN tm_company c ON c.area_id = ca.id AND c.is_valid = 1"
            + " JOIN company_grade_case g ON g.cid = c.id AND g.is_valid = 1 AND g.grade_year = IFNULL(?, YEAR(CURDATE()))"
            + " WHERE (? IS NULL OR (c.belong_type = 2) = ?) AND (? IS NULL OR c.is_fcyth = ?) AND ";

    private final JdbcTemplate jdbcTemplate;

    private List<GradeV3CollectAreaModel> rates(String where, Integer year, Boolean onlyThisLevel, Integer isFcyth, List<Object> args) {
        List<Object> all = new ArrayList<>(Arrays.asList(year, onlyThisLevel, onlyThisLevel, isFcyth, isFcyth));
        all.addAll(args);
        return jdbcTemplate.query(RATE + where + " GROUP BY s.id ORDER BY s.id",
                new BeanPropertyRowMapper<>(GradeV3CollectAreaModel.class), all.toArray());
    }

    @Override
    public String collectGradeCaseSelfInfoByAreaId(Long areaId, Integer year, Boolean onlyThisLevel, Byte systemDeploymentSource,
                                                   Integer isFcyth) {
        List<GradeV3CollectAreaModel> list = rates("s.id = ?", year, onlyThisLevel, isFcyth, Arrays.asList(areaId));
        return list.isEmpty() ? "-" : list.get(0).getValue();
    }

    @Override
    public Map<Long, String> collectGradeCaseSelfInfoByParentId(Long parentId, Integer year, Boolean onlyThisLevel,
                                                                Byte systemDeploymentSource, Integer isFcyth) {
        Map<Long, String> map = new LinkedHashMap<>();
        rates("s.parent_id = ?", year, onlyThisLevel, isFcyth, Arrays.asList(parentId)).forEach(m -> map.put(m.getAreaId(), m.getValue()));
        return map;
    }

    /** The streets of areaIdList (every street of the area when it is null). */
    @Override
    public List<GradeV3CollectAreaModel> collectStreetGradeCaseSelfInfo(Long areaId, Integer year, Boolean onlyThisLevel,
                                                                        List<Long> areaIdList, Byte systemDeploymentSource,
                                                                        Integer isFcyth) {
        List<Object> args = new ArrayList<>(Arrays.asList(areaId));
        String where = "s.level = 4 AND ? IN (s.province_id, s.city_id, s.area_id, s.id)";
        if (areaIdList != null) {
            where += " AND s.id IN (" + String.join(",", Collections.nCopies(areaIdList.size(), "?")) + (areaIdList.isEmpty() ? "NULL)" : ")");
            args.addAll(areaIdList);
        }
        return rates(where, year, onlyThisLevel, isFcyth, args);
    }

    @Override
    public String collectGradeCaseSelfInfoByAreaIdBackup(AreaModel area, Integer year, Boolean onlyThisLevel) {
        return collectGradeCaseSelfInfoByAreaId(area.getId(), year, onlyThisLevel, null, null);
    }

    @Override
    public Map<Long, String> collectGradeCaseSelfInfoByParentIdBackup(AreaModel area, Integer year, Boolean onlyThisLevel) {
        return collectGradeCaseSelfInfoByParentId(area.getId(), year, onlyThisLevel, null, null);
    }

    @Override
    public List<GradeV3CollectAreaModel> collectStreetGradeCaseSelfInfoBackup(AreaModel area, Integer year, Boolean onlyThisLevel,
                                                                              List<Long> areaIdList) {
        return collectStreetGradeCaseSelfInfo(area.getId(), year, onlyThisLevel, areaIdList, null, null);
    }
}
