package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.model.CompanyBaseInfoModel;

/**
 * Stand-in for the platform's Dubbo company service of the HSE system (version 1.0.0).
 */
public interface ICompanyProvideByHSEService {

    CompanyBaseInfoModel getCompanyById(Long id);
}
