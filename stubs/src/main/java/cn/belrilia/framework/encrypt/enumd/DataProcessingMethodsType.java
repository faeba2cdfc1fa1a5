package cn.belrilia.framework.encrypt.enumd;

/**
 * Stand-in for the platform's column-encryption modes.
 */
public enum DataProcessingMethodsType {
    ACCURATE
}
