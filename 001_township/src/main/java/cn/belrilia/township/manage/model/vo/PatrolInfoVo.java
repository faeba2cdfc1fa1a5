package cn.belrilia.township.manage.model.vo;

import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;
import cn.belrilia.modules.datacentre.enums.CompanySizeEnum;
import cn.belrilia.modules.datacentre.model.system.SysFileModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class PatrolInfoVo implements Serializable {
    /**
     * Keep this value fixed so that serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = 919743846229812934L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 巡查名称
     */
    private String patrolName;

    /**
     * 公司id
     */
    private Long cid;

    /**
     * 企业名称
     */
    private String unitName;

    /**
     * 企业状态
     */
    private Integer unitStatus;

    /**
     * 法定代表人
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String manager;

    /**
     * 联系电话
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String tel;

    /**
     * HSE经理
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String hseManager;

    /**
     * HSE负责人联系方式
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String hesTel;

    /**
     * 注册地址
     */
    private String address;

    /**
     * 生产经营地址
     */
    private String workAddress;

    /**
     * 区域id
     */
    private Long areaId;

    /**
     * 行业id
     */
    private String industryCode;

    /**
     * 行业名称
     */
    private String industryName;

    /**
     * 规模id
     */
    private String scaleCode;

    /**
     * 规模名称
     */
    private String scaleName;

    /**
     * 经济类型id
     */
    private String economyCode;

    /**
     * 经济类型名称
     */
    private String economyName;

    /**
     * 巡查年度
     */
    private Integer year;

    /**
     * 陪同人员
     */
    private String patrolPeople;

    /**
     * 巡查日期
     */
    private Date patrolTime;

    /**
     * 附件
     */
    private String patrolFile;

    /**
     * 附件url
     */
    private List<SysFileModel> patrolFileUrl;

    /**
     * 企业负责人签名
     */
    private Long unitManageSign;

    /**
     * 巡查人
     */
    private String guidePeople;


    /**
     * 企业负责人签名url
     */
    private String unitManageSignUrl;

    /**
     * 巡查状态
     */
    private Integer patrolStatus;

    /**
     * 停工类型
     */
    private Integer stopType;


    /**
     * 根据规模编码取规模名称
     */
    public String getScaleName() {
        // This hand-written getter replaces the one Lombok would generate. The value passed to
        // setScaleName is never returned; the name is always derived from scaleCode.
        if (scaleCode != null) {
            // scaleCode must hold a decimal integer. Integer.valueOf throws NumberFormatException
            // for text such as an empty string or letters, so a bad code breaks the getter and
            // anything that reads it, such as a serializer.
            // Whatever CompanySizeEnum.getName gives for the parsed code is passed through
            // unchanged, including null.
            return CompanySizeEnum.getName(Integer.valueOf(scaleCode));
        }

        // With no scaleCode there is no name, even if the scaleName field was set.
        return null;
    }

}
