package cn.belrilia.framework.core.utils;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Stand-in for the platform's string helper (null-safe, in the style of commons-lang).
 */
public class StringUtils {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String str) {
        return str == null || str.isBlank();
    }

    /** The elements' text joined with the separator (null elements as empty text); null for a null collection. */
    public static String join(Collection<?> collection, String separator) {
        return collection == null ? null : collection.stream().map(o -> o == null ? "" : o.toString()).collect(Collectors.joining(separator));
    }

    /**
     * Characters from start (inclusive) to end (exclusive); negative indexes count from the end and
     * indexes past either end are clamped. Null stays null.
     */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        start = Math.max(0, start < 0 ? length + start : start);
        end = Math.min(length, end < 0 ? length + end : end);
        return start >= end ? "" : str.substring(start, end);
    }
}
