/*
 * Carries search filters as a serializable bean whose getters, setters, equals, hashCode and
 * toString come from Lombok's @Data, and whose two all-flags start false rather than null.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 自查自改率搜索参数
 **/
@Data
public class SelfCommitRateSearchParam implements Serializable {
    private static final long serialVersionUID = 1L;
    // 包含归属类型
    private Integer includeBelongType;
    // 区域Id
    private Long areaId;
    // 区域级别
    private Integer areaLevel;
    // 市级条件
    private Boolean cityLevel;
    // 是否全部区县，默认为假
    private Boolean allAreas = false;
    // 是否全部街镇，默认为假
    private Boolean allStreets = false;
    /**
     * 系统部署来源
     */
    private Byte systemDeploymentSource;
    private Integer isFcyth;
}
