package cn.belrilia.modules.uploader;

/**
 * Stand-in for the platform's upload settings.
 */
public final class UploadFileParameter {

    /** Root folder of uploads, relative to the OSS local root; ends with a separator. */
    public static final String FILE_PATH = "/upload/";

    private UploadFileParameter() {
    }
}
