package cn.belrilia.dy.dy.dto.api;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the DONG_YANG platform's request to send a template SMS to a company.
 */
@Data
public class SendOrdinarySmsDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The company's DONG_YANG data source id. */
    private String cid;
    /** The sender's DONG_YANG data source id. */
    private String senderId;
    /** DySmsTemplateTypeEnum value. */
    private Integer type;
}
