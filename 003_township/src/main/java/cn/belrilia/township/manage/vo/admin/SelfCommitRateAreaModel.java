/*
 * Lombok @Data holder that pairs a category and an area (plus four further area IDs) with a text
 * value and two integer counters.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelfCommitRateAreaModel implements Serializable{
    private Integer cateGory;//类别
    private Long areaId;//区域Id
    private String areaName;//区域名称
    private Long areaId1;//区域Id
    private Long areaId2;//区域Id
    private Long areaId3;//区域Id
    private Long areaId4;//区域Id
    private String value;
    /**
     * The two counters start at 0 rather than null, so summing them before they are set does not
     * unbox a null.
     */
    private Integer value1 = 0;
    private Integer value2 = 0;
}
