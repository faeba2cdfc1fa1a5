package cn.belrilia.modules.health.service.litearchive;

import cn.belrilia.modules.health.vo.litearchive.ZjArchiveCountView;

/**
 * Stand-in for the platform's Dubbo occupational-health archive service.
 */
public interface ILiteArchiveService {

    /** This year's archive summary of the company. */
    ZjArchiveCountView getZjArchiveCountViewByCid(Long cid);

    /** Last year's archive summary of the company. */
    ZjArchiveCountView getLastZjArchiveCountViewByCid(Long cid);
}
