package cn.belrilia.framework.core.domain;

/**
 * Stand-in for the platform's answer codes and their messages.
 */
public enum ResponseStateEnum {
    TOKEN_EXPIRED(4011, "登录已过期，请重新登录"),
    INVALID_TOKEN(4012, "无效的令牌"),
    UNAUTHORIZED(401, "未登录或认证失败"),
    FORBIDDEN(403, "没有访问权限"),
    INTERNAL_SERVER_ERROR(500, "服务器内部错误"),
    success(200, "操作成功"),
    fail(500, "操作失败");

    private final Integer value;

    private final String name;

    ResponseStateEnum(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
