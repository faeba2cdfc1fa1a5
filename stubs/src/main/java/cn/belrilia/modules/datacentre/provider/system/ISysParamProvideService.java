package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.datacentre.model.system.SysParamModel;

import java.util.List;

/**
 * Stand-in for the platform's Dubbo dictionary service (version 1.0.0).
 */
public interface ISysParamProvideService {

    /** The entries of one dictionary type, as a mutable list. */
    List<SysParamModel> getSysParamList(String type);
}
