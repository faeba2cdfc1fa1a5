package cn.belrilia.modules.datacentre.enums;

/**
 * Stand-in for the platform's company business state (tm_company.business_state).
 */
public enum CompanyBusinessState {
    NORMAL(1, "正常"),
    CLOSE(2, "停产/关闭");

    private final Integer code;
    private final String name;

    CompanyBusinessState(Integer code, String name) {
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
        for (CompanyBusinessState e : values()) {
            if (e.code.equals(code)) {
                return e.name;
            }
        }
        return null;
    }
}
