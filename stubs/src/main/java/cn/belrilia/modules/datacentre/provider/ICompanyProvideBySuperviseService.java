package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;

import java.util.List;

/**
 * Stand-in for the platform's Dubbo company service of the supervision system (version 1.0.0).
 */
public interface ICompanyProvideBySuperviseService {

    /** The non-deleted companies whose DONG_YANG data source id is in the list. */
    List<CompanySuperviseModel> getOnlyCompanyByDataSourceDyIdExcludeDelete(List<String> dyIds);
}
