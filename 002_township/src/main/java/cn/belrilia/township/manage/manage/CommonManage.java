/*
 * Fetches area, industry and economy-type reference lists from remote services and converts the
 * models into view objects. The full industry search and the economy list are cached.
 */
package cn.belrilia.township.manage.manage;

import cn.belrilia.modules.datacentre.model.system.SysParamModel;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.datacentre.provider.system.ISysParamProvideService;
import cn.belrilia.modules.datacentre.provider.system.IndustryProvideService;
import cn.belrilia.township.manage.converter.TownshipCommonConverter;
import cn.belrilia.township.manage.model.vo.sys.AreaVo;
import cn.belrilia.township.manage.model.vo.sys.EconomyVo;
import cn.belrilia.township.manage.model.vo.sys.IndustryDetailVo;
import cn.belrilia.township.manage.model.vo.sys.IndustryVo;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@RequiredArgsConstructor
public class CommonManage {

    private final TownshipCommonConverter converter;

    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService areaProvideService;

    @DubboReference(version = "1.0.0")
    private IndustryProvideService industryProvideService;

    @DubboReference(version = "1.0.0")
    private ISysParamProvideService sysParamProvideService;

    /**
     * A null pid is sent as 0, and the provider's second argument is always passed as null.
     */
    public List<AreaVo> getAreaList(Long pid) {
        return converter.areaModel2AreaVo(areaProvideService.getChildByParentId(pid == null ? 0L : pid, null));
    }

    /**
     * A null pid falls back to the fixed parent id 2478.
     */
    public List<IndustryDetailVo> getIndustryList(Long pid) {
        return converter.industryModel2IndustryDetailVo(industryProvideService.getIndustryListByPid(pid == null ? 2478L : pid));
    }

    /**
     * Only a null keyword is cached, under the single key 'all'. Any non-null keyword goes to the
     * remote service every time.
     */
    @Cacheable(value = "industry=24",key = "'all'",condition = "#keyword == null")
    public List<IndustryVo> searchIndustryList4(String keyword) {
        return converter.industryModel2IndustryVo(industryProvideService.searchIndustryList4(keyword));
    }

    @Cacheable(value = "economyList=24",key = "'all'")
    public List<EconomyVo> getEconomyList() {
        List<SysParamModel> list = sysParamProvideService.getSysParamList("registration_type");
        // A null or empty parameter list yields null rather than an empty list, so callers must
        // handle null.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        // Drops entries without a parent id, changing the list returned by the provider in place
        // before conversion.
        list.removeIf(record -> record.getParentId() == null);
        return converter.sysParamModel2EconomyVo(list);
    }

}
