package cn.belrilia.modules.sys.model;

import cn.belrilia.modules.sys.enumd.UserSystemWideEnum;
import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's request to reveal one masked field, recorded as a click.
 */
@Data
public class DesensitizationShowClickRecordParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserSystemWideEnum systemWideEnum;
    /** Code of the masked field. */
    private String code;
    private Long oid;
    private Long userId;
    private String username;
    private String ipAddress;
}
