/*
 * Carries one rectification item for display, pairing raw fields with derived text: Lombok
 * generates the plain accessors, while two hand-written getters turn the status byte into a label
 * and the discovery date into either a formatted string or a no-push marker.
 */
package cn.belrilia.township.manage.model.vo;

import cn.hutool.core.date.DateUtil;
import cn.belrilia.modules.health.enums.reform.ReformStatusEnum;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;

import lombok.Data;

@Data
public class ReformVo implements Serializable {
    private static final long serialVersionUID = -9195465002924636590L;
    private Long patrolId;
    private Long reformId;
    private Long reformRecordId;

    /**
     * 整改问题
     */
    private String reformName;
    /**
     * 整改单位
     */
    private String unitName;
    /**
     * 整改状态
     */
    private Byte status;
    /**
     * 发现时间
     */
    private Date findTime;
    /**
     * 发现时间，格式（yyyy-MM-dd）
     */
    private String findTimeStr;
    /**
     * 实际完成时间
     */
    private LocalDate actualFinishTime;
    /**
     * 要求完成时间
     */
    private LocalDate requireFinishTime;

    /**
     * 验收日期
     */
    private LocalDate acceptanceDate;

    /**
     * 问题来源
     */
    private Integer generationSource;

    /**
     * 整改措施
     */
    private String reformMeasure;

    /**
     * 是否超期
     */
    private Boolean isDelay;

    /**
     * 提前预警状态
     */
    private Integer warningStatus;

    /**
     * A null status yields null, status 0 maps straight to the pending label, and any other value
     * is looked up by name through the status enum.
     */
    public String getStatusStr() {
        return status == null ? null : (status.byteValue() == 0 ? "待整改" : ReformStatusEnum.getNameByValue(status));
    }

    /**
     * 已完成或无需整改、且验收日期在当年1月1日至3月1日之间的，返回“无需推送”，否则返回格式化的发现时间
     */
    public String getFindTimeStr() {
        // Both bounds are inclusive and use the current year at call time, so an acceptance date
        // of March 1 this year qualifies while one from last year does not.
        if (status != null && (ReformStatusEnum.WC.getValue() == status || ReformStatusEnum.WXZG.getValue() == status)
                && acceptanceDate != null
                && !acceptanceDate.isBefore(LocalDate.of(LocalDate.now().getYear(), 1, 1))
                && !acceptanceDate.isAfter(LocalDate.of(LocalDate.now().getYear(), 3, 1))) {
            return "无需推送";
        }
        // Formatted from findTime on every call, with no caching.
        return DateUtil.format(findTime, "yyyy-MM-dd");
    }
}
