package cn.belrilia.dy.dy.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the DONG_YANG platform's SMS template.
 */
@Data
public class DySmsTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String content;
}
