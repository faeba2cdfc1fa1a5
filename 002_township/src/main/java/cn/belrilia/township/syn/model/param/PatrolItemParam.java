/*
 * Holds one patrol's hazard-item flags as nullable Integers; the documented flags use 0 for absent
 * and 1 for present.
 */
package cn.belrilia.township.syn.model.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 巡查隐患项参数
 */
@Data
public class PatrolItemParam implements Serializable {

    private static final long serialVersionUID = -7841322054072382604L;

    /**
     * No field here has a validation constraint, so a flag the caller omits stays null rather than
     * becoming 0.
     */
    private Integer ifExistsCheck;

    private Integer ifExistsDeclare;

    /**
     * 是否有劳动者健康体格：0-无；1-有
     */
    private Integer ifExistsHealth;

    /**
     * 是否有安全资料：0-无；1-有
     */
    private Integer ifExistsHseFile;

    private Integer ifExistsPpe;

    /**
     * 是否有三级教育证明：0-无；1-有
     */
    private Integer ifExistsThree;

    /**
     * 是否有教育培训：0-无；1-有
     */
    private Integer ifExistsTrain;

    /**
     * 是否有警示标志：0-无；1-有
     */
    private Integer ifExistsWarning;

}
