/*
 * Carries the fields of one patrol task for bean validation: most fields must be non-null, four
 * strings are length-capped, and both attachment lists must be non-empty. patrolStatus and
 * sourceType default to 2 when they are not supplied.
 */
package cn.belrilia.township.syn.model.param;

import cn.belrilia.township.syn.param.FileParam;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

/**
 * 巡查任务参数
 */
@Data
public class PatrolParam implements Serializable {

    private static final long serialVersionUID = -5915289960459593438L;

    /**
     * 企业ID
     */
    @NotNull
    private Long cid;

    /**
     * 装置名称
     */
    @NotNull
    private String unitName;

    /**
     * 巡查名称
     */
    @NotNull
    @Length(max = 100)
    private String patrolName;

    /**
     * 年份：2024、2025......
     */
    @NotNull
    private Integer year;

    /**
     * 巡查人员
     */
    @NotNull
    @Length(max = 20)
    private String patrolPeople;

    /**
     * 巡查人员电话
     */
    @NotNull
    @Length(max = 20)
    private String patrolPeopleMobile;

    @NotNull
    private Date patrolTime;

    /**
     * 巡查附件
     */
    @NotEmpty
    private List<FileParam> patrolFileList;

    /**
     * 企业附件：存储给企业负责人签名附件
     */
    @NotEmpty
    private List<FileParam> unitManageSignList;

    @NotNull
    private Integer patrolStatus = 2;

    /**
     * 全面停产类型：全面停产1，局部停产 2
     */
    @NotNull
    private Integer stopType;

    /**
     * 来源类型：默认2，安全井
     */
    @NotNull
    private Integer sourceType = 2;

    /**
     * sourceType=安全井，就不传，默认安全，否则传递
     */
    @Length(max = 100)
    private String sourceId;

    /**
     * 只取第一个签名附件
     */
    public List<FileParam> getUnitManageSignFile() {
        // Wraps only element 0 in an immutable one-element list, so three signatures yield just
        // the first. A null list returns null, but an empty list throws IndexOutOfBoundsException,
        // so call this only after @NotEmpty has passed.
        return unitManageSignList != null ? Collections.singletonList(unitManageSignList.get(0)) : null;
    }

}
