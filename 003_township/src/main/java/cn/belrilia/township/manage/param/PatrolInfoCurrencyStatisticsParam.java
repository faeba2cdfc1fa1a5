/*
 * Carries the query criteria for ordinary case statistics as a mutable bean; Lombok generates
 * accessors, equals, hashCode and toString, and its setters return this, so criteria can be
 * chained in one expression.
 */
package cn.belrilia.township.manage.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 一般案件统计查询参数
 */
@Data
@Accessors(chain = true)
public class PatrolInfoCurrencyStatisticsParam implements Serializable {

    /**
     * A fixed id keeps serialized forms readable after the class is recompiled; changing it makes
     * forms written earlier fail to deserialize.
     */
    private static final long serialVersionUID = -2168003951196329388L;

    /** 区域识别id，比如区县id，比如街道id等 */
    private Long areaId;

    /** 区域级别，1-区县 2-街道 3-网格 4-小区 */
    private Integer areaLevel;

    /** 工作年份 */
    private Integer year;

    /** 指定区县或街道下的本级类型，0-本级+下级，1-仅独立案件 2-仅转办案件  null-不限 */
    private Integer belongType;

    /** 街道集合 */
    private List<Long> streetIdList;

    /** 类别集合 */
    private List<Long> cidList;

}
