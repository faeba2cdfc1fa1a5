package cn.belrilia.modules.datacentre.model.system;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's dictionary entry (sys_param), e.g. of type {@code registration_type}.
 * id and name are what TownshipCommonConverter maps into EconomyVo.
 */
@Data
public class SysParamModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    /** Null for the top-level entries. */
    private Long parentId;
}
