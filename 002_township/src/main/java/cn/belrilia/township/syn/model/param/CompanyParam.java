/*
 * Carries a company's name and unified credit code; both must be non-null when bean validation
 * runs.
 */
package cn.belrilia.township.syn.model.param;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyParam implements Serializable {

    private static final long serialVersionUID = -8868008446170445833L;

    @NotNull
    private String companyName;

    @NotNull
    private String unifiedCreditCode;

}
