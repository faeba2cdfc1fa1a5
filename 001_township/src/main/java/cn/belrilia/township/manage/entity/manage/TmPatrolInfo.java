/*
 * Maps one row of table tm_patrol_info to a serializable bean that describes a single supervision
 * visit to a unit. It holds the unit's identity and status, its contacts and addresses, its area
 * ids at four levels, its industry, scale and economy codes, the visit's name, year, leader, time,
 * file and status flags, its data source, and audit fields with an isValid flag. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString that MyBatis-Plus uses to fill and
 * read each column, and @TableId marks id as the primary key. The seven person-name and phone
 * fields carry both @EncryptField with ACCURATE processing and a @Desensitization type of NAME or
 * MOBILE_PHONE, so the framework's encryption and masking handlers act on exactly those columns.
 * Any new field that holds a person's name or number needs the same pair of annotations if it is
 * to be treated the same way.
 */
package cn.belrilia.township.manage.entity.manage;

import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 企业督导信息实体类
 */
@Data
@TableName("tm_patrol_info")
public class TmPatrolInfo implements Serializable {

    /**
     * Java serialization compares this fixed value with the one stored in the byte stream. Keeping
     * it lets instances serialized before later field changes still deserialize. Changing it makes
     * any instance already serialized fail with an InvalidClassException when it is read back.
     */
    private static final long serialVersionUID = -2540036419811961646L;

    /**
     * 主键id
     */
    @TableId
    private Long id;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 合同id
     */
    private Long cid;

    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 单位状态
     */
    private Integer unitStatus;

    /**
     * 法定负责人
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String manager;

    /**
     * 法定负责人联系电话
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String tel;

    /**
     * 安全负责人
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String hseManager;

    /**
     * 安全负责人联系电话
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String hesTel;

    /**
     * 注册地址
     */
    private String address;

    /**
     * 经营地址
     */
    private String workAddress;

    /**
     * 区域id
     */
    private Long areaId;

    /**
     * 一级区域id
     */
    private Long areaId1;

    /**
     * 二级区域id
     */
    private Long areaId2;

    /**
     * 三级区域id
     */
    private Long areaId3;

    /**
     * 四级区域id
     */
    private Long areaId4;

    /**
     * 国民经济行业编号
     */
    private String industryCode;

    /**
     * 国民经济行业
     */
    private String industryName;

    /**
     * 规模
     */
    private String scaleCode;

    /**
     * 经济类型code
     */
    private String economyCode;

    /**
     * 经济类型
     */
    private String economyName;

    /**
     * 督导名称
     */
    private String patrolName;

    /**
     * 年
     */
    private Integer year;

    /**
     * 督导负责人
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String patrolPeople;

    /**
     * 督导负责人电话
     */
    @Desensitization(type = DesensitizationType.MOBILE_PHONE)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String patrolPeopleMobile;

    /**
     * 督导时间
     */
    private Date patrolTime;

    /**
     * 督导文件
     */
    private String patrolFile;

    /**
     * 单位管理标识
     */
    private Long unitManageSign;

    /**
     * 陪同检查人
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String guidePeople;

    /**
     * 督导状态
     */
    private Integer patrolStatus;

    /**
     * 是否完成
     */
    private Integer doneType;

    /**
     * 是否停用
     */
    private Integer stopType;

    /**
     * 停用区域id
     */
    private Long stopAreaId;

    /**
     * 数据来源
     */
    private Integer sourceType;

    /**
     * 数据来源id
     */
    private String sourceId;

    /**
     * 获取时间
     */
    private Date acquisitionTime;

    /**
     * 创建人
     */
    private Long createBy;

    /**
     * 更新人
     */
    private Long updateBy;

    /**
     * 创建日期
     */
    private Date createDate;

    /**
     * 更新日期
     */
    private Date updateDate;

    /**
     * 删除日期
     */
    private Date deleteDate;

    /**
     * 是否有效
     */
    private Boolean isValid;
}
