/*
 * Holds one rectification and acceptance record as request input. Bean Validation requires the
 * director, collaborator and acceptance names and the result explanation to be non-blank, and both
 * finish times, the acceptance date, the result and the acceptance file list to be non-null.
 * Because that list is only @NotNull, an empty list still passes. The solution, measure,
 * notification and proof files may be absent, and status stays 3 unless the input sets it.
 */
package cn.belrilia.township.syn.model.param;

import cn.belrilia.township.syn.param.FileParam;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 整改验收信息表
 */
@Data
public class ReformItemAcceptanceRecordParam implements Serializable {

    /**
     * Keeps the class version fixed so serialized records still deserialize after recompiling;
     * changing it makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3713414063615967159L;

    /**
     * 整改负责人名称
     */
    @NotBlank
    private String reformDirectorName;
    /**
     * 整改协办人名称
     */
    @NotBlank
    private String reformCollaboratorName;
    /**
     * 整改要求完成时间
     */
    @NotNull
    private Date requireFinishTime;
    /**
     * 实际完成时间
     */
    @NotNull
    private Date actualFinishTime;
    /**
     * 整改方案
     */
    private String reformSolution;
    /**
     * 整改通知
     */
    private List<FileParam> reformNotification;
    /**
     * 整改结果证明资料
     */
    private List<FileParam> reformFinishedFiles;
    /**
     * 验收人名称
     */
    @NotBlank
    private String acceptanceDirectorName;
    /**
     * 验收时间
     */
    @NotNull
    private Date acceptanceDate;
    /**
     * 验收结果
     */
    @NotNull
    private Integer acceptanceResult;
    /**
     * 验收结果说明
     */
    @NotBlank
    private String acceptanceResultExplain;
    /**
     * 验收资料
     */
    @NotNull
    private List<FileParam> acceptanceFiles;
    /**
     * 业务状态
     */
    private Integer status = 3;
    /**
     * 整改措施
     */
    private String reformMeasure;

}
