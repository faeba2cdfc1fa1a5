/*
 * Lombok @Data value holder pairing an area's identifiers and name with two company counters, both
 * starting at zero so they read 0 rather than null when unset.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeSupervisionPatrolStatisticsData implements Serializable {

    private static final long serialVersionUID = -6756275558565436496L;

    /**
     * 组织id
     */
    private Long areaId;

    private Long areaId1;

    private Long areaId2;

    private Long areaId3;

    private Long areaId4;

    /**
     * 组织名称
     */
    private String areaName;

    /**
     * 巡检公司数
     */
    private Integer patrolCompanyNum = 0;


    /**
     * 公司数
     */
    private Integer companyNum = 0;
}
