/*
 * Holds a work-file directory entry's year, deadline and batch code for transfer, with the
 * accessors generated by Lombok.
 */
package cn.belrilia.township.manage.model.vo.admin;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class WorkFileDirectoryVo implements Serializable {

    private static final long serialVersionUID = 5632455259415123490L;

    public Integer year;

    public Date deadline;

    public String batchCode;

}
