/*
 * Holds one patrol record sent with a submission, with Bean Validation constraints marking
 * required values, capping string lengths and requiring both file lists to be non-empty.
 * patrolStatus and sourceType start at 2, so they pass their @NotNull checks unless a caller sets
 * them to null. getUnitManageSignFile reduces the signature list to its first entry.
 */
package cn.belrilia.township.syn.param;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.io.Serial;
import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lombok.Data;
import org.hibernate.validator.constraints.Length;

@Data
public class DyPatrolInfoParam implements Serializable {

    @Serial private static final long serialVersionUID = 340280676631594798L;

    /**
     * 来源唯一id
     */
    @NotNull
    @Length(max = 100)
    private String sourceId;

    /**
     * 外部系统单位id
     */
    @NotNull(message = "")
    private String externalSystemCompanyId;

    /**
     * 单位id
     */
    @NotNull(message = "")
    private Long cid;

    /**
     * 单位名称
     */
    @NotNull(message = "")
    private String unitName;

    /**
     * 单位状态(1：正常运营 2：停业 3：筹建 4：在建 ){字典ID:SB_UNIT_STATUS }
     */
    @NotNull(message = "")
    private Integer unitStatus;

    /**
     * 巡查名称
     */
    @NotNull(message = "")
    @Length(max = 100)
    private String patrolName;

    /**
     * 年度
     */
    @NotNull(message = "")
    private Integer year;

    /**
     * 巡查用户id
     */
    @NotNull(message = "巡查用户id不能为空")
    private String dataSourceId;

    /**
     * 巡查人员
     */
    @NotNull(message = "")
    @Length(max = 20)
    private String patrolPeople;

    /**
     * 巡查人员手机号码
     */
    @NotNull(message = "")
    @Length(max = 20)
    private String patrolPeopleMobile;

    /**
     * 巡查时间
     */
    @NotNull(message = "")
    private Date patrolTime;

    /**
     * 引导员、管理员
     */
    @Length(max = 20)
    private String guidePeople;


    /**
     * 巡查内相关(现场照片、管理人员)
     */
    @NotEmpty
    private List<FileParam> patrolFileList;


    /**
     * 单位管理签字文件
     */
    @NotEmpty
    private List<FileParam> unitManageSignList;

    /**
     * 巡查是否整改(类型:1-未通过 2-通过)
     */
    @NotNull(message = "")
    private Integer patrolStatus = 2;

    /**
     * 扣分项：停业整顿(0-未停业 1-停业)
     */
    @NotNull(message = "")
    private Integer stopType;

    /**
     * 来源类型：0:重点复核 1:常规复核（安全生产）2:日常检查
     */
    @NotNull(message = "")
    private Integer sourceType = 2;

    /**
     * Yields an immutable one-element list holding only the first signature file, or null rather
     * than an empty list when none exist; for three signatures [a, b, c] it returns [a].
     */
    public List<FileParam> getUnitManageSignFile() {
        // The null test runs first, so isEmpty and get(0) are never reached on a null list.
        return unitManageSignList != null && !unitManageSignList.isEmpty()
                ? Collections.singletonList(unitManageSignList.get(0))
                : null;
    }

}
