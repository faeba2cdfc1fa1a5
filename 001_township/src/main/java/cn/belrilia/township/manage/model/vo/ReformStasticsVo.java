/*
 * Serializable set of reform statistics counters, with accessors and an empty constructor
 * generated by Lombok. Each count is an Integer, so an unset count stays null instead of zero.
 */
package cn.belrilia.township.manage.model.vo;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ReformStasticsVo implements Serializable {

    /**
     * 序列号
     */
    @Serial
    private static final long serialVersionUID = -3178794466159125523L;

    private Integer fourRiskNum;
    private Integer reformRiskNum;
    private Integer acceptRiskNum;
    private Integer unReformRiskNum;
    private Integer unacceptRiskNum;
    private Integer exceedTimeUnReformRiskNum;
    private Integer exceedTimeUnAcceptRiskNum;
    private Integer redWarningNum;
    private Integer companyNum3;
}
