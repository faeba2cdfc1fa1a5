package cn.belrilia.modules.uploader;

/**
 * Stand-in for the platform's upload sub-folders.
 */
public enum UploadFilePathEnum {
    SYN("syn");

    private final String path;

    UploadFilePathEnum(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
