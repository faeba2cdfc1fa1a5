/*
 * MyBatis-Plus entity for the tm_patrol_info table, holding one patrol record: the enterprise's
 * identity and contacts, its four-level area placement, its industry and economy codes, the patrol
 * details, shutdown fields, source and audit columns. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so the class has no logic of its own.
 */
package cn.belrilia.township.manage.entity.manage;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 巡查信息表
 */
@Data
@TableName("tm_patrol_info")
public class TmPatrolInfo2024 implements Serializable {

    /**
     * A fixed UID means Java serialization does not derive one from the class shape, so adding
     * fields keeps older serialized forms readable.
     */
    private static final long serialVersionUID = -3148229827140410269L;

    /**
     * No IdType is given, so key generation follows the MyBatis-Plus global configuration.
     */
    @TableId
    private Long id;

    /**
     * 企业id
     */
    private Long userId;

    /**
     * 城市site
     */
    private Long cid;

    /**
     * 企业名称
     */
    private String unitName;
    /**
     * 企业属性
     */
    private Integer unitStatus;

    /**
     * 负责人
     */
    private String manager;
    /**
     * 负责人电话
     */
    private String tel;
    /**
     * 安全管理员姓名
     */
    private String hseManager;
    /**
     * 安全管理员电话
     */
    private String hesTel;

    /**
     * 企业详细地址
     */
    private String address;
    /**
     * 生产经营场所详细地址
     */
    private String workAddress;
    /**
     * 镇域code
     */
    private Long areaId;
    /**
     * 一级属地
     */
    private Long areaId1;
    /**
     * 二级属地
     */
    private Long areaId2;
    /**
     * 三级属地
     */
    private Long areaId3;
    /**
     * 四级属地
     */
    private Long areaId4;
    /**
     * 行业节点
     */
    private String industryCode;
    /**
     * 所属行业名称
     */
    private String industryName;

    /**
     * 企业规模
     */
    private String scaleCode;

    /**
     * 经济属性节点
     */
    private String economyCode;

    /**
     * 经济属性
     */
    private String economyName;

    /**
     * 巡查名称
     */
    private String patrolName;

    /**
     * 巡查年份
     */
    private Integer year;

    /**
     * 巡查人员
     */
    private String patrolPeople;
    /**
     * 巡查人员电话
     */
    private String patrolPeopleMobile;

    /**
     * 巡查时间
     */
    private Date patrolTime;
    /**
     * 巡查表
     */
    private String patrolFile;

    /**
     * 是否为单位管理表
     */
    private Long unitManageSign;

    /**
     * 随行人员
     */
    private String guidePeople;

    /**
     * 巡查状态
     */
    private Integer patrolStatus;

    /**
     * 关停类型
     */
    private Integer doneType;

    /**
     * 强制关停类型
     */
    private Integer stopType;

    /**
     * 强制关停区域
     */
    private Long stopAreaId;
    /**
     * 来源类型
     */
    private Integer sourceType;
    /**
     * 来源id
     */
    private String sourceId;

    /**
     * All fields are wrappers, so null means unset; under the default field strategy, MyBatis-Plus
     * update-by-id skips null fields and leaves those columns unchanged.
     */
    private Long createBy;

    private Long updateBy;

    private Date createDate;

    private Date updateDate;

    private Date deleteDate;

    /**
     * Because this is a Boolean wrapper, Lombok names the accessors getIsValid and setIsValid, not
     * isIsValid.
     */
    private Boolean isValid;

}
