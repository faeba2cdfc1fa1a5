/*
 * Serializable data holder that gathers several patrol statistics for areas into one object: five
 * lists of AdminPatrolStatisticsBackup20241231Vo rows plus three maps keyed by Long. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString, so callers fill each field
 * by setter.
 */
package cn.belrilia.township.manage.vo.admin;

import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 巡检责任人与巡检覆盖录入率
 */
@Data
public class AreaPatrolStatisticsCollectionBackup20241231 implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes streams written with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 6219509767808325008L;

    /**
     * 巡检风险系数
     */
    private List<AdminPatrolStatisticsBackup20241231Vo> riskList;

    /**
     * 巡检应到企业数量
     */
    private List<AdminPatrolStatisticsBackup20241231Vo> patroledCompanyNumList;

    /**
     * 企业自查录入率
     */
    private Map<Long,String> selfInspectionRateMap;

    /**
     * 监管企业数量
     */
    private List<AdminPatrolStatisticsBackup20241231Vo> companyNumList;

    /**
     * 隐患整改率
     */
    private List<AdminPatrolStatisticsBackup20241231Vo> rectificationRateList;

    /**
     * 最后一次巡检时长
     */
    private List<AdminPatrolStatisticsBackup20241231Vo> LastTimeList;

    /**
     * 镇内等级 配备人数情况
     */
    private Map<Long,AreaStaffingStatisticsVo> streetNumMap;

    /**
     *  超期未认领的隐患
     */
    private Map<Long,OverdueNotAcceptedStatistiicsVo> overdueNotAcceptedNumMap;


}
