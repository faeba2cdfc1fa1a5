/*
 * Carries a pushed company change request, with Lombok generating the accessors. The Jakarta
 * constraints mark sourceId, cid, contactName, contactTel and stopType as required; they are
 * checked only when a validator runs on the object.
 */
package cn.belrilia.township.manage.model.param;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业变更推送参数
 **/
@Data
public class CompanyChangePushParam implements Serializable {
    @NotBlank(message = "数据来源ID不能为空")
    private String sourceId;
    @NotNull(message = "企业ID不能为空")
    private Long cid;
    @NotBlank(message = "联系人不能为空")
    private String contactName;
    @NotBlank(message = "联系电话不能为空")
    private String contactTel;
    @NotNull(message = "变更类型不能为空")
    private Integer stopType;
    /**
     * No constraint here, so this and the following fields may be null.
     */
    private Integer reasonType;
    private String fileIds;
    private Long stopAreaId;
    private Long userId;
    private String repeatCid;
}
