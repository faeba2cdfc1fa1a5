package cn.belrilia.dy.dy.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the DONG_YANG platform's record of a guidance SMS sent to a company.
 */
@Data
public class DyServiceGuidanceRecords implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long no;
    private Long cid;
    private String companyName;
    private String creditCode;
    private Long detailAreaId;
    private Long provinceId;
    private String provinceName;
    private Long cityId;
    private String cityName;
    private Long areaId;
    private String areaName;
    private Long streetId;
    private String streetName;
    private String receiverTel;
    private Long senderId;
    private String senderName;
    private Integer sendYear;
    private Date sendTime;
    private Long smsTemplateId;
    private String sendContent;
    private Boolean isValid;
    private Long createBy;
    private Long updateBy;
    private Date createDate;
    private Date updateDate;
}
