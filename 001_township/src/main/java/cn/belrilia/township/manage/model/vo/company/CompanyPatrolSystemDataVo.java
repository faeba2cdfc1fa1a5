/*
 * Holds a company's patrol-system dates and the display strings derived from them. Each *Str
 * setter takes the matching date, not a string, and either formats it as yyyy/MM/dd or falls back
 * to a fixed text. Date and string are separate fields, so a caller must pass the date to its *Str
 * setter as well for the text to match. Because these setters share the string setters' names,
 * Lombok generates no String setter for those fields.
 */
package cn.belrilia.township.manage.model.vo.company;

import cn.hutool.core.date.DateUtil;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Objects;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CompanyPatrolSystemDataVo implements Serializable {

  private static final long serialVersionUID = 7549351126799458728L;
  /**
   * 安全生产目标责任制时间。
   */
  private Date reportTime;

  private String reportTimeStr;

  /**
   * A null date stores the fixed text 无数据 instead of a formatted day, so the string is never left
   * null once this is called.
   */
  public void setReportTimeStr(Date reportTime) {
    if (Objects.nonNull(reportTime)) {
      this.reportTimeStr = DateUtil.format(reportTime, "yyyy/MM/dd");
    } else {
      this.reportTimeStr = "无数据";
    }
  }

  /**
   * 职业体检时间
   */
  private Date physicalExamTime;

  private String physicalExamTimeStr;

  public void setPhysicalExamTimeStr(Date physicalExamTime) {
    if (Objects.nonNull(physicalExamTime)) {
      this.physicalExamTimeStr = DateUtil.format(physicalExamTime, "yyyy/MM/dd");
    } else {
      this.physicalExamTimeStr = "无数据";
    }
  }

  /**
   * 定期检查时间
   */
  private LocalDateTime regularInspectionTime;

  /**
   * Takes only the date part, so the time of day is dropped before formatting; null again yields
   * 无数据.
   */
  public void setRegularInspectionTimeStr(LocalDateTime regularInspectionTime) {
    if (Objects.nonNull(regularInspectionTime)) {
      this.regularInspectionTimeStr = regularInspectionTime.toLocalDate()
          .format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    } else {
      this.regularInspectionTimeStr = "无数据";
    }
  }

  private String regularInspectionTimeStr;

  /**
   * 绩效工资考核时间
   */
  private Date appraiseTime;

  private String appraiseTimeStr;

  public void setAppraiseTimeStr(Date appraiseTime) {
    if (Objects.nonNull(appraiseTime)) {
      this.appraiseTimeStr = DateUtil.format(appraiseTime, "yyyy/MM/dd");
    } else {
      this.appraiseTimeStr = "无数据";
    }
  }

  /**
   * 人员证书
   */
  private Date personCertificateTime;

  private String personCertificateStr;

  /**
   * Gives 有效 only when the date is strictly later than the current moment, checked at the time of
   * the call; a past date or null gives 无效.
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
   * 培训证书
   */
  private Date trainingCertificateTime;

  private String trainingCertificateStr;

  /**
   * Follows the same rule as the personal certificate: only a future date yields 有效, and null
   * counts as 无效.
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

  private String tsProjectSimpleNum;
}
