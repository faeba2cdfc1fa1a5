/*
 * Serializable holder for three boxed filter values, each of which is null when unset.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class PatrolRecordParam implements Serializable {
	private static final long serialVersionUID = -1052178871946646995L;

	private Long cid;
	private Integer year;
	private Long areaId;
}
