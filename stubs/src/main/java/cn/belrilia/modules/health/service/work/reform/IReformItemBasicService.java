package cn.belrilia.modules.health.service.work.reform;

import cn.belrilia.modules.health.entity.work.reform.ReformItemBasic;
import cn.belrilia.modules.health.entity.work.reform.param.ReformRecordAcceptanceParam;
import cn.belrilia.modules.health.vo.work.reform.RiskTypeVo;

import java.util.List;

/**
 * Stand-in for the platform's Dubbo reform item service.
 */
public interface IReformItemBasicService {

    /** Saves the item and returns it with its id. */
    ReformItemBasic add(ReformItemBasic reformItemBasic);

    void reformRecordAcceptance(ReformRecordAcceptanceParam param);

    /** The company's state for each risk type. */
    List<RiskTypeVo> getRiskTypeListDataNew(Long cid);
}
