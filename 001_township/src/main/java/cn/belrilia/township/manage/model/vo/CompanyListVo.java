/*
 * Serializable row describing one company on a list page: state flags, patrol counts, last patrol
 * date and a nested ReformStasticsVo summary. Lombok @Data generates accessors, equals, hashCode
 * and toString over all of these, including the nested object.
 */
package cn.belrilia.township.manage.model.vo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 企业列表项：企业基本信息与巡查、整改统计
 */
@Data
public class CompanyListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private Integer businessState;

    private Integer isShowVictims;

    private Integer belongType;

    private Integer isFcyth;

    private Integer patrolTotalNum;

    private Integer currYearPatrolNum;

    private Date lastPatrolDate;

    private ReformStasticsVo lastReformData;

    private Integer townshipStopType;

    private Integer portraitNum;

    private Integer riskNum;
}
