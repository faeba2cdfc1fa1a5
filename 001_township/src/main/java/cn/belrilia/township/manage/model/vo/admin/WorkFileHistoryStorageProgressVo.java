/*
 * Holds, for each administrative level (province, city, city-direct units, county and township), a
 * pair of counts: how many work summaries were submitted and how many were expected. Lombok's
 * @Data generates the accessors, equals, hashCode and toString.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;

import lombok.Data;

/**
 * (WorkFileHistoryStorageProgress)实体类
 *
 */
@Data
public class WorkFileHistoryStorageProgressVo implements Serializable {
    /**
     * This fixed value keeps serialized forms readable across recompiles; changing it makes
     * earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 5632455259415123490L;

    /**
     * 省级提交工作总结进度
     */
    private Integer provinceProgress;
    /**
     * 省级提交工作总结总数
     */
    private Integer provinceTotal;

    /**
     * 市级提交工作总结进度
     */
    private Integer cityProgress;
    /**
     * 市级提交工作总结总数
     */
    private Integer cityTotal;

    /**
     * 市直属单位提交工作总结进度
     */
    private Integer cityDirectProgress;
    /**
     * 市直属单位提交工作总结总数
     */
    private Integer cityDirectTotal;

    /**
     * 县级提交工作总结进度
     */
    private Integer areaProgress;
    /**
     * 县级提交工作总结总数
     */
    private Integer areaTotal;

    /**
     * 乡镇级提交工作总结进度
     */
    private Integer streetProgress;
    /**
     * 乡镇级提交工作总结总数
     */
    private Integer streetTotal;

}
