package cn.belrilia.common.util;

/**
 * Stand-in for the platform's string helper.
 */
public class StringUtils {

    /** True for null or empty text. */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
