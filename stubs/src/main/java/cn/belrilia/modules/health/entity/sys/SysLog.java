package cn.belrilia.modules.health.entity.sys;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's operation log entry (sys_log).
 */
@Data
public class SysLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Organisation id of the user. */
    private Long cid;
    private String username;
    private String fullname;
    private String title;
    private Byte type;
    private String requestMethod;
    private String remoteIp;
    private String params;
    private String requestUri;
    private String userAgent;
    private Byte logSource;
    private SysArea sysArea;
    private Long createBy;
    private Long updateBy;
    private Date createDate;
    private Date updateDate;
}
