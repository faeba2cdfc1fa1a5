package cn.belrilia.framework.sensitive.enumd;

/**
 * Stand-in for the platform's masking kinds.
 */
public enum DesensitizationType {
    NAME,
    MOBILE_PHONE,
    PASSWORD,
    CLEAR_TO_NULL
}
