/*
 * Holds the shared source data of a rectification item: who found it and when, its batch numbers,
 * risk level and type, and how it was generated. Lombok's @Data supplies accessors for the fields,
 * but the source-name getter is written by hand and derives its value from the numeric source
 * type.
 */
package cn.belrilia.township.manage.model.vo;

import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;
import cn.belrilia.modules.health.enums.reform.ReformSourceLiteEnum;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 公共来源数据
 */
@Data
public class ReformItemSource implements Serializable {


    private static final long serialVersionUID = 5735182087545622368L;
    /**
     * pk
     */
    private Long reformId;
    /**
     * 来源类型：10：部门自查，0：所有通用（整改单生成入库用到,在其他地方接收时没有此字段）
     */
    private Integer reformItemSource;
    /**
     * 来源类型名称：： 部门自查，组织机构整改，create_department,发现部门
     */
    private Integer reformItemSourceName;
    /**
     * 轮次  整改单生成入库用到,在其他地方接收时每个来源类型轮次最大值
     */
    private Integer batchNum;
    /**
     * 轮次  其他地方接收时每个来源类型的轮次
     */
    private Integer batchNumDb;
    /**
     * 部门或者机构Id，根据来源类型赋值
     */
    private Long basicId;
    /**
     * 村企业id
     */
    private Long cid;
    /**
     * 计划名称，整改单名称
     */
    private String reformName;

    /**
     * 发现人 发现部门/检查人/单位/机构
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String finderName;
    /**
     * 发现时间
     */
    private Date findTime;
    /**
     * 创建时间
     */
    private Date createDate;
    /**
     * 5级审批表id
     */
    private Long reformItemSourceId;
    /**
     * 大风险等级: 1:红色(50),2:橙色(100),3:黄色(200),4:绿色(200)
     */
    private Integer reformItemLevel;
    /**
     * 大风险类型1:区县级问题，2:街镇级问题，3:村级问题，4:自纠问题
     */
    private Integer reformItemType;
    /**
     * 计划描述
     */
    private String description;
    /**
     * 整改单生成来源 0：每日巡检  1：巡检快速上报 2：问题上报 3：计划上报, 4:用户自上报
     */
    private Integer generationSource;

    /**
     * 状态
     */
    private Byte status;

    /**
     * Lombok generates no getter here because this one exists, so the stored reformItemSourceName
     * is not returned; the generated setter still takes an Integer.
     */
    public String getReformItemSourceName() {
        // A missing reform id yields null even when a source type is set.
        if (reformId == null || reformItemSource == null) {
            return null;
        }
        // The source type is narrowed to a byte for the enum lookup, so 10 (department self-check)
        // is looked up as byte 10.
        return ReformSourceLiteEnum.getSourceNameByValue(reformItemSource.byteValue());
    }

}
