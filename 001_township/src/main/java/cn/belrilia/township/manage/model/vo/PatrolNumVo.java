package cn.belrilia.township.manage.model.vo;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

/**
 * Number of patrols of a company in one year.
 */
@Data
public class PatrolNumVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * Both fields are boxed, so an unset value stays null.
     */
    private Integer year;

    private Integer num;
}
