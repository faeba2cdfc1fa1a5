package cn.belrilia.modules.health.vo.litearchive;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's summary of a company's occupational-health archive: one state text
 * per part.
 */
@Data
public class ZjArchiveCountView implements Serializable {

    private static final long serialVersionUID = 1L;

    private String thirdStateStr;
    private String checkStateStr;
    private String hseManageStateStr;
    private String staffStateStr;
    private String trainStateStr;
    private String physicalStateStr;
}
