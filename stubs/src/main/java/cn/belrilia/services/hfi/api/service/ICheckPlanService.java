package cn.belrilia.services.hfi.api.service;

import java.time.LocalDateTime;

/**
 * Stand-in for the platform's Dubbo periodic inspection (hazard factor) plan service.
 */
public interface ICheckPlanService {

    /** Time of the company's latest periodic inspection, or null. */
    LocalDateTime getLatestCheckDate(Long cid);
}
