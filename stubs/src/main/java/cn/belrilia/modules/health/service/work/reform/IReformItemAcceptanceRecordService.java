package cn.belrilia.modules.health.service.work.reform;

import cn.belrilia.modules.health.entity.work.reform.ReformItemAcceptanceRecord;

/**
 * Stand-in for the platform's Dubbo reform acceptance record service.
 */
public interface IReformItemAcceptanceRecordService {

    void add(ReformItemAcceptanceRecord record);
}
