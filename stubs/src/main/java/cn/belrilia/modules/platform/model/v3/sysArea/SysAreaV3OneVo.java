package cn.belrilia.modules.platform.model.v3.sysArea;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's area with the ids and names of the areas above it: level 1
 * province, 2 city, 3 district, 4 street.
 */
@Data
public class SysAreaV3OneVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private Byte level;
    private Long provinceId;
    private String provinceName;
    private Long cityId;
    private String cityName;
    private Long areaId;
    private String areaName;
    private Long streetId;
    private String streetName;
}
