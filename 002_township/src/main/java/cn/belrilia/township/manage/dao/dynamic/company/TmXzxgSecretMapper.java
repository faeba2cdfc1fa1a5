/*
 * Follows the same shape as OnlineMonitorClientMapper: one query fetches an XzxgSecretVo by appId
 * string, the other returns a secret id's Long values as a Set, dropping duplicates.
 */
package cn.belrilia.township.manage.dao.dynamic.company;

import cn.belrilia.township.manage.model.vo.api.patrol.XzxgSecretVo;

import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface TmXzxgSecretMapper {

    /**
     * 通过appId获取密钥信息
     * @param appId
     * @return
     */
    public XzxgSecretVo getSecretByAppId(@Param("appId") String appId);

    /**
     * 获取密钥对应的地区
     * @param secretId
     * @return
     */
    public Set<Long> getSecretAreaId(@Param("secretId") Long secretId);
}
