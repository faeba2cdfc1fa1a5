package cn.belrilia.modules.sys.enumd;

/**
 * Stand-in for the platform's system scopes that user actions are recorded under.
 */
public enum UserSystemWideEnum {
    ZLWQ(1, "浙里卫企");

    private final Integer code;
    private final String name;

    UserSystemWideEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }
}
