/*
 * Carries one row of the patrol index listing, with its overdue-progress info nested. patrolPeople
 * is marked for name desensitization and accurate-mode encryption by framework annotations. The
 * display getters derive their text from patrolTime on every call, so the stored patrolTimeStr
 * field is never returned.
 */
package cn.belrilia.township.manage.model.vo.company;

import cn.hutool.core.date.DateUtil;
import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import lombok.Data;

/**
 * 巡歼-首页Vo
 */
@Data
public class CompanyPatrolIndexDataVo implements Serializable {

    private static final long serialVersionUID = 163821645875977262L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 巡歼名称
     */
    private String patrolName;

    /**
     * 年份
     */
    private Integer year;

    /**
     * 巡歼（被巡歼）单位
     */
    private String unitName;

    /**
     * 巡歼人员
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String patrolPeople;

    /**
     * 巡歼时间
     */
    private Date patrolTime;

    /**
     * 巡歼时间-用于页面展示
     */
    private String patrolTimeStr;

    /**
     * 巡歼状态
     */
    private Integer patrolStatus;

    /**
     * 是否终止巡查
     */
    private Integer stopType;

    /**
     * 进度超期信息
     */
    private CompanyPatrolOverdueInformationVo companyPatrolOverdueInformationVo;

    /**
     * 巡歼时间，格式 yyyy/MM/dd，为空时返回 "-"
     */
    public String getPatrolTimeStr(){
        // A missing time yields the "-" placeholder, so DateUtil.format is never given null.
        if(Objects.isNull(patrolTime)){
            return "-";
        }
        // Month and day are zero-padded, so a time in the third month of a year comes out with
        // "03" between the slashes.
        return DateUtil.format(patrolTime,"yyyy/MM/dd");
    }

    /**
     * 巡歼时间，格式 yyyy-MM-dd，为空时返回 "-"
     */
    public String getPatrolTimeStrByShortLine(){
        // Same null rule as the slash variant, so both formats show "-" for an unset time.
        if(Objects.isNull(patrolTime)){
            return "-";
        }
        // Dash-separated variant of the same date, with no time-of-day part.
        return DateUtil.format(patrolTime,"yyyy-MM-dd");
    }

}
