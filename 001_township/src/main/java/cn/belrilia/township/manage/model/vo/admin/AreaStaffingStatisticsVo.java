/*
 * Carries staffing counts for one administrative area, identified by its id and name. It is
 * serializable, and Lombok generates its accessors and a no-argument constructor.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AreaStaffingStatisticsVo implements Serializable {
	private static final long serialVersionUID = -1826442786732404753L;


	/**
	 * 区划id
	 */
	private Long areaId;
	/**
	 * 区划名称
	 */
	private String areaName;

	/**
	 * 人员数量
	 */
	private Integer num;

	private Integer num17;
	private Integer num18;

	/**
	 * 总数量
	 */
	private Integer totalNum;

	/**
	 * 用户数量
	 */
	private Integer userNum;

	/**
	 * Sets the id, the name and three of the counts. num17 and num18 are left null, so a caller
	 * needing them must set them separately.
	 */
	public AreaStaffingStatisticsVo(Long areaId, String areaName, Integer num, Integer totalNum, Integer userNum) {
		this.areaId = areaId;
		this.areaName = areaName;
		this.num = num;
		this.totalNum = totalNum;
		this.userNum = userNum;
	}
}
