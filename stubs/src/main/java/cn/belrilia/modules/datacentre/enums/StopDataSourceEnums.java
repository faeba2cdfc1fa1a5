package cn.belrilia.modules.datacentre.enums;

/**
 * Stand-in for the platform's change clue sources (company_proposed_change.stop_data_source).
 */
public enum StopDataSourceEnums {
    XZXG(1, "乡镇协管"),
    FWGJ(2, "服务管家");

    private final Integer code;
    private final String name;

    StopDataSourceEnums(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }
}
