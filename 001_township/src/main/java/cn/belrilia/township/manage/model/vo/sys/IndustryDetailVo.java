/*
 * Serializable data holder for one industry entry in a tree: its code, parent code, name, level
 * and leaf flag, the codes and names at each of four levels, and a harm level and category.
 */
package cn.belrilia.township.manage.model.vo.sys;

import java.io.Serializable;

import lombok.Data;

@Data
public class IndustryDetailVo implements Serializable {
    private static final long serialVersionUID = 2353242229628227911L;

    private Long id;

    private Long pid;

    /**
     * 行业代码
     */
    private String code;

    /**
     * 父级代码
     */
    private String pcode;

    /**
     * 行业名称
     */
    private String name;

    /**
     * 层级
     */
    private Integer level;

    /**
     * 是否叶子节点
     */
    private Integer isLeaf;

    /**
     * 第1层行业代码
     */
    private String industryCode1;

    /**
     * 第2层行业代码
     */
    private String industryCode2;

    /**
     * 第3层行业代码
     */
    private String industryCode3;

    /**
     * 第4层行业代码
     */
    private String industryCode4;

    /**
     * 第1层行业名称
     */
    private String industryName1;

    /**
     * 第2层行业名称
     */
    private String industryName2;

    /**
     * 第3层行业名称
     */
    private String industryName3;

    /**
     * 第4层行业名称
     */
    private String industryName4;

    /**
     * 危险等级
     */
    private String harmLevel;

    /**
     * 行业大类
     */
    private Integer industryType;
}
