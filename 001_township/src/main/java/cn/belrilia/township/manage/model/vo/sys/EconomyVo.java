/*
 * Id and name pair that TownshipCommonConverterImpl fills from a SysParamModel in
 * sysParamModel2EconomyVo.
 */
package cn.belrilia.township.manage.model.vo.sys;

import java.io.Serializable;

import lombok.Data;

/**
 * 经济类型
 */
@Data
public class EconomyVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;
}
