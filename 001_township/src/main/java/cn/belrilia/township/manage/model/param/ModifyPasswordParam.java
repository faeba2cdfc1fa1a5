/*
 * Carries a new password, which validation rejects if it is null, empty or only whitespace.
 */
package cn.belrilia.township.manage.model.param;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;

import lombok.Data;

/**
 * 密码变更参数
 **/
@Data
public class ModifyPasswordParam implements Serializable {
    @NotBlank(message = "新密码不能为空")
    String newPassword;
}
