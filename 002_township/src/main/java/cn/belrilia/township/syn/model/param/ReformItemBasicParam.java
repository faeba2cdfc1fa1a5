/*
 * Carries the basic registration of one found problem: township id, serial number, name, finder,
 * find time and its sources. Every field is constrained, so none may be null and the text fields
 * may not be blank. reformItemSource starts at 7, so its @NotNull fails only if input explicitly
 * sets it to null.
 */
package cn.belrilia.township.syn.model.param;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 问题核查登记台账
 */
@Data
public class ReformItemBasicParam implements Serializable {

    /**
     * Pinned so serialized forms stay compatible across recompiles.
     */
    private static final long serialVersionUID = -4531418685025648263L;

    /**
     * 乡镇id
     */
    @NotNull
    private Long cid;
    /**
     * 问题序号
     */
    @NotBlank
    private String reformItemSn;
    /**
     * 问题名称
     */
    @NotBlank
    private String name;
    /**
     * 发现人名称
     */
    @NotBlank
    private String finderName;
    /**
     * 发现时间
     */
    @NotNull
    private Date findTime;
    /**
     * 产生来源
     */
    @NotNull
    private Integer generationSource;

    /**
     * 问题反馈来源
     */
    @NotNull
    private Integer reformItemSource = 7;
    /**
     * 问题反馈来源id
     */
    @NotNull
    private Long reformItemSourceId;

}
