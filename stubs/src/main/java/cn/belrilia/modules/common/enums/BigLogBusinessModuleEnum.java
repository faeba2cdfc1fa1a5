package cn.belrilia.modules.common.enums;

/**
 * Stand-in for the platform's big-data log business modules; the value prefixes the business id
 * in an action id.
 */
public enum BigLogBusinessModuleEnum {
    module4("4_", "乡镇协管"),
    module4_1("4_1_", "乡镇协管-巡查");

    private final String value;
    private final String name;

    BigLogBusinessModuleEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }
}
