/*
 * Holds one company's row in a street-level statistics listing: its identifiers, its area, its
 * business, stop, grade and self-judgement codes, contact fields flagged for masking and
 * encryption, and string counters for risks, rectification and patrol calls. Lombok's @Data
 * generates the accessors, but the four name getters written here replace the generated ones and
 * derive their labels from the matching code fields through the enums.
 */
package cn.belrilia.township.manage.model.vo.admin;

import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;
import cn.belrilia.modules.datacentre.enums.CompanyBusinessState;
import cn.belrilia.modules.datacentre.enums.StopTypeEnums;
import cn.belrilia.modules.health.enums.home.grade.CompanyGradeEnum;
import cn.belrilia.modules.health.enums.selfjudge.JudgeResultLevelEnum;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class StreetCompanyStatisticslVo implements Serializable {

    private static final long serialVersionUID = 1314303205621755787L;

    private Long cid;

    private String name;

    private String unifiedSocialCc;

    private Long areaId;

    private String registerAddress;

    private Integer businessState;

    private Integer townshipStopType;

    /**
     * Lombok still generates setters for this and the other derived name fields, but their getters
     * ignore the stored value and build the label again from the code field.
     */
    private String townshipStopTypeName;

    private String businessStateName;

    private Integer grade;

    private String gradeName;

    private Integer judgeLevel;

    private String judgeLevelName;

    /**
     * 主要负责人
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String mainLeaderName;

    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String mainLeaderTel;

    /**
     * 安全生产管理员
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String occManagerName;

    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String occManagerTel;

    /**风险 待整改 待复查 红色预警 启动执法次数 过期待整改 过期待复查 本年度出警 历史出警*/
    private String riskNum;

    private String toBeRectifiedNum;

    private String toBeAcceptedNum;

    private String redAlertNum;

    private String startEnforcementNum;

    private String overdueNotRectifiedNum;

    private String overdueNotAcceptedNum;

    private String curYearPotalNum;

    private String potalNum;

    private Date lastPatrolTime;

    /**
     * 获取企业等级的中文释义
     */
    public String getGradeName(){
        // The grade is narrowed to a byte before the lookup, so a value outside -128..127 wraps,
        // for example 300 becomes 44. A missing grade gives an empty string rather than null.
        if (grade == null){
            return "";
        }
        return CompanyGradeEnum.getName(grade.byteValue());
    }

    /**
     * 获取经营状态的中文释义
     */
    public String getBusinessStateName(){
        if (businessState == null){
            return "";
        }
        return CompanyBusinessState.getName(businessState);
    }

    /**
     * 获取自评等级的中文释义
     */
    public String getJudgeLevelName(){
        if (judgeLevel == null){
            return "";
        }
        return JudgeResultLevelEnum.getNameByCode(judgeLevel);
    }

    /**
     * 获取停产类型的中文释义，类型为0时返回null
     */
    public String getTownshipStopTypeName(){
        if (townshipStopType == null){
            return "";
        }
        // A null code gives an empty string, while the NORMAL code gives null, so callers see two
        // different blank results. Any other code is looked up by name.
        if (StopTypeEnums.NORMAL.getCode().equals(townshipStopType)) {
            return null;
        }
        return StopTypeEnums.getNameByCode(townshipStopType);
    }


}
