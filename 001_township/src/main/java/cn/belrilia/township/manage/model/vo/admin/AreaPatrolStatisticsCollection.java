/*
 * Gathers an area's patrol statistics from several measures into one serializable result. Some
 * measures are lists of AdminPatrolStatisticsVo rows and others are maps keyed by a Long id.
 * Lombok supplies the accessors.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Because the field LastTimeList starts with a capital letter, Lombok names its accessors
 * getLastTimeList and setLastTimeList.
 */
@Data
public class AreaPatrolStatisticsCollection implements Serializable {
    private static final long serialVersionUID = 6219509767808325008L;
    /**
     * 一户一档 风险消除率
     */
    private List<AdminPatrolStatisticsVo> riskList;

    /**
     * 被巡检户数
     */
    private List<AdminPatrolStatisticsVo> patroledCompanyNumList;

    /**
     * 自查巡检率
     */
    private Map<Long, String> selfInspectionRateMap;

    /**
     * 巡检率 分子
     */
    private List<AdminPatrolStatisticsVo> companyNumList;

    /**
     * 整改率
     */
    private List<AdminPatrolStatisticsVo> rectificationRateList;

    /**
     * 居委会平均间隔时长
     */
    private List<AdminPatrolStatisticsVo> LastTimeList;

    /**
     * 人员配置统计
     */
    private Map<Long, AreaStaffingStatisticsVo> streetNumMap;

    /**
     * 积压比例统计
     */
    private Map<Long, OverdueNotAcceptedStatistiicsVo> overdueNotAcceptedNumMap;
}
