/*
 * Contract for two operations: adding a patrol from a DyPatrolAddParam, and sending an ordinary
 * SMS by type.
 */
package cn.belrilia.township.syn.provider;

import cn.belrilia.dy.dy.dto.api.SendOrdinarySmsDto;
import cn.belrilia.township.syn.param.DyPatrolAddParam;

public interface ISynPatrolServiceProvider {

    Long addPatrolForDy(DyPatrolAddParam param);

    Boolean sendOrdinarySmsByType(SendOrdinarySmsDto param);
}
