package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.entity.DyServiceGuidanceRecords;

/**
 * Stand-in for the DONG_YANG platform's Dubbo service of guidance SMS records.
 */
public interface IDyServiceGuidanceRecordsProviderService {

    void save(DyServiceGuidanceRecords record);
}
