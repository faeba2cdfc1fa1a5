package cn.belrilia.township.manage.framework;

import cn.hutool.crypto.digest.MD5;

/**
 * @Description: redis key
 *
 */
public class RedisKey {

    /**
     * This key names a sorted set, as its ZSET suffix shows.
     */
    public static String ARTICLE_CLICK_KEY = "ARTICLE:CLICK:ZSET";
    public static String AdminHome_getStaffNum = "AdminHome:getStaffNum";


    /**
     * 注册验证码key
     *
     * @param email
     * @return
     */
    public static String getRegisterCodeKey(String email) {
        return "REGISTER:CODE:" + email;
    }

    /**
     * 登录验证码key
     *
     * @param phone
     * @return
     */
    public static String getLoginCodeKey(String phone) {
        return "LOGIN:CODE:" + phone;
    }

    /**
     * Key for the phone verification code used when changing a password, e.g. "MODIFY:PWD:CODE:" +
     * phone.
     */
    public static String getModifyPasswordCodeKey(String phone) {
        return "MODIFY:PWD:CODE:" + phone;
    }

    /**
     * 获取验证码key
     *
     * @param key
     * @return
     */
    public static String getVCodeKey(String key) {
        return "VCODE:" + key;
    }

    /**
     * 返回邮箱验证码key
     *
     * @param key
     * @return
     */
    public static String getEmailCodeKey(String key) {
        return "EMAIL:CODE:" + key;
    }

    /**
     * 返回用户key
     *
     * @param username
     * @return
     */
    public static String getLoginUserKey(String username) {
        return "LOGIN:USER:" + username;
    }

    /**
     * 返回用户key
     *
     * @param userId
     * @return
     */
    public static String getLoginUserKey(Long userId) {
        // This overload uses the same "LOGIN:USER:" prefix as the username overload, so both kinds
        // of key share one namespace.
        return "LOGIN:USER:" + userId;
    }

    /**
     * Controller层 防重复提交key
     *
     * @param ip
     * @param servletPath
     * @param param
     * @return
     */
    public static String getRequestLimitKey(String ip, String servletPath, String param) {
        // Hashing with MD5 gives a fixed 32-hex-character key suffix however long ip, path and
        // params are. The three values are joined with no separator before hashing.
        return "LIMIT:" + MD5.create().digestHex(ip + servletPath + param);
    }


    /**
     * 令牌秘钥
     *
     * @param userId 用户ID
     */
    public static String getTokenSecret(Long userId) {
        return "TOKEN:SECRET:USER:" + userId;
    }

    /**
     * 封禁账号 缓存key
     */
    public static String getForbiddenKey(Long userId) {
        return "FORBIDDEN:USER:" + userId;
    }

    /**
     * The bare prefix is public so callers can address the keys of all units; the method below
     * appends one unit ID, e.g. 42 gives "syn:referenceData:42".
     */
    public static final String synReferenceData = "syn:referenceData:";

    /**
     * 同步参数数据缓存
     *
     * @param cid 单位ID
     * @return java.lang.String
     */
    public static String synReferenceData(Long cid) {
        return synReferenceData + cid;
    }
}
