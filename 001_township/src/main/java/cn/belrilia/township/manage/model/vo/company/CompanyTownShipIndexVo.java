/*
 * Carries patrol counts and status text for an index view; the counts default to 0 and the
 * people-and-time text to empty rather than null.
 */
package cn.belrilia.township.manage.model.vo.company;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyTownShipIndexVo implements Serializable {

    private static final long serialVersionUID = 5613942687480159972L;

    private Integer patrolNums = 0;

    private String patrolStatusStr;

    private String patrolPeopleAndTime = "";

    private Integer patrolTotalNums = 0;
}
