package cn.belrilia.modules.uploader;

/**
 * Stand-in for the platform's file owners: code is the upload folder, value goes to
 * sys_file.resource.
 */
public enum FileResourceEnum {
    TOWNSHIP_MANAGE("township", "乡镇协管");

    private final String code;
    private final String value;

    FileResourceEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
