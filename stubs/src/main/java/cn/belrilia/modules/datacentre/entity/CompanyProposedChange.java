package cn.belrilia.modules.datacentre.entity;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Stand-in for the platform's company change clue (company_proposed_change): a reported closure,
 * reopening or move of a company, waiting to be confirmed.
 */
@Data
public class CompanyProposedChange implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long cid;
    /** Id of the record the clue came from (the patrol id for township clues). */
    private String sourceId;
    /** StopTypeEnums code. */
    private Integer stopType;
    /** StopStatusEnums code. */
    private Integer status;
    /** StopDataSourceEnums code. */
    private Integer stopDataSource;
    /** CompanyBusinessState code the company goes to. */
    private Integer stopBusinessState;
    private Long stopAreaId;
    private Long beforeAreaId;
    private Integer beforeBusinessState;
    private LocalDateTime confirmTime;
    private String contactName;
    private String contactTel;
    private String fileIds;
    /** StopTypeForReasonEnums code. */
    private Integer reasonType;
    private String repeatCid;
    private Boolean historicalData;
    private Boolean isValid;
    private Long createBy;
    private Long updateBy;
    private LocalDateTime createDate;
    private LocalDateTime updateDate;
}
