package cn.belrilia.modules.health.vo.work.reform;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's request to generate one reform item.
 */
@Data
public class ReformAddParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long cid;
    private String name;
    private String description;
    private String finderName;
    private Date findTime;
    /** ReformSourceLiteEnum value. */
    private Byte reformItemSource;
    private Long reformItemSourceId;
    /** ReformGenerationSourceEnum value. */
    private Byte generationSource;
    private String reformMeasure;
    private Long createBy;
}
