/*
 * Holds one historical snapshot of an area's statistics: area and batch identity, time fields,
 * risk and rectification counts, company and patrol counts, and percentage rates. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString from every field, and Serializable
 * lets instances be written as Java serialized data. Rates are kept as ready-formatted strings,
 * while counts are Integer wrappers.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * @Description : 档案统计信息历史
 */
@Data
public class WorkFileHistoryVo implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible field changes; changing it
	 * makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 5632455259415123490L;
	
	/**
	 * Like every numeric field here, this is a wrapper type, so it can be null, which the
	 * generated equals and hashCode treat as different from zero.
	 */
	private Long id;
	/**所属批次*/
	private String batchCode;
	/**父级ID*/
	private Long parentId;
	/**地区id**/
	private Long areaId;
	/**地区级别 1=镇(街道),2=村(社区)**/
	private Integer areaLevel;
	/**地区名称**/
	private String areaName;
	/**年份**/
	private Integer year;
	/**数据截至日期时间**/
	private Date deadline;
	/**数据录入时间**/
	private Date entryTime;
	/**1= 本辖区,2=街道辖区,3=全市**/
	private Integer belongType;
	/**自查自报率%**/
	private String selfInspectionRate;
	/**整改率%**/
	private String rectificationRate1;
	/**整改率%**/
	private String rectificationRate2;
	/**整改率%**/
	private String rectificationRate;
	/**风险数*:原名(平台报备的风险数)**/
	private Integer riskNum;
	/**待接纳*:原名(平台未接纳安管组织或其他原因无法接纳的风险数)**/
	private Integer toBeAccepted;
	/**待整改数**/
	private Integer toBeRectifiedNum;
	/**红色警告*:原名(当前生效中的"红色警告1级"+"红色警告2级"的数量)**/
	private Integer redAlertNum;
	/**启动执法*:原名（需要对风险整改启动执法措施的数量)**/
	private Integer startEnforcementNum;
	/**有工作人员的地区*:原名(本辖区下属街道的数量）**/
	private Integer hasStaffAreaNum;
	/**下属地区**/
	private Integer subAreaNum;
	/**企业数**/
	private Integer companyNum;
	/**正常企业数**/
	private Integer normalCompanyNum;
	/**停工企业数**/
	private Integer suspensionCompanyNum;
	/**已巡查企业数**/
	private Integer patroledCompanyNum;
	/**已巡查正常企业数**/
	private Integer patroledNormalCompanyNum;
	/**已巡查停工企业数**/
	private Integer patroledSuspensionCompanyNum;
	/**下达历史类整改通知书的企业数**/
	private Integer allLt4AreaCompanyNum;
	/**已巡查企业数比率**/
	private String patroaledCompanyRate;
	/**已巡查正常企业数比率(已巡查正常企业数/正常企业数) **/
	private String normalPatroaledCompanyRate;
	/**已巡查停工企业数比率(已巡查停工企业数/停工企业数) **/
	private String suspensionPatroaledCompanyRate;
	
	/**最后巡查日期*(该月有一天已巡查企业,且就是当月的这一天时)**/
	private Date lastPatrolTime;
	/**最后更新日期**/
	private Date lastUpdateTime;
	
}
