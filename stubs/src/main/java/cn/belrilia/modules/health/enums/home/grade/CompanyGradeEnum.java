package cn.belrilia.modules.health.enums.home.grade;

/**
 * Stand-in for the platform's company grade (risk class) names.
 */
public enum CompanyGradeEnum {
    A((byte) 1, "甲类"),
    B((byte) 2, "乙类"),
    C((byte) 3, "丙类");

    private final Byte value;
    private final String name;

    CompanyGradeEnum(Byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public static String getName(Byte value) {
        for (CompanyGradeEnum e : values()) {
            if (e.value.equals(value)) {
                return e.name;
            }
        }
        return null;
    }
}
