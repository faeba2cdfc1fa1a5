/*
 * Holds a year, a deadline and a batch code in public fields, with Lombok accessors as well.
 */
package cn.belrilia.township.manage.vo.admin;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class WorkFileDirectoryVo implements Serializable {
    private static final long serialVersionUID = 5632455259415123490L;
    public Integer year;
    public Date deadline;
    public String batchCode;
}
