/*
 * A Lombok data holder that pairs a cid with a commit name, reason, file and operateId.
 */
package cn.belrilia.township.manage.model.param;

import lombok.Data;

@Data
public class ChangeFcythClueParam {

    private static final long serialVersionUID = -2989220862952225243L;

    private Long cid;
    private String commitName;
    private String commitReason;
    private String commitFile;
    private Long operateId;
}
