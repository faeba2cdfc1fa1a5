package cn.belrilia.modules.health.enums.certificate;

/**
 * Stand-in for the platform's occupational-health staff roles holding a certificate.
 */
public enum OccHeaStaffTypeEnum {
    MAIN(1, "主要负责人"),
    OccHeaMan(2, "职业卫生管理人员");

    private final Integer code;
    private final String name;

    OccHeaStaffTypeEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }
}
