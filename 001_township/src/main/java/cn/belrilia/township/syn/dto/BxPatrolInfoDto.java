/*
 * Carries one patrol task record, with its picture URLs and nested checklist items, as a Lombok
 * data object that Jackson fills from JSON. Coded values and times are left as raw Integer or
 * String fields, with no parsing or checks here.
 */
package cn.belrilia.township.syn.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class BxPatrolInfoDto implements Serializable {
    /**
     * Fixed serialization id that ties the serialized form to this field layout.
     */
    private static final long serialVersionUID = -5156892025821800632L;

    /**
     * 任务编码
     */
    private String taskCode;

    /**
     * 任务名
     */
    private String taskName;

    /**
     * 业务单位名称
     */
    private String businessName;

    private String businessType;

    /**
     * 业务单位编码
     */
    private String businessCode;

    /**
     * 任务年份
     */
    private Integer yearNo;

    /**
     * 	巡检类型（1：大巡检 2：日常巡检）
     */
    private Integer timeType;

    /**
     * 上报状态（1：待提交 2：已提交）
     */
    private Integer reportStatus;

    /**
     * 是否上报隐患（1：有 2：无）
     */
    private Integer haveProblem;

    /**
     * 任务创建时间
     */
    private String createTime;

    /**
     * 提交时间
     */
    private String reportTime;

    private String problemContent;

    /**
     * 上报人
     */
    private String reportUserName;

    /**
     * 有效期
     */
    private String expiredTime;

    /**
     * 巡检行政区划
     */
    private String xq;

    /**
     * 数据来源
     */
    private String jdSourceCode;

    private List<String> picUrlList;

    /**
     * Nested checklist options, each bound by Jackson to a BxPatrolItemDto.
     */
    private List<BxPatrolItemDto> itemDTOS;
}
