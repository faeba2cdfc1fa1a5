/*
 * Serializable attachment value that holds a file's address and name; Lombok's @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package cn.belrilia.township.syn.param;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

/**
 * 附件：文件地址与文件名
 */
@Data
public class FileParam implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 文件名
     */
    private String fileName;
}
