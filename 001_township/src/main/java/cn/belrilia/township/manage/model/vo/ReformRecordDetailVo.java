/*
 * Serializable value object holding one reform record's detail, from the rectification stage
 * (people, required and actual finish dates, finished files, measure) through acceptance
 * (director, date, files, description, result). Lombok's @Data and @NoArgsConstructor generate the
 * accessors, equals, hashCode, toString and the empty constructor, so the only hand-written logic
 * is getStatusStr, which turns the numeric status into its display text.
 */
package cn.belrilia.township.manage.model.vo;

import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;
import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.health.enums.reform.ReformAcceptanceRecordStatusEnum;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ReformRecordDetailVo implements Serializable {

    /**
     * Keeping this constant unchanged keeps earlier serialized instances readable after
     * recompiling; changing it makes them fail to deserialize.
     */
    @Serial
    private static final long serialVersionUID = 8708906547216634819L;

    private Long reformRecordId;
    /**
     * Holds the raw status code only; its readable text is derived on each call to getStatusStr
     * rather than stored.
     */
    private Integer status;

    /**
     * The director, collaborator and acceptance director names all carry the same pair of
     * framework annotations for name desensitization and encryption.
     */
    @Desensitization(type= DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String reformDirectorName;

    @Desensitization(type= DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String reformCollaboratorName;

    private LocalDate requireFinishTime;
    private LocalDate actualFinishTime;

    /**
     * Stored next to reformFinishedFileList; nothing in this class derives either one from the
     * other, so the code that fills them must keep both consistent.
     */
    private String reformFinishedFiles;

    private List<SysFileModel> reformFinishedFileList;

    private String reformMeasure;

    @Desensitization(type= DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String acceptanceDirectorName;

    private LocalDate acceptanceDate;
    /**
     * Same pairing as the finished-files fields: a string here and a separate file list below.
     */
    private String acceptanceFiles;

    private List<SysFileModel> acceptanceFileList;

    private String situationDescription;
    private Integer acceptanceResult;

    private Date createDate;

    private Date dealTimeBegin;

    /**
     * 获取字典值状态字符
     */
    public String getStatusStr() {
        // A null status has no text. The value is narrowed to a byte, so a status outside
        // -128..127 wraps before the enum lookup.
        return status == null ? null : ReformAcceptanceRecordStatusEnum.getNameByValue(status.byteValue());
    }
}
