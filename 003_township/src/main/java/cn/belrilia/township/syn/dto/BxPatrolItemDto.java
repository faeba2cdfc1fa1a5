/*
 * Models one checklist item inside a patrol record; unknown JSON fields are ignored, and the
 * selection flag is kept as the string received.
 */
package cn.belrilia.township.syn.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.io.Serializable;

/**
 * 内部巡检表信息Dto
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BxPatrolItemDto implements Serializable {


    private static final long serialVersionUID = 1679960640575024289L;
    private String formCode;
    /** 内部巡检项*/
    private String itemCode;
    private String itemContent;
    /** 是否选中*/
    private String isSelected;
}
