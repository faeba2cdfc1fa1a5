package cn.belrilia.modules.health.entity.work.thirdtime;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's simple "three simultaneous" construction project; only counted.
 */
@Data
public class TsProjectSimple implements Serializable {

    private static final long serialVersionUID = 1L;
}
