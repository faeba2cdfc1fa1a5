/*
 * Serializable Lombok data holder of five nullable fields, with getters, setters, equals, hashCode
 * and toString generated by @Data.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorkFileHistoryPageParam implements Serializable {

	private static final long serialVersionUID = -136931956046466120L;

	private Long areaId;
	private Integer areaLevel;
	private String batchCode;
	private Integer belongType;
	private Integer includeDirectCard;

}
