package cn.belrilia.framework.sensitive.utils;

import cn.belrilia.framework.sensitive.enumd.DesensitizationType;

/**
 * Stand-in for the platform's masking helper.
 */
public class DesensitizationUtils {

    /**
     * NAME keeps the first character, MOBILE_PHONE the first 3 and last 4, PASSWORD masks
     * everything and CLEAR_TO_NULL gives null. Masked characters become {@code *}; null stays null,
     * and text too short to mask anything is kept.
     */
    public static String desensitized(String value, DesensitizationType type) {
        if (value == null) {
            return null;
        }
        return switch (type) {
            case NAME -> mask(value, 1, 0);
            case MOBILE_PHONE -> mask(value, 3, 4);
            case PASSWORD -> mask(value, 0, 0);
            case CLEAR_TO_NULL -> null;
        };
    }

    private static String mask(String value, int keepStart, int keepEnd) {
        if (value.length() <= keepStart + keepEnd) {
            return value;
        }
        return value.substring(0, keepStart) + "*".repeat(value.length() - keepStart - keepEnd)
                + value.substring(value.length() - keepEnd);
    }
}
