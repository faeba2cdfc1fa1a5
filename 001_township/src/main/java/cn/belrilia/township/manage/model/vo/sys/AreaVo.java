/*
 * Id and name pair that TownshipCommonConverterImpl fills from an AreaModel.
 */
package cn.belrilia.township.manage.model.vo.sys;

import java.io.Serializable;

import lombok.Data;

/**
 * 行政区划
 */
@Data
public class AreaVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;
}
