/*
 * Its insert names the entry log, so the SQL reads fields as log.*.
 */
package cn.belrilia.township.manage.dao.sys;

import cn.belrilia.modules.health.entity.sys.SysLog;

import org.apache.ibatis.annotations.Param;

/**
 * Operation log (sys_log).
 */
public interface SysLogMapper {

    int insert(@Param("log") SysLog log);
}
