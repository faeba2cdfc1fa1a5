package cn.belrilia.modules.health.entity.work.reform.param;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's acceptance of a reform item by a user.
 */
@Data
public class ReformRecordAcceptanceParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long reformItemId;
    private Long userId;
    private String fullName;
    /** 1 passed, 0 returned. */
    private Byte acceptanceResult;
    private String acceptanceResultExplain;
    private String acceptanceDirectorName;
    /** File ids, comma-separated. */
    private String acceptanceFiles;
}
