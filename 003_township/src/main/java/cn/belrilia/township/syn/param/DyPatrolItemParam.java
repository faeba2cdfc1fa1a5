/*
 * Serializable holder of eight Integer ifExists values with no validation or defaults, so each may
 * be null; Lombok @Data generates getters, setters, equals, hashCode and toString.
 */
package cn.belrilia.township.syn.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class DyPatrolItemParam implements Serializable {

    private static final long serialVersionUID = 3469214676201448513L;

    private Integer ifExistsCheck;

    private Integer ifExistsDeclare;

    private Integer ifExistsHealth;

    private Integer ifExistsHseFile;

    private Integer ifExistsPpe;

    private Integer ifExistsThree;

    private Integer ifExistsTrain;

    private Integer ifExistsWarning;
}
