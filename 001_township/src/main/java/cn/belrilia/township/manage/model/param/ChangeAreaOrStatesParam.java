/*
 * Holds ids, codes and contact and file text for changing an area or business state, with no logic
 * of its own.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serial;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString from every non-static field below.
 */
@Data
public class ChangeAreaOrStatesParam {
    @Serial
    private static final long serialVersionUID = -2761632126264508207L;
    private Long userId;
    private Long id;
    private Long patrolId;
    private Integer changeType;
    private Long areaId;
    private Integer businessState;
    private Integer reasonType;
    private String contactName;
    private String contactTel;
    private String fileIds;
    private String repeatCid;

}
