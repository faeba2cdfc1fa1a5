package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.datacentre.model.system.SysFileModel;

import java.util.List;

/**
 * Stand-in for the platform's Dubbo file record service.
 */
public interface ISysFileProvideService {

    /** The files of a comma-separated id list. */
    List<SysFileModel> getListByIds(String ids);

    String getFileUrl(Long id);

    /** Saves the file record for the user and returns it with its id. */
    SysFileModel addSysFile(SysFileModel file, long userId);
}
