package cn.belrilia.modules.health.entity.work.reform;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's reform feedback and acceptance record (reform_item_acceptance_record).
 */
@Data
public class ReformItemAcceptanceRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long cid;
    private Long reformItemId;
    /** ReformAcceptanceRecordStatusEnum value. */
    private Byte status;
    private String reformDirectorName;
    private String reformCollaboratorName;
    private Date requireFinishTime;
    private Date actualFinishTime;
    private String reformSolution;
    private String reformMeasure;
    /** File ids, comma-separated. */
    private String reformNotification;
    private String reformFinishedFiles;
    private String acceptanceFiles;
    private String acceptanceDirectorName;
    private Date acceptanceDate;
    private Byte acceptanceResult;
    private String acceptanceResultExplain;
    private Boolean isValid;
    private Long createBy;
    private Long updateBy;
    private Date createDate;
    private Date updateDate;
}
