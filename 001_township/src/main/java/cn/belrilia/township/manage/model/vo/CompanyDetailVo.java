/*
 * Serializable Lombok data object for a company detail view, holding name, business state, patrol
 * and reform figures, coordinates and two stop types. @Data generates the remaining accessors, but
 * the two hand-written getters below replace the generated ones and fold stop codes 31, 32 and 33
 * into 3.
 */
package cn.belrilia.township.manage.model.vo;

import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class CompanyDetailVo implements Serializable {

	private static final long serialVersionUID = -3156710897887868385L;

	private String name;
	
	private Integer businessState;

	// 最新巡查表id
	private Long lastPatrolId;
	// 最新巡查表名字
	private String lastPatrolName;
	// 最新巡查时间
	private Date lastPatrolDate;
	// 本次整改数量
	private Integer thisReformNum;
	// 上次整改数据
	private ReformStasticsVo lastReformData;
	// 巡查次数
	List<PatrolNumVo> patrolNumData;
	
	// 巡查人
	@Desensitization(type = DesensitizationType.NAME)
	@EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
	private String patrolPeople;
	// 巡查时间
	private Date patrolTime;
	// 巡查结果
	private Integer patrolStatus;
	// 停止类型
	private Integer stopType;
	
	private String lng;
	private String lat;
	
	// 标准分值
	private Integer standardValue = 1500;
	
	// 镇里的停止类型
	private Integer townshipStopType;
	private Integer isFcyth;

	/**
	 * 为空时返回 0；31、32、33 统一返回 3
	 * @return
	 */
	public Integer getTownshipStopType() {
		// The null check must come first, because the comparisons below unbox the Integer and
		// would throw on null; a missing value is reported as 0, so this getter never returns
		// null.
		if(this.townshipStopType == null){
			return 0;
		} else if(this.townshipStopType == 31
				|| this.townshipStopType == 32
				|| this.townshipStopType == 33){
			// Example: a stored 32 comes back as 3, while another code such as 2 passes through
			// unchanged.
			return 3;
		} else {
			return townshipStopType;
		}
	}

	public Integer getStopType() {
		// Unlike getTownshipStopType, a null stop type is returned as null here, so callers still
		// have to handle it.
		if(stopType != null
				&& ( stopType == 31
				|| stopType == 32
				|| stopType == 33)) {
			return 3;
		} else {
			return stopType;
		}
	}
}
