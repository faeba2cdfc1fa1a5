package cn.belrilia.modules.health.enums.selfjudge;

/**
 * Stand-in for the platform's self-judgement result levels.
 */
public enum JudgeResultLevelEnum {
    LOW(1, "低风险"),
    MEDIUM(2, "中风险"),
    HIGH(3, "高风险");

    private final Integer code;
    private final String name;

    JudgeResultLevelEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public static String getNameByCode(Integer code) {
        for (JudgeResultLevelEnum e : values()) {
            if (e.code.equals(code)) {
                return e.name;
            }
        }
        return null;
    }
}
