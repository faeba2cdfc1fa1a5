package cn.belrilia.modules.sys.model;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * Stand-in for the platform's paged query of the masked-field click records.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DesensitizationShowClickRecordListParam extends JqGridParam {

    private static final long serialVersionUID = 1L;

    /** UserSystemWideEnum code. */
    private Integer systemWide;
    private Long userId;
    /** Code of the masked field. */
    private String code;
    private Date beginTime;
    private Date endTime;
}
