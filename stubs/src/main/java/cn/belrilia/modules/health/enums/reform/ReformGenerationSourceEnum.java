package cn.belrilia.modules.health.enums.reform;

/**
 * Stand-in for the platform's reform item generation sources (reform_item_basic.generation_source):
 * the occupational-health duty the reform is about.
 */
public enum ReformGenerationSourceEnum {
    DECLARE((byte) 1, "职业病危害项目申报"),
    TJ((byte) 2, "职业健康检查"),
    DETECTION((byte) 3, "职业病危害因素检测"),
    TRAIN((byte) 4, "职业卫生培训"),
    PROTECTION((byte) 5, "个人防护用品"),
    THREE_TIME((byte) 6, "建设项目三同时"),
    WARNING_SIGNS((byte) 7, "警示标识"),
    ARCHIVES((byte) 8, "职业卫生管理档案");

    private final Byte value;
    private final String name;

    ReformGenerationSourceEnum(Byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public Byte getValue() {
        return value;
    }
}
