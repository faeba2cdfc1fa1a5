package cn.belrilia.framework.oss.bean;

import lombok.Getter;
import lombok.Setter;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the platform's OSS client. {@code local} is the working folder callers write their
 * temporary files into; {@code bucket} is the folder that stands for the OSS bucket, where an
 * uploaded object is kept under its key {@code dir/objectName}.
 */
@Getter
@Setter
public class OssClientBean {

    private String local;

    private String bucket;

    /**
     * Stores {@code file} in the bucket under {@code dir/objectName}, replacing any object there.
     * {@code originalName} and {@code options} are not used by this stand-in.
     */
    public void OSSPutObject(String objectName, File file, String dir, String originalName, Object options) {
        Path target = Paths.get(bucket, dir, objectName);
        try {
            Files.createDirectories(target.getParent());
            Files.copy(file.toPath(), target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
