/*
 * Serializable Lombok @Data holder that pairs a township or street area's id and name with its
 * number of accepted cases now overdue and not handled.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;

import lombok.Data;

/**
 * 各个镇、街道受理超期未办理的案件数VO
 **/
@Data
public class OverdueNotAcceptedStatistiicsVo implements Serializable {
	private static final long serialVersionUID = 5632455259415123490L;
	private Long areaId;
    private String areaName;
    private Long cid;
	private Integer overdueNotAcceptedNum;


}
