package cn.belrilia.modules.health.entity.work.reform;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's reform (hazard) item (reform_item_basic).
 */
@Data
public class ReformItemBasic implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long cid;
    private String reformItemSn;
    private String name;
    private String description;
    private String finderName;
    private Date findTime;
    /** ReformGenerationSourceEnum value. */
    private Byte generationSource;
    /** ReformSourceLiteEnum value. */
    private Byte reformItemSource;
    private Long reformItemSourceId;
    /** 1 inspected object, 2 company, 3 worker. */
    private Byte acceptanceObject;
    /** ReformStatusEnum value. */
    private Byte status;
    private Byte dataSource;
    private Boolean isShowInReformModular;
    private Integer batchNum;
    private Long areaId;
    private Long areaId1;
    private Long areaId2;
    private Long areaId3;
    private Long areaId4;
    private Boolean isValid;
    private Long createBy;
    private Long updateBy;
    private Date createDate;
    private Date updateDate;
}
