/*
 * Delegates addLog to SysLogMapper.insert without transforming the entry, and does not pass on the
 * affected-row count the mapper returns.
 */
package cn.belrilia.township.manage.service.sys.impl;

import cn.belrilia.modules.health.entity.sys.SysLog;
import cn.belrilia.township.manage.dao.sys.SysLogMapper;
import cn.belrilia.township.manage.service.sys.ISysLogService;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * 操作日志服务实现
 */
@Service
@RequiredArgsConstructor
public class SysLogServiceImpl implements ISysLogService {

    private final SysLogMapper sysLogMapper;

    @Override
    public void addLog(SysLog sysLog) {
        sysLogMapper.insert(sysLog);
    }
}
