package cn.belrilia.modules.sys.provider;

import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordListParam;
import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordParam;
import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordVo;
import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the platform's Dubbo service that reveals masked fields and records who did.
 */
public interface IDesensitizationFieldProviderService {

    /** The unmasked value of field param.code of record id. */
    String executeQuery(Long id, DesensitizationShowClickRecordParam param);

    PageInfo<DesensitizationShowClickRecordVo> selectRecordLogList(DesensitizationShowClickRecordListParam param);
}
