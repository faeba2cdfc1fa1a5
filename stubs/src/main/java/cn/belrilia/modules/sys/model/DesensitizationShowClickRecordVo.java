package cn.belrilia.modules.sys.model;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's masked-field click record row; only a type argument here.
 */
@Data
public class DesensitizationShowClickRecordVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
