package cn.belrilia.modules.datacentre.model;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's basic company record.
 */
@Data
public class CompanyBaseInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createDate;
}
