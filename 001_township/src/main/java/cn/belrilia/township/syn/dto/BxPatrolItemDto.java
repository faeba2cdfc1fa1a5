/*
 * Holds one checklist option of a patrol task, with every value, even the selection flag, kept as
 * a string.
 */
package cn.belrilia.township.syn.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Same Lombok and Jackson setup as BxPatrolInfoDto, so unknown JSON fields are dropped.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class BxPatrolItemDto implements Serializable {
    private static final long serialVersionUID = 1679960640575024289L;

    /**
     * 公司类型表单code
     */
    private String formCode;


    /**
     * 选项code
     */
    private String itemCode;


    /**
     * 选项内容
     */
    private String itemContent;


    /**
     * 是否被选中(1:是，0:否)
     */
    private String isSelected;

}
