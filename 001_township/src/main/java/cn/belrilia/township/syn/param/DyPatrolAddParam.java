package cn.belrilia.township.syn.param;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.Data;

/**
 * 新增巡查参数
 */
@Data
public class DyPatrolAddParam implements Serializable {

    /**
     * Fixed version id keeps serialized forms compatible; both fields must be non-null when
     * validation runs, and the patrol info is validated by its own constraints.
     */
    private static final long serialVersionUID = 2867289975181901582L;
    /**
     * 巡查信息
     */
    @Valid
    @NotNull(message = "巡查信息不能为空")
    DyPatrolInfoParam patrolInfo;

    /**
     * 巡查项
     */
    @NotNull(message = "巡查项不能为空")
    DyPatrolItemParam patrolItem;

}
