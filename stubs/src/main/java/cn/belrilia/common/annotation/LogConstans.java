package cn.belrilia.common.annotation;

/**
 * Stand-in for the platform's operation-log sources ("Constans" is the platform's spelling).
 */
public enum LogConstans {
    TOWNSHIP(5);

    private final Integer value;

    LogConstans(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
