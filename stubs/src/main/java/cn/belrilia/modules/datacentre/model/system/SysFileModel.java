package cn.belrilia.modules.datacentre.model.system;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the platform's file record (sys_file).
 */
@Data
public class SysFileModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String fileName;
    private String fileSize;
    private String fileExt;
    private String fileHash;
    private String ossUrl;
    private String description;
    private String resource;
}
