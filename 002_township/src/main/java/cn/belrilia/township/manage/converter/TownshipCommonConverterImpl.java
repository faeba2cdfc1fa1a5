/*
 * All four methods share the private map helper and pass it a lambda that builds one view object
 * per element. Results keep the source order, and because they come from Stream.toList, any later
 * add or set call on them is rejected.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.modules.datacentre.model.system.IndustryModel;
import cn.belrilia.modules.datacentre.model.system.SysParamModel;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.model.vo.sys.AreaVo;
import cn.belrilia.township.manage.model.vo.sys.EconomyVo;
import cn.belrilia.township.manage.model.vo.sys.IndustryDetailVo;
import cn.belrilia.township.manage.model.vo.sys.IndustryVo;

import java.util.List;
import java.util.function.Function;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing TownshipCommonConverter: each list maps element by element, id and
 * name; a null list gives null.
 */
@Component
public class TownshipCommonConverterImpl implements TownshipCommonConverter {

    @Override
    public List<AreaVo> areaModel2AreaVo(List<AreaModel> list) {
        // For example, [AreaModel{id 1, name A}, AreaModel{id 2, name B}] becomes two AreaVo with
        // the same ids and names in that order, and an empty list gives an empty list.
        return map(list, m -> {
            AreaVo vo = new AreaVo();
            vo.setId(m.getId());
            vo.setName(m.getName());
            return vo;
        });
    }

    @Override
    public List<IndustryDetailVo> industryModel2IndustryDetailVo(List<IndustryModel> list) {
        return map(list, m -> {
            // IndustryDetailVo receives only id and name here, exactly like IndustryVo below.
            IndustryDetailVo vo = new IndustryDetailVo();
            vo.setId(m.getId());
            vo.setName(m.getName());
            return vo;
        });
    }

    @Override
    public List<IndustryVo> industryModel2IndustryVo(List<IndustryModel> list) {
        return map(list, m -> {
            IndustryVo vo = new IndustryVo();
            vo.setId(m.getId());
            vo.setName(m.getName());
            return vo;
        });
    }

    @Override
    public List<EconomyVo> sysParamModel2EconomyVo(List<SysParamModel> list) {
        return map(list, m -> {
            EconomyVo vo = new EconomyVo();
            vo.setId(m.getId());
            vo.setName(m.getName());
            return vo;
        });
    }

    private static <S, T> List<T> map(List<S> list, Function<S, T> mapping) {
        // A null element inside a non-null list reaches the lambda as m and throws
        // NullPointerException at m.getId().
        return list == null ? null : list.stream().map(mapping).toList();
    }
}
