package cn.belrilia.modules.datacentre.model;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the platform's query for a company's change clues of some types from one source.
 */
@Data
public class CompanyProposedChangeClueLastParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long cid;
    /** StopDataSourceEnums code. */
    private Integer stopDataSource;
    /** StopTypeEnums codes. */
    private List<Integer> stopTypeList;
}
