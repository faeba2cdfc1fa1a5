package cn.belrilia.township.manage.model.vo.company;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 乡镇街道巡查事项过期信息
 */
@Data
public class CompanyPatrolOverdueInformationVo implements Serializable {

  private static final long serialVersionUID = -5828807854268142041L;
  /**
   * 已整改风险数量
   */
  private Integer reformRiskNum;

  /**
   * 风险已整改数量
   */
  private Integer reformedRiskNum;

  /**
   * 未整改风险 （1天未整改、5天未整改）
   */
  private Integer unReformRiskNum;

  /**
   * The 1-day plus 5-day counts, e.g. 2 + 3 = 5; while either of them is unset, the stored
   * unReformRiskNum.
   */
  public Integer getUnReformRiskNum() {
    return unReformRiskNum1 == null || unReformRiskNum5 == null ? unReformRiskNum : unReformRiskNum1 + unReformRiskNum5;
  }

  /**
   * 1天未整改 风险数量
   */
  private Integer unReformRiskNum1;

  /**
   * 5天未整改 风险数量
   */
  private Integer unReformRiskNum5;

  /**
   * 未接单 风险数量
   */
  private Integer unAcceptRiskNum;

  /**
   * 已超期 未整改 风险数量
   */
  private Integer exceedTimeUnReformRiskNum;

  /**
   * 已超期 未接单 风险数量
   */
  private Integer exceedTimeUnAcceptRiskNum;
}
