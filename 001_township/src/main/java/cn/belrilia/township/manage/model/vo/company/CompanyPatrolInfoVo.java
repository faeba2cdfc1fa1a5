/*
 * A serializable view object carrying one company's patrol record: the company's identity,
 * contacts and classification codes, plus the patrol's name, year, inspector, time, file and
 * status. Two getters are hand-written and derive their values instead of returning the stored
 * fields: the scale name comes from the scale code, and the time string comes from the patrol
 * date. Names and phone numbers are annotated for masking by the desensitization framework.
 */
package cn.belrilia.township.manage.model.vo.company;

import cn.hutool.core.date.DateUtil;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;
import cn.belrilia.modules.datacentre.enums.CompanySizeEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import lombok.Data;

/**
 * Lombok skips generating a getter where one is already written, so the two getters below replace
 * the generated ones while the setters are still generated.
 */
@Data
public class CompanyPatrolInfoVo implements Serializable {

    private static final long serialVersionUID = 6429095980825064017L;
    /**
     * 巡检ID
     */
    private Long id;
    /**
     * 巡检名称
     */
    private String patrolName;
    /**
     * 企业ID
     */
    private Long cid;
    /**
     * 企业名称
     */
    private String unitName;
    /**
     * 建档状态
     */
    private Integer unitStatus;
    /**
     * 法定代表人
     */
    @Desensitization(type = DesensitizationType.NAME)
    private String manager;
    /**
     * 法人电话
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    private String tel;
    /**
     * HSE经理
     */
    @Desensitization(type = DesensitizationType.NAME)
    private String hseManager;
    /**
     * HSE经理电话
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    private String hesTel;
    /**
     * 单位地址
     */
    private String address;
    /**
     * 生产地址
     */
    private String workAddress;
    /**
     * 行政区编码
     */
    private Long areaId;
    /**
     * 行业分类代码
     */
    private String industryCode;
    /**
     * 行业分类名称
     */
    private String industryName;
    /**
     * 企业规模代码
     */
    private String scaleCode;
    /**
     * 企业规模名称
     */
    private String scaleName;
    /**
     * 经济形态代码
     */
    private String economyCode;
    /**
     * 经济形态名称
     */
    private String economyName;
    /**
     * 巡查年份
     */
    private Integer year;
    /**
     * 巡检人
     */
    @Desensitization(type = DesensitizationType.NAME)
    private String patrolPeople;
    /**
     * 巡检时间
     */
    private Date patrolTime;
    /**
     * 巡检时间
     */
    private String patrolTimeStr;
    /**
     * 巡检档案
     */
    private String patrolFile;
    /**
     * 巡检状态
     */
    private Integer patrolStatus;
    /**
     * 停业类型
     */
    private Integer stopType;
    /**
     * 企业类型
     */
    private Integer sourceType;

    /**
     * 企业规模名称
     */
    public String getScaleName() {
        // A set scaleName value is never returned; scaleCode must parse as an integer, so an empty
        // or non-numeric code makes Integer.valueOf throw NumberFormatException.
        return scaleCode != null ? CompanySizeEnum.getName(Integer.valueOf(scaleCode)) : null;
    }

    /**
     * 巡检时间
     */
    public String getPatrolTimeStr() {
        if (Objects.isNull(patrolTime)) {
            // A missing patrol date shows as "-" instead of null, and the stored patrolTimeStr
            // value is ignored.
            return "-";
        }
        // The day pattern drops the time of day and zero-pads month and day to two digits.
        return DateUtil.format(patrolTime, "yyyy/MM/dd");
    }

}
