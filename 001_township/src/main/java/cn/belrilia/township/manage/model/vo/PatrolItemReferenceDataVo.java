/*
 * Holds reference data for a patrol item as a serializable bean: a client id, four dates, three
 * integer counts and six pairs of string fields, each pairing a value with a matching one suffixed
 * Last.
 */
package cn.belrilia.township.manage.model.vo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so adding a
 * field also changes equality.
 */
@Data
public class PatrolItemReferenceDataVo implements Serializable {

    private static final long serialVersionUID = -6782158124855813634L;
    /**
     * c端Id
     */
    private Long cid;


    private Date declareDate;
    private Date healthDate;
    private Date checkDate;
    private Date evalDate;

    private Integer trainMianData;
    private Integer trainManageData;
    private Integer threeNum;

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
