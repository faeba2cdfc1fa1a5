package cn.belrilia.modules.uploader;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the platform's upload naming helpers.
 */
public final class FileUploadSimple {

    private FileUploadSimple() {
    }

    /** A new numeric file name (time and a random part) with the suffix, e.g. 17150000000001234.jpg. */
    public static String getNumberName(String suffix) {
        String name = System.currentTimeMillis() + String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
        return suffix == null || suffix.isEmpty() ? name : name + "." + suffix;
    }

    /** Today's folder, yyyy/MM/dd. */
    public static String getDataPath() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }
}
