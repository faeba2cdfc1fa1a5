package cn.belrilia.modules.health.supervise.model.grade;

import cn.belrilia.modules.platform.model.AreaModel;
import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's query of self-inspection rates under one area.
 */
@Data
public class GradeV3CollectAreaParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private AreaModel area;
    private Integer dataYear;
    private Integer gradeYear;
    private Boolean onlyThislevel;
    private Byte systemDeploymentSource;
    private Integer isFcyth;
}
