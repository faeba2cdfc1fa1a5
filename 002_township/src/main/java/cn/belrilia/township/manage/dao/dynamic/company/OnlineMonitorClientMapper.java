/*
 * Declares two MyBatis queries: getClient finds a ClientVo by an appId string, and getClientAreaId
 * returns a client id's Long values as a Set, so repeated rows collapse.
 */
package cn.belrilia.township.manage.dao.dynamic.company;

import cn.belrilia.township.manage.model.vo.api.patrol.ClientVo;

import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface OnlineMonitorClientMapper {

    public ClientVo getClient(@Param("appId") String appId);

    /**
     * 获取应用对应的地区
     * @param clientId
     * @return
     */
    public Set<Long> getClientAreaId(@Param("clientId") Long clientId);
}
