package cn.belrilia.township.manage.service.manage;

import cn.belrilia.framework.mybatisPlus.service.IService;
import cn.belrilia.township.manage.entity.manage.TmExternalSourceData;

/**
 * <p>
 *  第三方外部数据 服务类
 * </p>
 *
 */
public interface ITmExternalSourceDataService extends IService<TmExternalSourceData> {

}
