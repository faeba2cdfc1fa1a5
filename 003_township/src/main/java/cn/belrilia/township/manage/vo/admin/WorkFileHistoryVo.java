/*
 * Serializable data holder for one area's record in a batch, with no logic of its own: Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString over every field, so adding
 * or renaming a field changes those methods and any accessor-based mapping. Counts are boxed
 * Integer and every rate is kept as a String, so whatever fills it decides the formatting, and
 * unset values stay null rather than zero. The documented rate formulas are not computed here;
 * they must be applied by whoever fills the object.
 */
package cn.belrilia.township.manage.vo.admin;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 筑安 镇(街道)总账
 *
 */
@Data
public class WorkFileHistoryVo implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization compatible when the class is recompiled;
     * changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException, while adding fields under the same value leaves them null when old
     * data is read.
     */
    private static final long serialVersionUID = 5632455259415123490L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 批次号
     */
    private String batchCode;

    /**
     * 父级区域id
     */
    private Long parentId;

    /**
     * 区域id
     */
    private Long areaId;

    /**
     * 区域级别 (2->县(区)；3->镇(街道))
     */
    private Integer areaLevel;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 年份
     */
    private Integer year;

    /**
     * 整改限期
     */
    private Date deadline;

    /**
     * 入档时间
     */
    private Date entryTime;

    /**
     * 所属类型（1->管辖；2->代管）
     */
    private Integer belongType;

    /**
     * 企业日常自查自改率
     */
    private String selfInspectionRate;

    /**
     * 整改率（镇（街道））（重大未整改数/(重大数+具备安全生产条件后要求重新审批已整改数量)）
     */
    private String rectificationRate1;

    /**
     * 整改率（部门）（重大+一般未整改数/(重大+一般隐患+具备安全生产条件后要求重新审批已整改数量)）
     */
    private String rectificationRate2;

    /**
     * 整改率（镇（街道））
     */
    private String rectificationRate;

    /**
     * 风险隐患点数量
     */
    private Integer riskNum;

    /**
     * 待验收企业
     */
    private Integer toBeAccepted;

    /**
     * 待整改隐患企业
     */
    private Integer toBeRectifiedNum;

    /**
     * 亮红灯企业
     */
    private Integer redAlertNum;

    /**
     * 停产停业整顿（异常）状态企业
     */
    private Integer startEnforcementNum;

    /**
     * 配备安全生产保障人员的村/社区
     */
    private Integer hasStaffAreaNum;

    /**
     * 辖区村/社区
     */
    private Integer subAreaNum;

    /**
     * 本级及代该行政区域管理的工商注册登记存续状态企业
     */
    private Integer companyNum;

    /**
     * 其中正常营业的企业数量
     */
    private Integer normalCompanyNum;

    /**
     * 其中停产停业整顿（异常）的企业
     */
    private Integer suspensionCompanyNum;

    /**
     * 近一年执法人员检查过的企业
     */
    private Integer patroledCompanyNum;

    /**
     * 其中正常营业企业近一年执法人员检查过
     */
    private Integer patroledNormalCompanyNum;

    /**
     * 其中停产停业整顿(异常)企业近一年执法人员检查过
     */
    private Integer patroledSuspensionCompanyNum;

    /**
     * 镇（街道）行政区域内工商注册登记存续状态企业或者本部门管理的企业中属于小微企业以及个体工商户等小微企业数量
     */
    private Integer allLt4AreaCompanyNum;

    /**
     * 执法人员执法检查覆盖率=近一年执法人员检查过的企业/（小微企业+辖区内企业）
     */
    private String patroaledCompanyRate;

    /**
     * 执法人员执法检查覆盖率=（其中正常营业企业近一年执法人员检查过）/（小微企业+辖区内企业-（停产停业整顿状态的数量））
     */
    private String normalPatroaledCompanyRate;

    /**
     * 执法人员执法检查覆盖率=（其中停产停业整顿近一年执法人员检查过）/（停产停业整顿状态的数量）
     */
    private String suspensionPatroaledCompanyRate;

    /**
     * 最后巡查时间
     */
    private Date lastPatrolTime;

    /**
     * 最后更新时间
     */
    private Date lastUpdateTime;


}
