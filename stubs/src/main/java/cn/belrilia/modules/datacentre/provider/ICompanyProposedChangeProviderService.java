package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.entity.CompanyProposedChange;
import cn.belrilia.modules.datacentre.model.CompanyProposedChangeClueLastParam;

import java.util.List;

/**
 * Stand-in for the platform's Dubbo company change clue service.
 */
public interface ICompanyProposedChangeProviderService {

    List<CompanyProposedChange> getClueList(CompanyProposedChangeClueLastParam param);

    void saveOrUpdate(CompanyProposedChange entity);
}
