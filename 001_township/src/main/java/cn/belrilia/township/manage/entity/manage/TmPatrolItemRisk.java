/*
 * MyBatis-Plus entity mapped to tm_patrol_item_risk that carries only its id primary key, with
 * Lombok generating accessors, equals and hashCode.
 */
package cn.belrilia.township.manage.entity.manage;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

/**
 * @desc 巡查点风险项配置表
 * @table tm_patrol_item_risk
 */
@TableName(value = "tm_patrol_item_risk")
@Data
public class TmPatrolItemRisk implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private Long id;
}
