package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;

import java.util.List;

/**
 * Stand-in for the platform's Dubbo area service (version 1.0.0).
 */
public interface ISysAreaProvideService {

    AreaModel getAreaById(Long id);

    SysAreaV3OneVo getAreaByIdV3(Long id);

    /** The child areas of pid; level, when given, limits them to that level. */
    List<AreaModel> getChildByParentId(Long pid, Byte level);
}
