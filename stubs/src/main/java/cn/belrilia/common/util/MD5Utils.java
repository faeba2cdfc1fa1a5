package cn.belrilia.common.util;

import org.springframework.util.DigestUtils;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the platform's MD5 helper.
 */
public class MD5Utils {

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String getMD5String(String str) {
        return DigestUtils.md5DigestAsHex(str.getBytes(StandardCharsets.UTF_8));
    }
}
