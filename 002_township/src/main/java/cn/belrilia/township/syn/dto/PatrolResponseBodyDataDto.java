/*
 * Page of remote patrol records read by Jackson, with page count and total; JSON fields not listed
 * here are ignored.
 */
package cn.belrilia.township.syn.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 标玺巡查分页数据
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PatrolResponseBodyDataDto {

    private Integer pages;

    private Long total;

    private List<BxPatrolInfoDto> records;
}
