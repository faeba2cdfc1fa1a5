package cn.belrilia.modules.health.service.work.check;

import java.util.Date;

/**
 * Stand-in for the platform's Dubbo occupational physical check service.
 */
public interface IPhcPhysicalCheckService {

    /** Date of the company's latest on-the-job physical check, or null. */
    Date getLastPhcCheckDateJobing(Long cid);
}
