/*
 * Carries one patrol record for display, including its reform statistics, patrol person, time,
 * status and stop type. Lombok generates the other accessors, while the hand-written stop-type
 * getter replaces the generated one.
 */
package cn.belrilia.township.manage.model.vo;

import cn.belrilia.framework.encrypt.annotation.EncryptField;
import cn.belrilia.framework.encrypt.enumd.DataProcessingMethodsType;
import cn.belrilia.framework.sensitive.annotation.Desensitization;
import cn.belrilia.framework.sensitive.enumd.DesensitizationType;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class PatrolRecordVo implements Serializable {

    private static final long serialVersionUID = 7586306683587293972L;

    /**
     * 主键
     */
    private Long id;
    /**
     * 巡检名称
     */
    private String patrolName;

    /**
     * 年份
     */
    private Integer year;

    /**
     * 企业名称
     */
    private String unitName;

    private ReformStasticsVo reformStasticsVo;

    /**
     * The patrol person is masked as a name and marked for ACCURATE field encryption, both applied
     * by framework annotations.
     */
    @Desensitization(type = DesensitizationType.NAME)
    @EncryptField(dataProcessingMethodsType = DataProcessingMethodsType.ACCURATE)
    private String patrolPeople;

    private Date patrolTime;

    /**
     * 巡检状态
     */
    private Integer patrolStatus;

    /**
     * 终止类型
     */
    private Integer stopType;

    /**
     * 终止类型 31、32、33 统一返回 3
     */
    public Integer getStopType() {
        // The null check must come first, because comparing a null Integer with an int unboxes and
        // throws. For example, 32 gives 3, 4 gives 4 and null gives null, while the field itself
        // keeps 32.
        if (this.stopType != null && (this.stopType == 31 || this.stopType == 32 || this.stopType == 33)) {
            return 3;
        }
        return stopType;
    }
}
