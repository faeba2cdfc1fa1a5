/*
 * Bundles the input for adding one patrol checklist record; Lombok @Data generates getters,
 * setters, equals, hashCode and toString, so only fields are declared here.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 巡查检查清单记录参数
 *
 */
@Data
public class AddPatrolItemParam implements Serializable {

    /**
     * Fixed explicitly so the serialized form does not depend on a computed version that would
     * shift whenever fields change.
     */
    private static final long serialVersionUID = -7337111603268111255L;

    private Long cid;

    private Long patrolId;

    /**
     * Flags are boxed Integers, so an unset flag stays null rather than defaulting to 0.
     */
    private Integer ifExistsDeclare;
    private Date declareDate;

    private Integer ifExistsHealth;
    private Date healthDate;

    private Integer ifExistsCheck;
    private Date checkDate;
    private Date evalDate;

    private Integer ifExistsTrain;
    private Integer trainMianData;
    private Integer trainManageData;

    private Integer ifExistsThree;
    private Integer threeNum;

    private Integer ifExistsPpe;

    private Integer ifExistsWarning;

    private Integer ifExistsHseFile;

    private String hseFileThree;

    private String hseFileThreeLast;

    private String hseFileManage;

    private String hseFileManageLast;

    private String hseFileTrain;

    private String hseFileTrainLast;

    private String hseFileCheck;

    private String hseFileCheckLast;

    private String hseFileUnitHealth;

    private String hseFileUnitHealthLast;

    private String hseFileStaffHealth;

    private String hseFileStaffHealthLast;

}
