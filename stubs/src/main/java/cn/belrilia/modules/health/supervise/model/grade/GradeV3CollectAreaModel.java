package cn.belrilia.modules.health.supervise.model.grade;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's self-inspection rate of one area.
 */
@Data
public class GradeV3CollectAreaModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long areaId;
    /** The rate as text, e.g. "85.00%". */
    private String value;
}
