/*
 * Carries one company's row of street-level statistics: identity, address, operating state, stop
 * type, grade, self-assessment level, contacts, hidden-danger counts (held as strings) and last
 * patrol time. Lombok @Data generates the accessors. The four name getters are written by hand, so
 * Lombok skips them. Each one works out its label from the matching integer code through an enum
 * lookup, and the stored name field is not used.
 */
package cn.belrilia.township.manage.vo.admin;

import cn.belrilia.modules.datacentre.enums.CompanyBusinessState;
import cn.belrilia.modules.datacentre.enums.StopTypeEnums;
import cn.belrilia.modules.health.enums.home.grade.CompanyGradeEnum;
import cn.belrilia.modules.health.enums.selfjudge.JudgeResultLevelEnum;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class StreetCompanyStatisticslVo implements Serializable {
    private static final long serialVersionUID = 1314303205621755787L;

    private Long cid;
    /**
     * 企业名称
     */
    private String name;

    /**
     * 统一社会信用代码
     */
    private String unifiedSocialCc;

    private Long areaId;

    /**
     * 注册地址
     */
    private String registerAddress;

    /**
     * 生产经营状态
     */
    private Integer businessState;

    /**
     * 停产类型
     */
    private Integer townshipStopType;
    
    /**
     * Its hand-written getter ignores this field, so a value set here is never returned.
     */
    private String townshipStopTypeName;
    
    private String businessStateName;

    /**
     * 企业等级
     */
    private Integer grade;

    private String gradeName;

    /**
     * 自评结果等级
     */
    private Integer judgeLevel;
    
    private String judgeLevelName;

    /**
     * 第一负责人
     */
    private String mainLeaderName;

    /**
     * 第一负责人联系电话
     */
    private String mainLeaderTel;

    /**
     * 职业卫生管理人姓名
     */
    private String occManagerName;

    /**
     * 职业卫生管理人联系电话
     */
    private String occManagerTel;

    /**
     * 隐患数
     */
    private String riskNum;
    
    /**
     * 待整改隐患数
     */
    private String toBeRectifiedNum;
    
    /**
     * 待验收隐患数
     */
    private String toBeAcceptedNum;
    
    /**
     * 红色告警数
     */
    private String redAlertNum;
    
    /**
     * 行政执法数
     */
    private String startEnforcementNum;
    
    /**
     * 逾期未整改隐患数
     */
    private String overdueNotRectifiedNum;
    
    /**
     * 逾期未验收隐患数
     */
    private String overdueNotAcceptedNum;

    private String curYearPotalNum;
    private String potalNum;
    
    /**
     * 最后巡检时间
     */
    private Date lastPatrolTime;

    public String getGradeName(){
        // A missing code gives an empty label and no enum lookup is made.
        if (grade==null){
            return "";
        }
        // The grade code is passed to the lookup as a byte.
        return CompanyGradeEnum.getName(grade.byteValue());
    }

    public String getBusinessStateName(){
        if (businessState==null){
            return "";
        }
        return CompanyBusinessState.getName(businessState);
    }
    public String getJudgeLevelName(){
        if (judgeLevel==null){
            return "";
        }
        return JudgeResultLevelEnum.getNameByCode(judgeLevel);
    }

    public String getTownshipStopTypeName(){
        if (townshipStopType==null){
            return "";
        }
        // A NORMAL stop type gives null rather than "". A running company therefore has no
        // stop-type label, which is not the same as having no code.
        if (StopTypeEnums.NORMAL.getCode().equals(townshipStopType)){
            return null;
        }
        return StopTypeEnums.getNameByCode(townshipStopType);
    }

}
