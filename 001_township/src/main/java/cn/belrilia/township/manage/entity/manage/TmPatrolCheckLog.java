package cn.belrilia.township.manage.entity.manage;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * @desc 乡镇监管-巡查任务-隐患项目
 * @entity
 * @table tm_patrol_check_log
 */
@TableName(value = "tm_patrol_check_log")
@Data
public class TmPatrolCheckLog implements Serializable {

    /**
     * Fixed stream identifier for Java serialization. Changing it makes instances serialized
     * earlier unreadable, so keep it unless the serialized form is meant to break compatibility.
     */
    private static final long serialVersionUID = -5165794770718845437L;

    /**
     * Primary key of tm_patrol_check_log. No ID type is set here, so MyBatis-Plus applies its
     * global default strategy. A null id on insert lets that strategy fill it, and updates and
     * deletes by id need it set. Long is used so that null can mean "not yet assigned". The other
     * fields map to snake_case columns by name, so renaming a field changes the column it targets.
     */
    @TableId
    private Long id;

    /**
     * @column patrol_item_id
     * @comment 巡查事项id
     */
    private Long patrolItemId;

    /**
     * @column patrol_risk_id
     * @comment 巡查风险id
     */
    private Long patrolRiskId;

    /**
     * @column check_people
     * @comment 整改-责任人
     */
    private String checkPeople;

    /**
     * @column check_people2
     * @comment 整改-责任人2
     */
    private String checkPeople2;

    /**
     * @column check_time
     * @comment 整改时间
     */
    private Date checkTime;

    /**
     * @column check_deadline
     * @comment 整改期限
     */
    private Date checkDeadline;

    /**
     * @column check_method
     * @comment 整改情况
     */
    private String checkMethod;

    /**
     * @column check_file
     * @comment 整改-附件
     */
    private String checkFile;

    /**
     * @column check_notice_file
     * @comment 整改
     */
    private String checkNoticeFile;

    /**
     * @column check_method_file
     * @comment 整改-预计办法-附件
     */
    private String checkMethodFile;

    /**
     * @column accept_people
     * @comment 验收-监管人员
     */
    private String acceptPeople;

    /**
     * @column accept_people2
     * @comment 验收-监管人员2
     */
    private String acceptPeople2;

    /**
     * @column accept_time
     * @comment 验收时间
     */
    private Date acceptTime;

    /**
     * @column accept_file
     * @comment 验收-附件
     */
    private String acceptFile;

    /**
     * @column accept_result
     * @comment 验收结果
     */
    private Integer acceptResult;

    /**
     * @column accept_description
     * @comment 验收说明
     */
    private String acceptDescription;

    /**
     * @column create_by
     * @comment 创建人
     */
    private Long createBy;

    /**
     * @column update_by
     * @comment 更新人
     */
    private Long updateBy;

    /**
     * @column create_date
     * @comment 创建时间
     */
    private Date createDate;

    /**
     * @column update_date
     * @comment 更新时间
     */
    private Date updateDate;

    /**
     * @column is_valid
     * @comment 是否生效
     */
    private Boolean isValid;
}
