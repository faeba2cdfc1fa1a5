/*
 * Holds the detail view of one rectification (hazard) item: its ids, finder, times, source, level,
 * type and status, plus its source list, rectification records and inspection info. Lombok's @Data
 * generates the accessors, equals, hashCode and toString for the fields. The finder name carries
 * framework annotations for desensitization and encryption. One hand-written getter adds a
 * formatted creation-date string derived from the stored date.
 */
package cn.belrilia.township.manage.model.vo;

import cn.hutool.core.date.DateUtil;
import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * @Description: 整改事项信息VIEW实体
 */
@Data
public class ReformDetailVo implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks deserialization of older instances.
	 */
	private static final long serialVersionUID = 8708906547216634819L;

	/**
	 * 整改事项信息表对应的key(0L的时候是不需要检查的新增数据)
	 */
	private Long reformId;

	/**
	 * 基础隐患信息的id
	 */
	private Long basicId;

    /**
     * 当前检查单位id
     */
    private Long cid;

	/**
	 * 隐患名称
	 */
	private String reformName;

	/**
	 * 查找人名字
	 */
	@Desensitization(type = DesensitizationType.NAME)
	@EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
	private String finderName;

	/**
	 * 隐患发现时间
	 */
	private Date findTime;

	/**
	 * Text form of the find time, held separately. Nothing here derives it from findTime, so
	 * whoever fills this object must set it.
	 */
	private String findTimeStr;

	/**
	 * 隐患发现时间备注
	 */
	private String findTimeRemark;

	/**
	 * 数据创建时间
	 */
	private Date createDate;

	/**
	 * 隐患来源(0,安全检查 1,日常巡查)
	 */
	private Integer reformItemSource;

	/**
	 * 隐患来源关联的信息id
	 */
	private Long reformItemSourceId;

	/**
	 * 整改事项等级(0,事故隐患 1,一般隐患)
	 */
	private Integer reformItemLevel;

	/**
	 * 整改事项类型(0,以往问题,1,新增)
	 */
	private Integer reformItemType;

	/**
	 * 描述
	 */
	private String description;

	/**
	 * 生成来源(0,巡查APP,1,巡查任务,3,安全检查,4,质量检查)
	 */
	private Integer generationSource;

	/**
	 * 状态(1,草稿,2,已生成)
	 */
	private Byte status;

	/**
	 * 隐患来源
	 */
	private List<ReformItemSource> reformItemSourceList;

	/***
	 * 整改记录
	 */
	List<ReformRecordDetailVo> reformRecordList;

  	/**
 	* 检查信息
 	*/
	PatrolInfoVo comany;

	/**
	 * 创建日期 yyyy-MM-dd
	 */
	public String getCreateDateStr() {
		// Formats createDate as year-month-day with Hutool. As a bean-style getter without a
		// backing field, it exposes createDateStr as a read-only property.
		return DateUtil.format(createDate, "yyyy-MM-dd");
	}
}
