package cn.belrilia.modules.datacentre.enums;

/**
 * Stand-in for the platform's company belong types (belong_type): SHI is the city's own level
 * (市本级), NO is not this level only.
 */
public enum CompanyBelongTypeEnum {
    NO(0, "非本级"),
    SHI(2, "市本级");

    private final Integer value;
    private final String name;

    CompanyBelongTypeEnum(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }
}
