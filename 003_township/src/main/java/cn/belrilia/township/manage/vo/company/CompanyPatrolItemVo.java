/*
 * Holds one company's patrol inspection record as a serializable value object with no logic of its
 * own; Lombok's @Data generates the getters, setters, equals, hashCode and toString for every
 * field. The ifExists fields and the two training fields are Integer rather than boolean, so each
 * can also be null. Each of these flags has a matching Date where one is declared. The HSE file
 * fields come in pairs, with each String followed by a field whose name ends in Last, which its
 * comment calls the reviewer.
 */
package cn.belrilia.township.manage.vo.company;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 企业巡检信息 模块
 *
 */
@Data
public class CompanyPatrolItemVo implements Serializable {

    /**
     * Fixed so Java serialization matches across builds; changing this value makes previously
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3253957876297508394L;

    /**
     * 是否存在公司办公场所及生产经营场所、项目部安全生产申报
     */
    private Integer ifExistsDeclare;

    /**
     * 公司办公场所及生产经营场所、项目部安全生产申报时间
     */
    private Date declareDate;

    /**
     * 是否存在员工职业健康体检
     */
    private Integer ifExistsHealth;

    /**
     * 员工职业健康体检时间
     */
    private Date healthDate;

    /**
     * 是否存在设备设施安全检测
     */
    private Integer ifExistsCheck;

    /**
     * 设备设施安全检测时间
     */
    private Date checkDate;

    /**
     * 安全生产标准化评估  时间
     */
    private Date evalDate;

    /**
     * 是否进行员工安全教育培训
     */
    private Integer ifExistsTrain;

    /**
     * 培训内容——安全防范、防灾避险
     */
    private Integer trainMianData;

    /**
     * 培训内容——安全管理、规章制度
     */
    private Integer trainManageData;

    /**
     * 是否对员工安全培训形成三级教育
     */
    private Integer ifExistsThree;

    /**
     * 公司员工人数
     */
    private Integer threeNum;

    /**
     * 是否存在人员配备齐全、员工使用PPE
     */
    private Integer ifExistsPpe;

    /**
     * 是否存在风险告知、警示标志标识齐全
     */
    private Integer ifExistsWarning;

    /**
     * 是否有完整的HSE档案
     */
    private Integer ifExistsHseFile;


    /**
     *   公司员工人数 
    */
    private String hseFileThree;


    /**
     *  公司员工人数审核人 
    */
    private String hseFileThreeLast;


    /**
     *   公司安全生产管理规章制度 人数  
    */
    private String hseFileManage;

    /**
     *   公司安全生产管理规章制度 人数  审核人
    */
    private String hseFileManageLast;


    /**
     *  公司员工安全教育培训记录 
    */
    private String hseFileTrain ;

    /**
     *  公司员工安全教育培训记录  审核人 
    */
    private String hseFileTrainLast ;


    /**
     *   公司设备设施安全检测报告  
    */
    private String hseFileCheck;

    /**
     *   公司设备设施安全检测报告  审核人 
    */
    private String hseFileCheckLast;


    /**
     *  公司职业健康安全管理体系 文件
    */
    private String hseFileUnitHealth;


    /**
     *  公司职业健康安全管理体系 文件 审核人 
    */
    private String hseFileUnitHealthLast;


    /**
     * 公司员工体检记录 
     */
    private String hseFileStaffHealth;

    /**
     * 公司员工体检记录  审核人 
     */
    private String hseFileStaffHealthLast;

}
