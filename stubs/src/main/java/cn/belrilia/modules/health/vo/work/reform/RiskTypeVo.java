package cn.belrilia.modules.health.vo.work.reform;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's risk state of a company for one risk type, e.g. code
 * {@code declare_riskType} with status "有风险".
 */
@Data
public class RiskTypeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String riskTypeCode;
    private String riskTypeStatus;
}
