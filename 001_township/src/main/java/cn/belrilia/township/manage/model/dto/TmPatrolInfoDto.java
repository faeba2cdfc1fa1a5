/*
 * Holds one patrol inspection record together with the inspected company's details, so the two can
 * travel between layers in one serializable object. Lombok generates the accessors, equals,
 * hashCode, toString and a no-argument constructor, so the class has no logic of its own, and
 * every field starts as null.
 */
package cn.belrilia.township.manage.model.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated equals and hashCode use every field, so changing a field after an instance is
 * stored in a hash-based set or used as a map key breaks lookups.
 */
@Data
@NoArgsConstructor
public class TmPatrolInfoDto implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable after compatible field changes;
     * altering this value makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -4852161656305451269L;

    /**
     * Boxed like the other numeric and flag fields, so it can be null, and auto-unboxing a null
     * value throws NullPointerException.
     */
    private Long id;

    /**
     * 所属公司ID
     */
    private Long cid;

    /**
     * 公司名称
     */
    private String unitName;

    /**
     * 企业性质
     */
    private Integer unitStatus;

    /**
     * 企业负责人
     */
    private String manager;

    /**
     * 企业负责人电话
     */
    private String tel;

    /**
     * 安全总监
     */
    private String hseManager;

    /**
     * 安全总监电话
     */
    private String hesTel;

    /**
     * 注册地址
     */
    private String address;

    /**
     * 经营地址
     */
    private String workAddress;

    /**
     * 行政区划ID
     */
    private Long areaId;

    /**
     * 所属行业类型(编码)
     */
    private String industryCode;

    /**
     * 所属行业类型(名称)
     */
    private String industryName;

    /**
     * 企业规模(编码)
     */
    private String scaleCode;

    /**
     * 经济类型(编码)
     */
    private String economyCode;

    /**
     * 巡检名称
     */
    private String patrolName;

    /**
     * 年度
     */
    private Integer year;

    /**
     * 巡检人员
     */
    private String patrolPeople;

    /**
     * 巡检时间
     */
    private Date patrolTime;

    /**
     * 附件id
     */
    private String patrolFile;

    /**
     * 状态(停产停业停用)
     */
    private Integer patrolStatus;

    /**
     * 停产停业停用类型
     */
    private Integer stopType;

    /**
     * 创建人id
     */
    private Long createBy;

    /**
     * 更新人id
     */
    private Long updateBy;

    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * 更新时间
     */
    private Date updateDate;

    /**
     * 删除时间
     */
    private Date deleteDate;

    /**
     * 逻辑删除标记(0-无效(已删除)、1-有效(使用中))
     */
    private Boolean isValid;

}
