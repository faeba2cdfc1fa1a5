/*
 * Carries one inspection record sent in for sync, with Jakarta Bean Validation constraints that
 * reject null values, blank strings and empty attachment lists when validation runs. Lombok @Data
 * generates the accessors, equals, hashCode and toString. patrolStatus and sourceType start at
 * enum codes, so their @NotNull checks pass unless a caller sets them to null. A derived getter
 * narrows the signature attachments to the first one.
 */
package cn.belrilia.township.syn.param;

import cn.belrilia.township.manage.enums.manage.PatrolSourceTypeEnums;
import cn.belrilia.township.manage.enums.manage.PatrolStatusEnums;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.io.Serial;
import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class DyPatrolInfoParam implements Serializable {

  @Serial
  private static final long serialVersionUID = 340280676631594798L;

  /**
   * 源数据id
   */
  @NotBlank(message = "sourceId不能为空")
  private String sourceId;

  /**
   * 企业编码
   */
  @NotBlank(message = "externalSystemCompanyId不能为空")
  private String externalSystemCompanyId;

  /**
   * 企业id
   */
  @NotNull(message = "cid不能为空")
  private Long cid;

  /**
   * 企业名称
   */
  @NotBlank(message = "unitName不能为空")
  private String unitName;

  @NotNull(message = "unitStatus不能为空")
  private Integer unitStatus;

  /**
   * 检查名称
   */
  @NotBlank(message = "patrolName不能为空")
  private String patrolName;

  @NotNull(message = "year不能为空")
  private Integer year;

  @NotBlank(message = "dataSourceId不能为空")
  private String dataSourceId;

  /**
   * 检查人
   */
  @NotBlank(message = "patrolPeople不能为空")
  private String patrolPeople;

  @NotBlank(message = "patrolPeopleMobile不能为空")
  private String patrolPeopleMobile;

  /**
   * 巡查时间
   */
  @NotNull(message = "patrolTime不能为空")
  private Date patrolTime;

  /**
   * 带领人
   */
  @NotBlank(message = "guidePeople不能为空")
  private String guidePeople;

  /**
   * 附件
   */
  @NotEmpty(message = "patrolFileList不能为空")
  private List<FileParam> patrolFileList;

  /**
   * 企业负责人电子签名附件
   */
  @NotEmpty(message = "unitManageSignList不能为空")
  private List<FileParam> unitManageSignList;

  /**
   * 巡查状态
   */
  @NotNull(message = "patrolStatus不能为空")
  private Integer patrolStatus = PatrolStatusEnums.DONE.getCode();

  /**
   * 停用类型
   */
  @NotNull(message = "stopType不能为空")
  private Integer stopType;

  /**
   * 检查来源
   */
  @NotNull(message = "sourceType不能为空")
  private Integer sourceType = PatrolSourceTypeEnums.DY.getCode();

  /**
   * 企业负责人电子签名，只取第一个附件
   */
  public List<FileParam> getUnitManageSignFile() {
    // Returns null, not an empty list, when the list is null or empty. With three signature files
    // it returns an immutable one-element list holding only the first, and the backing list is
    // left unchanged.
    return unitManageSignList != null && !unitManageSignList.isEmpty() ? Collections.singletonList(this.unitManageSignList.get(0)) : null;
  }
}
