/*
 * Serializable Lombok data holder that carries one HomeSupervisionTownshipDetailVo alongside
 * company and people counts.
 */
package cn.belrilia.township.manage.model.vo.home;

import cn.belrilia.township.manage.model.vo.admin.HomeSupervisionTownshipDetailVo;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomePatrolDissolveData implements Serializable {
    private static final long serialVersionUID = 1998153500981429637L;

    private HomeSupervisionTownshipDetailVo data;

    private Integer companyTotalNum;

    private Integer peopleNum;

    /**
     * Starts at 0 rather than null, unlike the other counts, so its getter returns 0 until a
     * setter runs.
     */
    private Integer allLT4AreaCompanyNum = 0;

}
