/*
 * Serializable Lombok @Data holder for a township or street's company patrol ledger totals; every
 * count starts at 0 rather than null, so an area with no companies reports zeros, and
 * lastUpdateTime holds the statistics time.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 各镇街企业巡查总台账VO
 **/
@Data
public class StreetCompanyStatisticsTotalVo implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized instances stay readable after this class is
	 * recompiled.
	 */
	private static final long serialVersionUID = -444549077306746227L;
	//已巡查企业数
	private Integer patroledNum = 0;
	//已巡查企业中状态正常的企业数
	private Integer patroledNormalNum = 0;
	//已巡查企业中状态暂停的企业数
	private Integer patroledSuspensionNum = 0;
	//企业总数
	private Integer totalNum = 0;
	//企业总中状态正常的企业数
	private Integer totalNormalNum = 0;
	//企业总中状态暂停的企业数
	private Integer totalSuspensionNum = 0;
	//未巡查企业数
	private Integer notPatroledNum = 0;
	//未巡查企业中状态正常的企业数
	private Integer notPatroledNormalNum = 0;
	//未巡查企业中状态暂停的企业数
	private Integer notPatroledSuspensionNum = 0;
	//统计时间
	private Date lastUpdateTime;
}
