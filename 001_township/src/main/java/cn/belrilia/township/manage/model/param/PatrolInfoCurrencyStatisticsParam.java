/*
 * Groups the area, year and ID-list filters for patrol statistics, with Lombok generating
 * accessors and chained setters.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PatrolInfoCurrencyStatisticsParam implements Serializable {

    private static final long serialVersionUID = -2168003951196329388L;

    private Long areaId;
    private Integer areaLevel;
    private Integer year;
    private Integer belongType;
    /**
     * No default is set, so either list may be null.
     */
    private List<Long> streetIdList;
    private List<Long> cidList;
}
