/*
 * Serializable data holder, with Lombok @Data accessors, that carries one area's count of items
 * both unaccepted and overdue, keyed by area ID and name.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;

import lombok.Data;

@Data
public class OverdueNotAcceptedStatistiicsVo implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 5632455259415123490L;

    /**
     * 区域ID
     */
    private Long areaId;

    /**
     * 区域名称
     */
    private String areaName;

    private Long cid;

    /**
     * 未受理且超期数量
     */
    private Integer overdueNotAcceptedNum;

}
