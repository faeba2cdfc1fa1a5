package cn.belrilia.common.framework.jqgrid;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's jqGrid paging parameter: page number, page size, search keyword and
 * the company id that list queries are limited to.
 */
@Data
public class JqGridParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 1-based page number. */
    private Integer page = 1;

    /** Page size. */
    private Integer rows = 10;

    private String keyword;

    private Long cid;
}
