/*
 * Serializable Lombok holder grouping five HomeSupervisionTownshipVo entries, data1 to data4 and
 * dataOther, into one object; the fields are set only through the generated setters.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeSupervisionTownshipDetailVo implements Serializable {

    private static final long serialVersionUID = 4175520094806735378L;

    private HomeSupervisionTownshipVo data1;

    private HomeSupervisionTownshipVo data2;

    private HomeSupervisionTownshipVo data3;

    private HomeSupervisionTownshipVo data4;

    private HomeSupervisionTownshipVo dataOther;


}
