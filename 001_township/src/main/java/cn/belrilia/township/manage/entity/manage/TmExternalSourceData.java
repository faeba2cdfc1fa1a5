/*
 * MyBatis-Plus entity for the tm_external_source_data table: each row keeps an incoming record as
 * raw text, along with its source, the reason it was held and a processed flag. Both constructors
 * fill only the payload, the source and, in the three-argument form, the reason, so id and
 * isProcessed stay null until set.
 */
package cn.belrilia.township.manage.entity.manage;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @desc 第三方外部数据：暂存未能入库的外来巡查记录
 * @table tm_external_source_data
 */
@TableName(value = "tm_external_source_data")
@Data
@NoArgsConstructor
public class TmExternalSourceData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private Long id;

    /**
     * @column source_data
     * @comment 原始数据(JSON)
     */
    private String sourceData;

    /**
     * @column source_type
     * @comment 数据来源
     */
    private Integer sourceType;

    /**
     * @column type
     * @comment 暂存原因：2-企业编码不是数字，其余-企业不存在
     */
    private Integer type;

    /**
     * @column is_processed
     * @comment 是否已处理 0-否 1-是
     */
    private Integer isProcessed;

    public TmExternalSourceData(String sourceData, Integer sourceType) {
        this.sourceData = sourceData;
        this.sourceType = sourceType;
    }

    /**
     * Runs the two-argument constructor first, so the reason code is the only field this one adds.
     */
    public TmExternalSourceData(String sourceData, Integer sourceType, Integer type) {
        this(sourceData, sourceType);
        this.type = type;
    }
}
