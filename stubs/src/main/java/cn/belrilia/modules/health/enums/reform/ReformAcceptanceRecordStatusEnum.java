package cn.belrilia.modules.health.enums.reform;

/**
 * Stand-in for the platform's acceptance record states (reform_item_acceptance_record.status).
 */
public enum ReformAcceptanceRecordStatusEnum {
    PENDING((byte) 0, "待整改"),
    PASSED((byte) 1, "验收通过"),
    WAITING((byte) 2, "待验收"),
    RETURNED((byte) 3, "验收退回");

    private final Byte value;
    private final String name;

    ReformAcceptanceRecordStatusEnum(Byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public static String getNameByValue(Byte value) {
        for (ReformAcceptanceRecordStatusEnum e : values()) {
            if (e.value.equals(value)) {
                return e.name;
            }
        }
        return null;
    }
}
