package cn.belrilia.services.wanda.api.service;

import cn.belrilia.services.wanda.api.entity.WandaDeclare;

/**
 * Stand-in for the platform's Dubbo hazard declaration service.
 */
public interface IWandaDeclareService {

    /** The company's latest declaration, or null. */
    WandaDeclare getLastOneWandaDeclareByCid(Long cid);
}
