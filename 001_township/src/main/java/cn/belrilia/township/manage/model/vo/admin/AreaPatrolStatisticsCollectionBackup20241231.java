/*
 * Bundles the results of an area patrol statistics query into one serializable object. It holds
 * several lists of AdminPatrolStatisticsBackup20241231Vo rows, plus maps keyed by Long ids that
 * hold a rate string, staffing counts or overdue counts. Lombok @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 区域巡查统计汇总类
 */
@Data
public class AreaPatrolStatisticsCollectionBackup20241231 implements Serializable {

    private List<AdminPatrolStatisticsBackup20241231Vo> riskList;
	/**
	 * Because the next field is named LastTimeList with a capital letter, Lombok generates
	 * getLastTimeList and setLastTimeList for it.
	 */
	private List<AdminPatrolStatisticsBackup20241231Vo> patroledCompanyNumList;

	/** 自查率*/
	private Map<Long,String> selfInspectionRateMap;
	/** 企业总数*/
    private List<AdminPatrolStatisticsBackup20241231Vo> companyNumList;
	/** 整改率*/
	private List<AdminPatrolStatisticsBackup20241231Vo> rectificationRateList;
	/** 上次时间*/
	private List<AdminPatrolStatisticsBackup20241231Vo> LastTimeList;
	/** 街道下人员数量统计   Map<街道id,统计>*/
	private Map<Long, AreaStaffingStatisticsVo> streetNumMap;
	/** 超时未接受整改的数量统计*/
	private Map<Long, OverdueNotAcceptedStatistiicsVo> overdueNotAcceptedNumMap;


	/**
	 * A fixed serialization id lets serialized copies still load after compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = 6219509767808325008L;
}
