/*
 * Top-level reply wrapper read by Jackson, holding a string status code and one data page; extra
 * fields are ignored.
 */
package cn.belrilia.township.syn.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 标玺巡查分页接口的应答
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PatrolResponseBodyDto {

    /**
     * 10200 表示成功
     */
    private String code;

    private PatrolResponseBodyDataDto data;
}
