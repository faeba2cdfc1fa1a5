package cn.belrilia.modules.health.enums.certificate;

/**
 * Stand-in for the platform's training certificate types.
 */
public enum CertificateStaffTypeEnum {
    OccTrain(1, "职业卫生培训"),
    SaftyTrain(2, "安全生产培训");

    private final Integer id;
    private final String name;

    CertificateStaffTypeEnum(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }
}
