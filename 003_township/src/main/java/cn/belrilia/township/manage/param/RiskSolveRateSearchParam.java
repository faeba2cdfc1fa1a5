/*
 * Carries the query criteria for the risk hazard resolution rate statistics: the area and its
 * level, the lower-level area to include, the batch, the sort order and several filter flags, on
 * top of the JqGridParam fields. Lombok generates the accessors, and equals and hashCode also
 * cover the superclass fields.
 */
package cn.belrilia.township.manage.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 风险隐患攻坚解决率查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RiskSolveRateSearchParam extends JqGridParam {
	/** 区域id **/
	private Long areaId;

	/** 区域父id **/
	private Long areaPid;

	/** 区域级别 **/
	private Integer areaLevel;

	/** 查询包含的下级区域id **/
	private Long searchAreaId;

	/** 查询包含的下级区域级别 **/
	private Integer searchAreaLevel;

	/** 是否查询最下属级 **/
	private Boolean selectFlag = false;

	/** 是否为县（市）级别 **/
	private Boolean cityLevel;

	/**
	 * Export flag, false unless the caller sets it; like selectFlag and sortType it has a default,
	 * while the other fields start as null.
	 */
	private Boolean isExport = false;

	/** 批次 **/
	private String batchNo;

	/** 排序方式(降序,1为升序 2为降序) **/
	private Integer sortType = 1;

    /**
     * 体系部署来源 字典
     */
    private Byte systemDeploymentSource;

	/**
	 * 是否接收防汛渝通平台指令，0-未接收防汛渝通平台指令 1-已接收防汛渝通平台指令
	 */
	private Integer isFcyth;

	/**
	 * 是否防汛重点单位，0-不是防汛重点单位 1-是防汛重点单位
	 */
	private Integer isFcImportanceCompany;
}
