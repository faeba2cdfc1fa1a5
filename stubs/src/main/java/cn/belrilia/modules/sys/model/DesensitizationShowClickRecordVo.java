package cn.belrilia.modules.sys.model;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's masked-field click record row: who showed which field of which record
 * (dataId), when and from where.
 */
@Data
public class DesensitizationShowClickRecordVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /** UserSystemWideEnum code. */
    private Integer systemWide;
    private String code;
    private Long dataId;
    private Long oid;
    private Long userId;
    private String username;
    private String ipAddress;
    private Date createDate;
}
