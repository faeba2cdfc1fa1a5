/*
 * Carries the input for adding an enterprise patrol record: the enterprise's identity, contacts,
 * address and township, its industry and economy classification, and the patrol's staff, date,
 * files and outcome, coded as integers as the field comments list.
 */
package cn.belrilia.township.manage.model.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class AddPatrolInfoParam implements Serializable {

    /**
     * A fixed value keeps serialized instances readable after recompiling, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -1298693205167586800L;

    /**
     * Every field uses a wrapper type, so any value left unsupplied stays null.
     */
    private Long cid;

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 企业名称
     */
    private String unitName;

    /**
     * 企业性质 ,1-国有企业;2-集体企业;3-股份合作企业;4-(国有控股)公司;5-联营企业; 6-有限责任公司;7-股份有限公司;8-私有企业;9-其他企业
     */
    private Integer unitStatus;

    /**
     * 负责人
     */
    private String manager;
    /**
     * 联系电话
     */
    private String tel;
    /**
     * HSE负责人
     */
    private String hseManager;
    /**
     * HSE电话
     */
    private String hesTel;
    /**
     * 地址
     */
    private String address;
    /**
     * 经营地点
     */
    private String workAddress;
    /**
     * 乡镇
     */
    private Long areaId;
    /**
     * 行业代码
     */
    private String industryCode;
    /**
     * 行业类型
     */
    private String industryName;
    /**
     * 规模
     */
    private String scaleCode;
    /**
     * 经济类型代码
     */
    private String economyCode;
    /**
     * 经济类型
     */
    private String economyName;
    /**
     * 年份
     */
    private Integer year;
    /**
     * 巡查人员
     */
    private String patrolPeople;
    /**
     * 巡查日期
     */
    private Date patrolTime;
    /**
     * 巡查资料
     */
    private String patrolFile;

    /**
     * 巡查状态 ， 1-已巡查；0-停产停业；
     */
    private Integer patrolStatus;

    /**
     * 1-临时停产; 2-长期停业;
     */
    private Integer stopType;


}
