package cn.belrilia.modules.sys.enumd;

/**
 * Stand-in for the platform's deployment sources (systemDeploymentSource; 0 is the default
 * deployment).
 */
public enum SystemDeploymentSourceEnum {
    DONG_YANG((byte) 1, "东阳");

    private final Byte code;
    private final String name;

    SystemDeploymentSourceEnum(Byte code, String name) {
        this.code = code;
        this.name = name;
    }

    public Byte getCode() {
        return code;
    }
}
