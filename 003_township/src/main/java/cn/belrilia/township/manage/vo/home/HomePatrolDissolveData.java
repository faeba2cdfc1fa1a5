/*
 * Carries map values for the homepage: a township supervision detail object plus company and
 * people counts, with Lombok generating the accessors.
 */
package cn.belrilia.township.manage.vo.home;

import cn.belrilia.township.manage.vo.admin.HomeSupervisionTownshipDetailVo;
import lombok.Data;

import java.io.Serializable;

/**
 * 获取地图值
 *
 */
@Data
public class HomePatrolDissolveData implements Serializable {

    private static final long serialVersionUID = 1998153500981429637L;

    private HomeSupervisionTownshipDetailVo data;
    
    /**
     * 10 人以上企业数量
     */
    private Integer companyTotalNum;
    
    private Integer peopleNum;
    
    /**
     * Starts at 0, so it reads as 0 rather than null when never set.
     */
    private Integer allLT4AreaCompanyNum=0;
    
}
