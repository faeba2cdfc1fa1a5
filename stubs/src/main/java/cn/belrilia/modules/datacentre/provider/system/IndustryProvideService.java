package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.datacentre.model.system.IndustryModel;

import java.util.List;

/**
 * Stand-in for the platform's Dubbo industry dictionary service (version 1.0.0).
 */
public interface IndustryProvideService {

    List<IndustryModel> getIndustryListByPid(Long pid);

    /** Level-4 industries whose name contains keyword (all of them when keyword is null). */
    List<IndustryModel> searchIndustryList4(String keyword);
}
