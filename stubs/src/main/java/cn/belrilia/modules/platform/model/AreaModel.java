package cn.belrilia.modules.platform.model;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's administrative area: level 1 province, 2 city, 3 district, 4 street,
 * with the ids of the areas above it.
 */
@Data
public class AreaModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private Byte level;
    private Long parentId;
    private Long provinceId;
    private Long cityId;
    private Long areaId;
    private Long streetId;
}
