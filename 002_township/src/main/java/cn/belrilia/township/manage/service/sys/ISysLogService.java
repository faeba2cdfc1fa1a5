/*
 * Persists one SysLog entry, which SysLogServiceImpl passes to SysLogMapper.
 */
package cn.belrilia.township.manage.service.sys;

import cn.belrilia.modules.health.entity.sys.SysLog;

/**
 * 操作日志服务
 */
public interface ISysLogService {

    void addLog(SysLog sysLog);
}
