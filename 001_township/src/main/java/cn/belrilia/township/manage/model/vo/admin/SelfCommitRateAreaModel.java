package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;

import lombok.Data;

/**
 * 各个镇、街道在各个时间段自己上报和自己处理的案件的对比图
 **/
@Data
public class SelfCommitRateAreaModel implements Serializable {
	//时间段类型
	private Integer cateGory;
	//镇id 街道id
	private Long areaId;
	//镇名称 街道名称
	private String areaName;
	//上报镇id
	private Long areaId1;
	/**
	 * This class declares no serialVersionUID, so the JVM derives one from the class shape;
	 * adding, removing or renaming fields breaks deserializing older instances.
	 */
	private Long areaId2;
	//处理镇id
	private Long areaId3;
	private Long areaId4;
	//自己发布，自己处理的案件数占本镇本街道发布的案件数的占比
	private String value;
	//自己上报、自己处理的案件数
	private Integer value1 = 0;
	//本机构发布的总案件数
	private Integer value2 = 0;
}
