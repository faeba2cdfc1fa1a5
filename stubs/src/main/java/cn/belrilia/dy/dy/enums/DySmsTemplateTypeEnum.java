package cn.belrilia.dy.dy.enums;

/**
 * Stand-in for the DONG_YANG platform's SMS template types. NONE is the general reminder, sent
 * with today's date in front.
 */
public enum DySmsTemplateTypeEnum {
    NONE(0, "通用提醒"),
    GO_TO_HSE(1, "前往浙里卫企"),
    PHYSICAL_EXAMINATION(2, "职业健康检查"),
    CHECK(3, "职业病危害因素检测");

    private final Integer value;
    private final String name;

    DySmsTemplateTypeEnum(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    /** The name of the type, or null for an unknown type. */
    public static String getName(Integer value) {
        for (DySmsTemplateTypeEnum e : values()) {
            if (e.value.equals(value)) {
                return e.name;
            }
        }
        return null;
    }
}
