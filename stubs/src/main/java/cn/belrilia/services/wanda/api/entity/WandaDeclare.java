package cn.belrilia.services.wanda.api.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's occupational hazard project declaration.
 */
@Data
public class WandaDeclare implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date declareTime;
}
