/*
 * Maps one row of the township_work_file table to a Java object for MyBatis-Plus. Each row holds
 * an area's identifiers, a year, a deadline, counts of risks, rectifications and companies, rates
 * kept as text, and audit columns. Lombok generates the accessors, equals/hashCode and toString at
 * compile time, and chained setters let callers fill a row in one expression before passing it to
 * a mapper.
 */
package cn.belrilia.township.manage.entity.manage;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each setter return this, so new
 * TownshipWorkFile().setYear(y).setAreaId(a) builds an instance in one expression.
 */
@Data
@Accessors(chain = true)
@TableName("township_work_file")
public class TownshipWorkFile implements Serializable {

    /**
     * Fixed explicitly so Java serialization does not derive a version from the class shape, which
     * would change whenever a column field is added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key used for MyBatis-Plus by-id selects, updates and deletes; no id type is given,
     * so the globally configured id strategy applies on insert.
     */
    @TableId
    private Long id;

    @TableField(value = "batch_code")
    private String batchCode;

    @TableField(value = "parent_id")
    private Long parentId;

    @TableField(value = "area_id")
    private Long areaId;

    @TableField(value = "area_level")
    private Integer areaLevel;

    @TableField(value = "area_name")
    private String areaName;

    @TableField(value = "year")
    private Integer year;

    @TableField(value = "deadline")
    private Date deadline;

    @TableField(value = "entry_time")
    private Date entryTime;

    @TableField(value = "belong_type")
    private Integer belongType;

    /**
     * Rates are stored as strings, so any arithmetic needs parsing first, and sorting compares
     * characters, e.g. "9" sorts after "10".
     */
    @TableField(value = "self_inspection_rate")
    private String selfInspectionRate;

    @TableField(value = "rectification_rate1")
    private String rectificationRate1;

    @TableField(value = "rectification_rate2")
    private String rectificationRate2;

    @TableField(value = "rectification_rate")
    private String rectificationRate;

    @TableField(value = "risk_num")
    private Integer riskNum;

    @TableField(value = "to_be_accepted")
    private Integer toBeAccepted;

    @TableField(value = "to_be_rectified_num")
    private Integer toBeRectifiedNum;

    @TableField(value = "red_alert_num")
    private Integer redAlertNum;

    @TableField(value = "start_enforcement_num")
    private Integer startEnforcementNum;

    @TableField(value = "has_staff_area_num")
    private Integer hasStaffAreaNum;

    @TableField(value = "sub_area_num")
    private Integer subAreaNum;

    @TableField(value = "company_num")
    private Integer companyNum;

    @TableField(value = "normal_company_num")
    private Integer normalCompanyNum;

    @TableField(value = "suspension_company_num")
    private Integer suspensionCompanyNum;

    @TableField(value = "patroled_company_num")
    private Integer patroledCompanyNum;

    @TableField(value = "patroled_normal_company_num")
    private Integer patroledNormalCompanyNum;

    @TableField(value = "patroled_suspension_company_num")
    private Integer patroledSuspensionCompanyNum;

    /**
     * The explicit column name is required because automatic camel-case mapping of this field
     * would yield all_l_t4_area_company_num instead.
     */
    @TableField(value = "all_LT4_area_company_num")
    private Integer allLT4AreaCompanyNum;

    @TableField(value = "patroaled_company_rate")
    private String patroaledCompanyRate;

    @TableField(value = "normal_patroaled_company_rate")
    private String normalPatroaledCompanyRate;

    @TableField(value = "suspension_patroaled_company_rate")
    private String suspensionPatroaledCompanyRate;

    @TableField(value = "last_patrol_time")
    private Date lastPatrolTime;

    @TableField(value = "last_update_time")
    private Date lastUpdateTime;

    @TableField(value = "create_date")
    private Date createDate;

    @TableField(value = "create_by")
    private Long createBy;

    @TableField(value = "update_date")
    private Date updateDate;

    @TableField(value = "update_by")
    private Long updateBy;

    /**
     * As a Boolean wrapper, Lombok names the accessors getIsValid and setIsValid, and an unset
     * value stays null rather than false.
     */
    @TableField(value = "is_valid")
    private Boolean isValid;

}
