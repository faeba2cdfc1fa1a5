/*
 * Carries the editable details of one enterprise, selected by id: its name, business address,
 * legal representative and actual manager with their contacts, industry, scale and type, in a data
 * holder generated by Lombok.
 */
package cn.belrilia.township.manage.model.param;

import lombok.Data;

/**
 * Lombok generates accessors only for the instance fields, not for the static serialVersionUID.
 */
@Data
public class ChangeCompanyParam {
    private static final long serialVersionUID = 6911537804845214551L;

    /**
     * 企业id
     */
    private Long id;

    /**
     * 企业名称
     */
    private String name;

    /**
     * 经营场所
     */
    private String workAddress;

    /**
     * 法定代表人
     */
    private String mainLeaderName;
    /**
     * 法定代表人联系方式
     */
    private String mainLeaderTel;

    /**
     * 实际负责人
     */
    private String occManagerName;
    /**
     * 实际负责人联系方式
     */
    private String occManagerTel;

    /**
     * 行业类别
     */
    private Integer industryCategory;

    /**
     * 所属规模
     */
    private String scale;

    /**
     * 企业类型
     */
    private Integer registerType;
}
