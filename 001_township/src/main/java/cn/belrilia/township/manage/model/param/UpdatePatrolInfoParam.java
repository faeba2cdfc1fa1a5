/*
 * Holds the values for updating a unit's patrol record: the unit's identity and contacts, its
 * industry and economy classification, and the patrol's people, time, record and stop or resume
 * status. It has no logic of its own, and every field is a wrapper or reference type, so any field
 * can be left null.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates a getter and setter for each field, equals, hashCode and toString over all
 * fields, and a no-argument constructor because no field is final.
 */
@Data
public class UpdatePatrolInfoParam implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after recompiling; changing it makes
     * earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -7835176238161482398L;
    /**
     * 主键id
     */
    private Long id;
    /**
     * 基本信息ID
     */
    private Long cid;
    /**
     * 企业名称
     */
    private String unitName;
    /**
     * 单位在册状态
     */
    private Integer unitStatus;
    /**
     * 企业主要负责人姓名
     */
    private String manager;
    /**
     * 负责人电话
     */
    private String tel;
    /**
     * 安全生产管理员
     */
    private String hseManager;
    /**
     * 安全生产管理员电话
     */
    private String hesTel;
    /**
     * 企业注册地址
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
     * 行业门类代码
     */
    private String industryCode;
    /**
     * 行业门类名称
     */
    private String industryName;
    /**
     * 规模类型代码
     */
    private String scaleCode;
    /**
     * 经济性质代码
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
     * 巡查记录
     */
    private String patrolFile;
    /**
     * 单位管理标志
     */
    private Long unitManageSign;
    /**
     * 引导员
     */
    private String guidePeople;
    /**
     * 停复工情况
     */
    private Integer patrolStatus;
    /**
     * 单位停业类型
     */
    private Integer stopType;
}
