/*
 * Holds eight Integer flags for a patrol item. Lombok @Data supplies the accessors, and no
 * validation constraints apply, so each flag may stay null.
 */
package cn.belrilia.township.syn.param;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

@Data
public class DyPatrolItemParam implements Serializable {

  @Serial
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
