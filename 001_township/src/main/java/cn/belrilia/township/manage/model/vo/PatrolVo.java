/*
 * Combines one patrol task, its patrol item, the hazard counts and the hazard list into a single
 * serializable view object, with accessors generated by Lombok's @Data.
 */
package cn.belrilia.township.manage.model.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description 在途的巡查任务查询
 */
@Data
public class PatrolVo implements Serializable {
    /**
     * Fixed serialization version; changing it stops older serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 7258463755772823870L;
    /**
     * 巡查任务
     */
    private PatrolInfoVo patrolInfoVo;
    /**
     * 巡查项目
     */
    private PatrolItemVo patrolItemVo;

    /**
     * 隐患数
     */
    private ReformStasticsVo reformStasticsVo;

    /**
     * 隐患列表
     */
    private List<ReformListVo> reformListVo;
}
