/*
 * Bundles a problem's basic data with its rectification records for a single add request.
 */
package cn.belrilia.township.syn.model.param;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotEmpty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ReformItemBasicAddParam implements Serializable {

    private static final long serialVersionUID = 1843708132690716075L;

    @Valid
    ReformItemBasicParam reform;

    /**
     * Rejects a null or empty list and validates every record inside.
     */
    @Valid
    @NotEmpty
    List<ReformItemAcceptanceRecordParam> reformRecordList;

}
