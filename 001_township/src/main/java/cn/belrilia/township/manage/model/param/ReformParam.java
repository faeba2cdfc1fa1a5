/*
 * Adds reform query filters to the inherited jqGrid paging parameters. Equality also compares the
 * inherited fields, and every filter is boxed, so any filter may be null.
 */
package cn.belrilia.township.manage.model.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 整改对象参数查询
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ReformParam extends JqGridParam {
	private static final long serialVersionUID = 1040157197630985365L;
	private Integer warningStatus;
	private Integer delay;
	private Integer status;
	private Long areaId;
	private Byte level;
}
