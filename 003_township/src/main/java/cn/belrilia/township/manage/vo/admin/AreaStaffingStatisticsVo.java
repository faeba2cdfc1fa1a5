/*
 * Serializable count holder for one area's staffing, with a Lombok no-arg constructor and a
 * hand-written five-argument one.
 */
package cn.belrilia.township.manage.vo.admin;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 区域人员配备统计
 */
@Data
@NoArgsConstructor
public class AreaStaffingStatisticsVo implements Serializable {

    /**
     * Fixed serialization id; keep it unchanged so previously serialized instances still load.
     */
    private static final long serialVersionUID = -1826442786732404753L;

    /**
     * 镇 ID
     */
    private Long areaId;

    /**
     * 镇 名称
     */
    private String areaName;

    /**
     * 等级配备人数
     */
    private Integer num;

    /**
     * 该镇 街道网格管理员数量
     */
    private Integer num17;

    /**
     * 该镇 街道网格员数量
     */
    private Integer num18;

    /**
     * 总人数
     */
    private Integer totalNum;

    /**
     * 用户总数量
     */
    private Integer userNum;

    /**
     * Leaves num17 and num18 null, so callers must set them separately when needed.
     */
    public AreaStaffingStatisticsVo(Long areaId, String areaName, Integer num, Integer totalNum, Integer userNum) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.num = num;
        this.totalNum = totalNum;
        this.userNum = userNum;
    }

}
