/*
 * Serializable Lombok @Data totals of patrolled, unpatrolled and ledger counts, each split into
 * normal and abnormal, with the time of the last update.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Every counter defaults to 0, so a fresh instance reads as empty totals; only lastUpdateTime
 * starts as null.
 */
@Data
public class StreetCompanyStatisticsTotalVo implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -444549077306746227L;

    /**
     * 已巡查数量
     */
    private Integer patroledNum = 0;

    /**
     * 已巡查正常数量
     */
    private Integer patroledNormalNum = 0;

    /**
     * 已巡查异常数量
     */
    private Integer patroledSuspensionNum = 0;


    /**
     * 台账数量
     */
    private Integer totalNum = 0;

    /**
     * 台账正常数量
     */
    private Integer totalNormalNum = 0;

    /**
     * 台账异常数量
     */
    private Integer totalSuspensionNum = 0;


    /**
     * 未巡查数量
     */
    private Integer notPatroledNum = 0;

    /**
     * 未巡查正常数量
     */
    private Integer notPatroledNormalNum = 0;

    /**
     * 未巡查异常数量
     */
    private Integer notPatroledSuspensionNum = 0;

    /**
     * 最后更新时间
     */
    private Date lastUpdateTime;

}
