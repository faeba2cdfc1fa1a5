package cn.belrilia.modules.datacentre.enums;

/**
 * Stand-in for the platform's reasons of a closure clue (company_proposed_change.reason_type);
 * TWO, a duplicate company, needs the ids of the companies it repeats.
 */
public enum StopTypeForReasonEnums {
    ONE(1, "已注销"),
    TWO(2, "重复企业"),
    THREE(3, "已关停"),
    FOUR(4, "其他");

    private final Integer code;
    private final String name;

    StopTypeForReasonEnums(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }
}
