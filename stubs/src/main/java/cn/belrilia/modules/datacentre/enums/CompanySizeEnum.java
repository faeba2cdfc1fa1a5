package cn.belrilia.modules.datacentre.enums;

/**
 * Stand-in for the platform's company scale dictionary (tm_company.scale).
 */
public enum CompanySizeEnum {
    LARGE(1, "大型"),
    MEDIUM(2, "中型"),
    SMALL(3, "小型"),
    MICRO(4, "微型");

    private final Integer code;
    private final String name;

    CompanySizeEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static String getName(Integer code) {
        for (CompanySizeEnum e : values()) {
            if (e.code.equals(code)) {
                return e.name;
            }
        }
        return null;
    }
}
