/*
 * Serializable Lombok data class declaring no fields beyond its serialVersionUID.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;

import lombok.Data;

/**
 * 某一风险等级的企业数量
 */
@Data
public class EnterpriseRiskNumVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
