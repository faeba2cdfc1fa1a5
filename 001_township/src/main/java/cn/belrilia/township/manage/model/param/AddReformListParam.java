/*
 * Carries a batch of reform entries for one patrol, plus values such as guide, area and year that
 * are sent alongside the list.
 */
package cn.belrilia.township.manage.model.param;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/***
 * @Description: 添加整改信息列表
 */
@Data
public class AddReformListParam implements Serializable {
    private static final long serialVersionUID = 4897903815320867220L;
    /** 整改信息所属巡察ID */
    @NotNull
    private Long patrolId;
    private Long cid;
    /** 整改信息列表 */
    private List<AddReformParam> reformList;
    private Long unitManageSign;
    /** 巡察指导人 */
    private String guidePeople;
    /** 区域ID */
    private Long areaId;
    /** 年度 */
    private Integer year;
}
