package cn.belrilia.modules.datacentre.enums;

/**
 * Stand-in for the platform's change clue states (company_proposed_change.status).
 */
public enum StopStatusEnums {
    PENDING_CONFIRMATION(1, "待确认"),
    PROCESS(2, "处理中"),
    CONFIRMED(3, "已确认");

    private final Integer code;
    private final String name;

    StopStatusEnums(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public static String getName(Integer code) {
        for (StopStatusEnums e : values()) {
            if (e.code.equals(code)) {
                return e.name;
            }
        }
        return null;
    }
}
