package cn.belrilia.township.syn.model.param;

import jakarta.validation.Valid;

import java.io.Serializable;

import lombok.Data;

/**
 * 巡查任务新增参数
 */

@Data
public class PatrolAddParam implements Serializable {


    /**
     * Both nested parts are optional here; a patrol that is present is validated by its own
     * constraints.
     */
    private static final long serialVersionUID = 8461368922552402550L;

    /**
     * 绑定任务信息
     */
    @Valid
    PatrolParam patrol;

    /**
     * 巡查任务隐患项
     */
    PatrolItemParam patrolItem;

}
