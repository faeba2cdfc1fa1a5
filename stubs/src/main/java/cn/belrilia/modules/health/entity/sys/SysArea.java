package cn.belrilia.modules.health.entity.sys;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's area entity held by SysLog. Same property names as AreaModel, which
 * is copied into it with BeanUtils.copyProperties.
 */
@Data
public class SysArea implements Serializable {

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
