/*
 * Serializable criteria for the unit self-inspection submission rate statistics; Lombok @Data
 * generates the accessors, equals and hashCode.
 */
package cn.belrilia.township.manage.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 单位自查提交率查询参数
 */
@Data
public class SelfCommitRateSearchParam implements Serializable {
	/**
	 * Fixed version, so serialized instances stay readable while it is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 区域包含类型
	 */
	private Integer includeBelongType;

	/** 区域id **/
	private Long areaId;

	/** 区域级别 **/
	private Integer areaLevel;

	/** 是否为县（市）级别 **/
	private Boolean cityLevel;

	/**
	 * 是否为全区查询(单位已提交)
	 */
	private Boolean allAreas = Boolean.FALSE;

	/**
	 * 是否为自己查询(单位已提交)
	 */
	private Boolean allStreets = Boolean.FALSE;

    /**
     * 体系部署来源 字典
     */
    private Byte systemDeploymentSource;

	/**
	 * 是否接收防汛渝通平台指令，0-未接收防汛渝通平台指令 1-已接收防汛渝通平台指令
	 */
	private Integer isFcyth;
}
