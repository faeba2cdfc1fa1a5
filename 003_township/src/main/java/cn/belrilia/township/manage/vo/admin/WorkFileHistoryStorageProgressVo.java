/*
 * Holds progress counts for a history storage job at each administrative level, pairing a done
 * count with a total for province, city, city-direct, district and street.
 */
package cn.belrilia.township.manage.vo.admin;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates the accessors, equals, hashCode and toString; every count is a boxed Integer,
 * so an unset count stays null rather than zero.
 */
@Data
public class WorkFileHistoryStorageProgressVo implements Serializable {
    private static final long serialVersionUID = 5632455259415123490L;
    /**
     * 省已统计数
     */
    private Integer provinceProgress;

    /**
     * 省统计总数
     */
    private Integer provinceTotal;


    /**
     * 市已统计数
     */
    private Integer cityProgress;

    /**
     * 市统计总数
     */
    private Integer cityTotal;

    /**
     * 市直接进度
     */
    private Integer cityDirectProgress;

    /**
     * 市直接总量
     */
    private Integer cityDirectTotal;

    /**
     * 区已统计数
     */
    private Integer areaProgress;

    /**
     * 区统计总数
     */
    private Integer areaTotal;

    /**
     * 街道已统计数
     */
    private Integer streetProgress;

    /**
     * 街道统计总数
     */
    private Integer streetTotal;
}
