/*
 * Serializable company record with Lombok-generated accessors, equality, toString and a no-arg
 * constructor. Leader and manager names and phones are marked for name or mobile-phone
 * desensitization and accurate-mode field encryption. Code fields such as industry category, scale
 * and register type sit next to display-name fields. Only the scale name is computed here; the
 * other names are plain stored values.
 */
package cn.belrilia.township.manage.model.vo;

import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;
import cn.belrilia.modules.datacentre.enums.CompanySizeEnum;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CompanyInfoVo implements Serializable {
    private static final long serialVersionUID = 4793054188713760078L;

    private Long id;

    private String name;

    /**
     * 统一社会信用代码
     */
    private String unifiedSocialCc;

    /**
     * 营业状态
     */
    private Integer businessState;

    /**
     * 行政区域id
     */
    private Long areaId;

    private String areaName;
    /**
     * 工作地址
     */
    private String workAddress;

    /**
     * 主要负责人
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String mainLeaderName;
    /**
     * 主要负责人联系方式
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String mainLeaderTel;
    /**
     * 管理人员
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String occManagerName;
    /**
     * 管理人员联系方式
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String occManagerTel;
    /**
     * 行业门类
     */
    private Integer industryCategory;
    /**
     * Unlike scaleName, this and registerTypeName are returned as stored, so whatever sets the
     * code must also set the name.
     */
    private String industryCategoryName;
    /**
     * 企业规模
     */
    private Integer scale;
    private String scaleName;
    /**
     * 工商登记类型
     */
    private Integer registerType;
    private String registerTypeName;


    private String lng;

    private String lat;

    private Integer pickupCount;

    /**
     * 是否显示受害者信息
     */
    private Integer isShowVictims;

    private Integer isFcyth;
    /**
     * Because this getter is written by hand, Lombok generates none for scaleName. Any value
     * passed to setScaleName is ignored, and the name is always looked up from the current scale
     * code.
     */
    public String getScaleName(){
        return CompanySizeEnum.getName(this.scale);
    }
}
