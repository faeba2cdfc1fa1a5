/*
 * Serializable Lombok data holder pairing an area's ids and name with two counts, companies
 * patrolled in a period and total companies, both starting at 0 rather than null.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeSupervisionPatrolStatisticsData implements Serializable {

    private static final long serialVersionUID = -6756275558565436496L;

    private Long areaId;

    private Long areaId1;

    private Long areaId2;

    private Long areaId3;

    private Long areaId4;

    private String areaName;

    /**
     * 区间巡查企业数量
     */
    private Integer patrolCompanyNum = 0;

    /**
     * 总巡查企业数量
     */
    private Integer companyNum = 0;
}
