package cn.belrilia.modules.datacentre.enums;

/**
 * Stand-in for the platform's company change (stop) types.
 */
public enum StopTypeEnums {
    NORMAL(0, "正常"),
    CLOSE(1, "关闭"),
    PAUSE(2, "停产"),
    NONE(3, "查无此企业"),
    CHANGECROSS(4, "跨市迁移"),
    CHANGEWITHIN(5, "市内跨区迁移"),
    CHANGEDISTRICTWITHIN(6, "区内迁移");

    private final Integer code;
    private final String name;

    StopTypeEnums(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static String getNameByCode(Integer code) {
        for (StopTypeEnums e : values()) {
            if (e.code.equals(code)) {
                return e.name;
            }
        }
        return null;
    }
}
