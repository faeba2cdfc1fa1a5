/*
 * Serializable holder grouping five HomeSupervisionTownshipVo statistics, one per company
 * category; Lombok @Data generates the accessors, and each slot stays null until a caller sets it.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeSupervisionTownshipDetailVo implements Serializable {

    private static final long serialVersionUID = 4175520094806735378L;

    /**
     * 可疑企业
     */
    private HomeSupervisionTownshipVo data1;

    /**
     * 隐患企业
     */
    private HomeSupervisionTownshipVo data2;

    /**
     * 风险企业
     */
    private HomeSupervisionTownshipVo data3;

    /**
     * 一般企业
     */
    private HomeSupervisionTownshipVo data4;



    /**
     * 其他企业
     */
    private HomeSupervisionTownshipVo dataOther;
}
