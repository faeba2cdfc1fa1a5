package cn.belrilia.modules.datacentre.model.supervise;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's supervised company record.
 */
@Data
public class CompanySuperviseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    /** Unified social credit code. */
    private String unifiedSocialCc;
    /** Phone of the occupational-health manager. */
    private String occManagerTel;
    /** The company's own (most detailed) area id. */
    private Long areaDetailId;
}
