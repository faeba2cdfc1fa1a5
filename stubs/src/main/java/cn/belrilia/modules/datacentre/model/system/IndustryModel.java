package cn.belrilia.modules.datacentre.model.system;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's industry dictionary entry, the element type IndustryProvideService
 * returns. id and name are what TownshipCommonConverter maps into IndustryVo / IndustryDetailVo.
 */
@Data
public class IndustryModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
}
