/*
 * Carries a company's contact, location, industry, scale and economy details together with one
 * patrol's people, time, attachment and status codes, as a serializable Lombok data object. Lombok
 * generates most accessors, but the two display getters written here compute their values from
 * other fields on every call.
 */
package cn.belrilia.township.manage.vo.company;

import cn.belrilia.common.util.date.DateUtil;
import cn.belrilia.modules.datacentre.enums.CompanySizeEnum;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 企业信息（主要用于巡查模块）
 *
 */
@Data
public class CompanyPatrolInfoVo implements Serializable {

    private static final long serialVersionUID = 6429095980825064017L;

    private Long id;

    private String patrolName;

    private Long cid;

    private String unitName;

    private Integer unitStatus;

    private String manager;

    private String tel;

    /**
     * 安环分管领导
     */
    private String hseManager;

    /**
     * 安环分管领导电话
     */
    private String hesTel;

    private String address;

    /**
     * 本单元/楼层/幢号
     */
    private String workAddress;

    /**
     * 镇服id
     */
    private Long areaId;

    /**
     * 行业代码
     */
    private String industryCode;

    private String industryName;

    /**
     * 行业规模代码
     */
    private String scaleCode;

    /**
     * 行业规模名称
     */
    private String scaleName;

    /**
     * 经济代码
     */
    private String economyCode;

    /**
     * 经济性质名称
     */
    private String economyName;

    /**
     * 年份
     */
    private Integer year;

    /**
     * 巡查人员
     */
    private String patrolPeople;

    /**
     * 巡查时间
     */
    private Date patrolTime;


    /**
     * 巡查时间
     */
    private String patrolTimeStr;

    /**
     * 巡查附件
     */
    private String patrolFile;

    /**
     * 巡查主任务 or 巡查子任务 or 自主巡查
     */
    private Integer patrolStatus;

    /**
     * 停产原因 or 被检查企业复产申请 or 企业自主停产
     */
    private Integer stopType;

    /**
     * 来源类型
     */
    private Integer sourceType;

    /**
     * Replaces the Lombok getter, so any value stored through setScaleName is never returned; the
     * name is always derived from scaleCode.
     */
    public String getScaleName() {
        if (scaleCode != null) {
            // scaleCode must hold a decimal integer such as "2"; otherwise Integer.valueOf throws
            // NumberFormatException.
            return CompanySizeEnum.getName(Integer.valueOf(scaleCode));
        }
        return null;
    }

    /**
     * Replaces the Lombok getter and ignores the stored patrolTimeStr, formatting patrolTime
     * instead.
     */
    public String getPatrolTimeStr() {
        if (Objects.isNull(patrolTime)) {
            // A dash is shown when no patrol time is recorded.
            return "-";
        }
        // The pattern gives a four-digit year with zero-padded month and day, separated by
        // slashes.
        return DateUtil.format(patrolTime, "yyyy/MM/dd");
    }
}
