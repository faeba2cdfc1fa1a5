/*
 * Shared static values for tokens, verification codes, captcha sizing, file names, permission
 * suffixes and the patrol-deadline setting. Duration constants are expressed in different units,
 * so check each one before combining them.
 */
package cn.belrilia.township.manage.framework;

import java.util.concurrent.TimeUnit;

/**
 * @Description : 常用常量
 */
public class Constant {

    /**
     * 验证码时效
     */
    public static Integer CODE_EXPIRE_TIME = 5;

    /**
     * token有效期(毫秒)
     */
    public static Long TOKEN_EXPIRE_TIME = TimeUnit.DAYS.toMillis(3L);

    /**
     * 刷新token有效期(毫秒)
     */
    public static Long TOKEN_REFRESH_TIME = TimeUnit.DAYS.toMillis(4L);

    /**
     * 密钥有效期
     */
    public static Integer TOKEN_SECRET_EXPIRE_TIME = 4;

    /**
     * 缓存有效期（半小时）
     */
    public static Long REDIS_PRINCIPAL_TIME = TimeUnit.MINUTES.toMinutes(30L);

    /**
     * token名称
     */
    public static String TOKEN_HEADER_NAME = "token";
    /**
     * refreshToken
     */
    public static String REFRESH_TOKEN_NAME = "refreshToken";

    /**
     * Boxed Boolean and int flag pairs, with YES as 1 and NO as 0, give one spelling for
     * true/false values across the code.
     */
    public static Boolean TRUE = true;

    public static Boolean FALSE = false;

    public static int YES = 1;

    public static int NO = 0;

    /**
     * The two permission suffixes differ only in the action word after the colon.
     */
    public static final String permission_view_suffix = ":view";
    public static final String permission_edit_suffix = ":edit";
    /**
     * 默认长度
     */
    public static final int DEFAULT_LEN = 4;
    /**
     * 默认宽度
     */
    public static final int DEFAULT_WIDTH = 130;
    /**
     * 默认高度
     */
    public static final int DEFAULT_HEIGHT = 48;

    /**
     * 文件名称最大限制
     */
    public static final int MAX_FILE_NAME_LENGTH = 128;


    /**
     * 初始密码
     */
    public static final String DEFAULT_PASSWORD = "CHANGE_ME";

    /**
     * 配置项-巡检截止时间
     */
    public static final String patrol_deadline = "sys:patrol-deadline";
    /**
     * 配置项-巡检截止时间  默认日期（月-日）
     */
    public static final String patrol_deadline_default = "03-01";
}
