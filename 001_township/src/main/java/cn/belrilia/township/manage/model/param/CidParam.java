/*
 * Pairs a patrol id with a building cid, and its chained Lombok setters return the object itself
 * so that calls can be linked.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CidParam implements Serializable {
    private static final long serialVersionUID = 1172605104135927439L;

    private Long patrolId;

    private Long cid;
}
