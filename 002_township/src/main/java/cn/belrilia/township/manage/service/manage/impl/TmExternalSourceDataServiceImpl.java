package cn.belrilia.township.manage.service.manage.impl;

import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.township.manage.dao.manager.TmExternalSourceDataMapper;
import cn.belrilia.township.manage.entity.manage.TmExternalSourceData;
import cn.belrilia.township.manage.service.manage.ITmExternalSourceDataService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 外来数据接口表 服务实现类
 * </p>
 */
@Service
@Transactional(readOnly = true)
public class TmExternalSourceDataServiceImpl extends ServiceImpl<TmExternalSourceDataMapper, TmExternalSourceData> implements ITmExternalSourceDataService {

}
