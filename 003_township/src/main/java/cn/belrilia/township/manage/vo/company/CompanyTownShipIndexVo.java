/*
 * Holds the patrol status summary for a company. The counts start at 0 and patrolPeopleAndTime
 * starts as an empty string, so an instance left unfilled reads as no patrols rather than null.
 */
package cn.belrilia.township.manage.vo.company;

import lombok.Data;

import java.io.Serializable;

/**
 * 巡查状态
 **/
@Data
public class CompanyTownShipIndexVo implements Serializable {

    private static final long serialVersionUID = 5613942687480159972L;

    /**
     * 巡查次数
     */
    private Integer patrolNums = 0;

    /**
     * 巡查状态描述
     */
    private String patrolStatusStr;

    /**
     * 巡查人及时间
     */
    private String patrolPeopleAndTime = "";

    /**
     * 巡查总次数
     */
    private Integer patrolTotalNums = 0;

}
