package cn.belrilia.modules.health.vo.summary;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's township (乡镇协管) reform item request.
 */
@Data
public class ReformAddParamXzxg implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long cid;
    private String name;
    private String finderName;
    private Date findTime;
    /** ReformGenerationSourceEnum value. */
    private Byte reformGenerationSource;
    /** The patrol id. */
    private Long reformItemSourceId;
    private String reformMeasure;
}
