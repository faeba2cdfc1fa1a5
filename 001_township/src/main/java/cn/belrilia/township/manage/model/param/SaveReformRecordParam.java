/*
 * Holds the values used to save a reform record, checked by Bean Validation annotations.
 */
package cn.belrilia.township.manage.model.param;

import jakarta.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

@Data
public class SaveReformRecordParam {
	@NotNull
	private Long reformId;
	/**
	 * NotNull still accepts an empty or blank name; only null fails.
	 */
	@NotNull
	private String acceptanceDirectorName;
	private String acceptanceFiles;
	@NotNull
	private Integer status;
	@Length(max = 2000)
	private String situationDescription;
}
