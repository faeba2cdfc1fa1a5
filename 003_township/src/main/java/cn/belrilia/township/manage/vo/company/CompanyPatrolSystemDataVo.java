/*
 * Serializable value object that pairs each compliance date of a company with a display string.
 * The hand-written Str setters take the raw date and store only the derived text, so a caller must
 * set the date field and its string separately. Dates render as yyyy/MM/dd, or as the placeholder
 * 无数据 when null. Certificate strings read 有效 only when the expiry lies after the current moment.
 */
package cn.belrilia.township.manage.vo.company;

import cn.belrilia.common.util.date.DateUtil;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Objects;

@Data
@Accessors(chain = true)
public class CompanyPatrolSystemDataVo implements Serializable {

    private static final long serialVersionUID = 7549351126799458728L;

    /**
     * 上次检查时间
     */
    private Date reportTime;

    private String reportTimeStr;

    /**
     * 体检时间
     */
    private Date physicalExamTime;

    private String physicalExamTimeStr;

    /**
     * 风险分级管控定期检查时间（最后巡检的日期）
     */
    private LocalDateTime regularInspectionTime;

    private String regularInspectionTimeStr;

    /**
     * 风险分级管控评估时间评审时间
     */
    private Date appraiseTime;


    private String appraiseTimeStr;

    /**
     * 特种作业人员证件有效期
     */
    private Date personCertificateTime;

    private String personCertificateStr;

    /**
     * 安全教育培训证件有效期
     */
    private Date trainingCertificateTime;

    private String trainingCertificateStr;

    /**
     * 检查的危化编码
     */
    private String tsProjectSimpleNum;


    /**
     * Only reportTimeStr changes here. The reportTime field keeps whatever its own setter stored.
     */
    public void setReportTimeStr(Date reportTime) {
        if (Objects.nonNull(reportTime)) {
            this.reportTimeStr = DateUtil.format(reportTime, "yyyy/MM/dd");
        } else {
            this.reportTimeStr = "无数据";
        }
    }

    public void setPhysicalExamTimeStr(Date physicalExamTime) {
        if (Objects.nonNull(physicalExamTime)) {
            this.physicalExamTimeStr = DateUtil.format(physicalExamTime, "yyyy/MM/dd");
        } else {
            this.physicalExamTimeStr = "无数据";
        }
    }

    /**
     * toLocalDate drops the time part before formatting, so any two times on the same day print
     * the same string.
     */
    public void setRegularInspectionTimeStr(LocalDateTime regularInspectionTime) {
        if (Objects.nonNull(regularInspectionTime)) {
            this.regularInspectionTimeStr = regularInspectionTime.toLocalDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        } else {
            this.regularInspectionTimeStr = "无数据";
        }
    }

    /**
     * The expiry is compared with the clock at the moment of the call, strictly after. An expiry
     * equal to now or earlier yields 无效, and a null one does too. The string therefore goes stale
     * as time passes and has to be set again to reflect the current moment.
     */
    public void setPersonCertificateStr(Date personCertificateTime) {
        if (Objects.nonNull(personCertificateTime)) {
            if (personCertificateTime.after(new Date())) {
                this.personCertificateStr = "有效";
            } else {
                this.personCertificateStr = "无效";
            }
        } else {
            this.personCertificateStr = "无效";
        }
    }

    /**
     * Follows the same rule as the special-operation certificate: a null expiry, or one not
     * strictly after now, gives 无效.
     */
    public void setTrainingCertificateStr(Date trainingCertificateTime) {
        if (Objects.nonNull(trainingCertificateTime)) {
            if (trainingCertificateTime.after(new Date())) {
                this.trainingCertificateStr = "有效";
            } else {
                this.trainingCertificateStr = "无效";
            }
        } else {
            this.trainingCertificateStr = "无效";
        }
    }

    /**
     * Formats the same way as the report and exam dates and uses the same 无数据 placeholder for
     * null.
     */
    public void setAppraiseTimeStr(Date appraiseTime) {
        if (Objects.nonNull(appraiseTime)) {
            this.appraiseTimeStr = DateUtil.format(appraiseTime, "yyyy/MM/dd");
        } else {
            this.appraiseTimeStr = "无数据";
        }
    }

}
