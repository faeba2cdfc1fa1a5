/*
 * Groups a patrol's info parameters and item parameters into one serializable object, with
 * accessors, equals, hashCode and toString generated by Lombok.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 巡察综合
 * 包括：巡察信息、巡察项
 */
@Data
public class AddPatrolParam implements Serializable {
    private static final long serialVersionUID = -1800567786537375189L;
    private AddPatrolInfoParam patrolInfoParam;
    private AddPatrolItemParam patrolItemParam;
}
