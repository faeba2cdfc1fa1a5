/*
 * Bundles the per-area patrol statistics results into one serializable object: several lists of
 * AdminPatrolStatisticsVo rows and maps keyed by Long ids. Lombok generates the accessors,
 * equality and toString.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class AreaPatrolStatisticsCollection implements Serializable {

    private static final long serialVersionUID = 6219509767808325008L;

    private List<AdminPatrolStatisticsVo> riskList;

    private List<AdminPatrolStatisticsVo> patroledCompanyNumList;

    private Map<Long, String> selfInspectionRateMap;

    private List<AdminPatrolStatisticsVo> companyNumList;

    private List<AdminPatrolStatisticsVo> rectificationRateList;

    /**
     * Lombok names the accessors for this capitalized field getLastTimeList and setLastTimeList.
     */
    private List<AdminPatrolStatisticsVo> LastTimeList;

    private Map<Long, AreaStaffingStatisticsVo> streetNumMap;

    private Map<Long, OverdueNotAcceptedStatistiicsVo> overdueNotAcceptedNumMap;
}
