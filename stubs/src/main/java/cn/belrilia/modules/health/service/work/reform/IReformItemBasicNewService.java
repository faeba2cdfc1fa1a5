package cn.belrilia.modules.health.service.work.reform;

import cn.belrilia.modules.health.vo.work.reform.ReformAddParam;

import java.util.List;

/**
 * Stand-in for the platform's Dubbo reform generation service.
 */
public interface IReformItemBasicNewService {

    void generateReform(List<ReformAddParam> params);
}
