/*
 * Carries the filters and paging of a patrol search: area, year, time type, task, source id, a
 * report date range, and page index and size.
 */
package cn.belrilia.township.syn.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serial;
import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@NoArgsConstructor
public class BxSearchPatrolParam implements Serializable {

    @Serial private static final long serialVersionUID = -7463068259882100999L;

    private String token;

    private String areaCode;

    private Integer yearNo;

    /** 1-最后修改时间, 2-上报时间 */
    private Integer timeType;

    private String taskCode;

    private String jdSourceId;

    private Date reportStartDay;

    private Date reportEndDay;

    private Integer pageIndex;

    private Integer pageSize;

    /**
     * Fills only the token; all filters and paging fields stay null.
     */
    public BxSearchPatrolParam(String token) {
        this.token = token;
    }
}
