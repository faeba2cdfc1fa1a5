/*
 * Holds the filters for a paged company list and adds them to the paging fields inherited from
 * JqGridParam. Lombok generates accessors, chained setters that return this, and equals and
 * hashCode that include the parent's fields.
 */
package cn.belrilia.township.manage.model.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 企业信息分页
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class CompanyListParam extends JqGridParam {

    /**
     * Fixed, so serialized forms keep matching after the fields change.
     */
    private static final long serialVersionUID = 2241549589166990204L;

    /**
     * 部署来源
     */
    private Byte systemDeploymentSource;
    /**
     * Boxed types, so each filter may be left null.
     */
    private Integer isFcyth;
    private String victimsNum;

    /**
     * 企业经营状态
     */
    private Integer businessState;

    /**
     * 企业列表类型,不同的类型,对应不同的企业列表
     */
    private Integer listType;

    /**
     * 是否歇业
     */
    private Integer isRiskOver;

    /**
     * 预警状态
     */
    private Integer warningStatus;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 是否正在停业
     */
    private Integer companyState;

    /**
     * 是否需要巡查
     */
    private Integer isNeedPatrol;

    /**
     * 用户id
     */
    private Long userId;

    private Long areaId;

    private Byte level;

    private Integer year;

    private Integer belongType;
}
