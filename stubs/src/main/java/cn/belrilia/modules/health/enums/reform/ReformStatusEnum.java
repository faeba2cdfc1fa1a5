package cn.belrilia.modules.health.enums.reform;

/**
 * Stand-in for the platform's reform item states (reform_item_basic.status; 0 is pending).
 */
public enum ReformStatusEnum {
    WC((byte) 1, "已完成"),
    DYS((byte) 2, "待验收"),
    TH((byte) 3, "已退回"),
    WXZG((byte) 4, "无需整改");

    private final Byte value;
    private final String name;

    ReformStatusEnum(Byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public Byte getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static String getNameByValue(Byte value) {
        for (ReformStatusEnum e : values()) {
            if (e.value.equals(value)) {
                return e.name;
            }
        }
        return null;
    }
}
