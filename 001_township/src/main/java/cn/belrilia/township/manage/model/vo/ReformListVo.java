/*
 * Holds one row of a rectification list: name, measure, find time, completion and acceptance
 * dates, whether it was found this time, and generation source.
 */
package cn.belrilia.township.manage.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ReformListVo implements Serializable {

    private static final long serialVersionUID = -6842265047400382418L;
    /**
     * 整改单id
     */
    private Long reformId;
    /**
     * 整改单名称
     */
    private String reformName;
    /**
     * 发现时间
     */
    private Date findTime;
    /**
     * 发现时间
     */
    private String findTimeStr;

    /**
     * 实际完成时间
     */
    private LocalDate actualFinishTime;
    /**
     * 验收日期
     */
    private LocalDate acceptanceDate;
    /**
     * 是否本次发现 0:是本次发现  1:不是本次发现
     */
    private Integer isThisFind;
    /**
     * 整改单生成来源
     */
    private Byte ReformGenerationSource;
    /**
     * 整改措施或责任清单
     */
    private String reformMeasure;

    /**
     * @param reformName            整改单名称
     * @param reformMeasure         整改措施或责任清单
     * @param findTime              发现时间
     * @param isThisFind            是否本次发现
     * @param ReformGenerationSource 整改单生成来源
     */
   public ReformListVo(String reformName, String reformMeasure, Date findTime, Integer isThisFind, Byte ReformGenerationSource) {
        // Only five fields are set here; reformId, findTimeStr, actualFinishTime and
        // acceptanceDate stay null.
        this.reformMeasure = reformMeasure;
        this.reformName = reformName;
        this.findTime = findTime;
        this.isThisFind = isThisFind;
        this.ReformGenerationSource = ReformGenerationSource;
    }
}
