/*
 * Holds the filters for a patrol record search: the user token, area and task codes, a patrol
 * source id, the report year, which timestamp to filter on, a report date range and paging. Lombok
 * generates the accessors and the no-arg constructor. Jackson ignores unknown JSON keys and reads
 * and writes both dates as "yyyy-MM-dd HH:mm:ss" in GMT+8.
 */
package cn.belrilia.township.syn.param;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 巡查查询参数
 */
@NoArgsConstructor
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BxSearchPatrolParam implements Serializable {

    /**
     * A fixed version id lets serialized instances still load after this class is recompiled.
     */
    private static final long serialVersionUID = -7463068259882100999L;
    /**
     * 用户Token
     */
    private String token;
    /**
     * 区域编码，必须返回本单位，如，单位id查询
     */
    private String areaCode;

    /**
     * 精确到村级的去掉本单位，就是区域编码，如区域id查询
     */
    private String xqAreaCodeRightLike;
    /**
     * 提报日期年份
     */
    private Integer yearNo;
    /**
     * 1=按提报时间查询，2=按审核时间查询
     */
    private Integer timeType;
    /**
     * 任务编码,返回指定编码任务内数据
     */
    private String taskCode;
    /**
     * 巡查来源id,code=189876,返回xc_source=189876的巡查数据
     */
    private String jdSourceId;
    /**
     * 提报开始日期，精确到天
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date reportStartDay;
    /**
     * 提报结束日期，精确到天
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date reportEndDay;
    /**
     * 分页页码
     */
    private Integer pageIndex;
    /**
     * 分页每页显示记录数
     */
    private Integer pageSize;


    /**
     * Sets only the token. Every other filter stays null until a generated setter assigns it.
     */
    public BxSearchPatrolParam(String token) {
        this.token = token;
    }
}
