/*
 * Serializable data holder for one company's details: contact people, a four-level area breakdown
 * alongside a single area id and name, industry, scale and register type codes each paired with a
 * name field, and coordinates kept as strings. Lombok generates the accessors, equals, hashCode
 * and toString, except that the scale name is computed from the scale code on read.
 */
package cn.belrilia.township.syn.model.dto;

import cn.belrilia.modules.datacentre.enums.CompanySizeEnum;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyInfoDto implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible when fields change.
     */
    private static final long serialVersionUID = 1505360565579251210L;

    /**
     * 企业ID
     */
    private Long id;

    /**
     * 企业名称
     */
    private String name;

    /**
     * 营业状态
     */
    private Integer businessState;

    /**
     * 企业负责人
     */
    private String manager;

    /**
     * 联系电话
     */
    private String tel;

    /**
     * hse负责人
     */
    private String hseManager;

    /**
     * hse联系电话
     */
    private String hesTel;

    /**
     * 企业所在区域Id
     */
    private Long areaId;

    /**
     * 省
     */
    private Long areaId1;

    /**
     * 市
     */
    private Long areaId2;

    /**
     * 区县
     */
    private Long areaId3;

    /**
     * 乡镇
     */
    private Long areaId4;

    /**
     * 企业所在区域
     */
    private String areaName;

    /**
     * 企业地址
     */
    private String workAddress;

    /**
     * 主要负责人姓名
     */
    private String mainLeaderName;

    /**
     * 主要负责人电话
     */
    private String mainLeaderTel;

    /**
     * 职业安全管理人员姓名
     */
    private String occManagerName;

    /**
     * 职业安全管理人员电话
     */
    private String occManagerTel;

    /**
     * 所属行业类别ID
     */
    private Integer industryCategory;

    /**
     * 所属行业类别名称
     */
    private String industryCategoryName;

    /**
     * 企业规模
     */
    private Integer scale;

    /**
     * 企业规模名称
     */
    private String scaleName;

    /**
     * 登记注册类型
     */
    private Integer registerType;

    /**
     * 登记注册类型名称
     */
    private String registerTypeName;

    /**
     * 经度
     */
    private String lng;

    /**
     * 纬度
     */
    private String lat;

    private Integer pickupCount;

    private Integer isShowVictims;

    private Integer isRegulationVisible;

    /**
     * 获取规模名称（由企业规模换算）
     */
    public String getScaleName() {
        // Lombok keeps this hand-written getter instead of generating one, so this returns a name
        // looked up from scale through CompanySizeEnum rather than any value passed to
        // setScaleName.
        return CompanySizeEnum.getName(scale);
    }
}
