package cn.belrilia.modules.health.enums.reform;

/**
 * Stand-in for the platform's reform item sources (reform_item_basic.reform_item_source).
 */
public enum ReformSourceLiteEnum {
    TOWNSHIP_MANAGE((byte) 7, "乡镇协管");

    private final Byte value;
    private final String name;

    ReformSourceLiteEnum(Byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public Byte getValue() {
        return value;
    }

    public static String getSourceNameByValue(Byte value) {
        for (ReformSourceLiteEnum e : values()) {
            if (e.value.equals(value)) {
                return e.name;
            }
        }
        return null;
    }
}
