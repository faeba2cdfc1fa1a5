/*
 * Pairs one patrol info part with one patrol item part as a single submission, and Bean Validation
 * rejects it if either part is null.
 */
package cn.belrilia.township.syn.param;

import jakarta.validation.constraints.NotNull;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

/**
 * 巡查入参
 */
@Data
public class DyPatrolAddParam implements Serializable {

    @Serial private static final long serialVersionUID = 2867289975181901582L;

    @NotNull(message = "巡查信息不能为空")
    DyPatrolInfoParam patrolInfo;

    @NotNull(message = "巡查项不能为空")
    DyPatrolItemParam patrolItem;
}
