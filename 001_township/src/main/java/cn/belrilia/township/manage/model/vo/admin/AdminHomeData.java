/*
 * Serializable data holder for the admin home page, with Lombok @Data generating its accessors;
 * one custom setter derives the acceptance percentage text from three counts passed in.
 */
package cn.belrilia.township.manage.model.vo.admin;

import cn.hutool.core.util.NumberUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;

import lombok.Data;

/**
 * @ Description：管理端首页数据
 */
@Data
public class AdminHomeData implements Serializable{
    private static final long serialVersionUID = -3108145319675065718L;
    
	/**
     * 乡镇名称
     */
    private String name;
    
    /**
     * 乡镇地址
     */
    private String address;
    private String selfCheckPercent;
    /**
     * Counters start at zero rather than null.
     */
    private Integer acceptRiskNum=0;  //验收风险点
    private String acceptRiskPercent;
    private Date lastUpdateDate; //数据更新时间
    
    private Integer patrolCompanyNum=0;  //乡镇巡查企业总数
    private Integer unPatrolCompanyNum=0; //未巡查企业总数
    private Integer unPatrolCompanyNum1=0; //A类未巡查企业总数（未巡查企业含全年未巡查情况）
    private Integer unPatrolCompanyNum2=0; //B类未巡查企业总数（未巡查企业含全年未巡查情况）
   
    private Integer companyNum=0; //总的化工企业总数
    private Integer companyNum1=0; //重大危险源
    private Integer companyNum2=0; //色谱分析室
    
    private Integer unacceptRiskNum=0;//未验收风险点
    private Integer unReformRiskNum=0; //未整改风险点
    private Integer reformRiskNum=0;  //已整改风险点，含已验收
    
    /**
     * Leaves acceptRiskPercent unchanged when reformRiskNum is null or zero, avoiding division by
     * zero.
     */
    public void setAcceptRiskPercent(Integer acceptRiskNum, Integer reformRiskNum, Integer unPatrolCompanyNum) {
		// 本期验收风险数/（本期整改风险点+未巡查企业数*4）
    	if(reformRiskNum==null||reformRiskNum==0) {
    		return;
    	}
    	unPatrolCompanyNum=unPatrolCompanyNum==null?0:unPatrolCompanyNum;
		DecimalFormat df =new DecimalFormat("0.0%");
		// Each unpatrolled company counts as four risk points, e.g. reform 8 plus 1 unpatrolled
		// gives 12.
		Integer denominator =reformRiskNum+unPatrolCompanyNum*4;
		// Divides to three decimals, so 3 over 12 gives 0.25, which formats as "25.0%".
		this.acceptRiskPercent=df.format(NumberUtil.div(acceptRiskNum, denominator, 3));
	}
}
