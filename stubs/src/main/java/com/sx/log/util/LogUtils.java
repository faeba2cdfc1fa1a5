package com.sx.log.util;

import com.sx.log.enums.ActionTypeEnum;
import com.sx.log.enums.UserRoleEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the access-log library's recorder: each event becomes one line on the
 * {@code access-log} slf4j logger.
 */
public class LogUtils {

    private static final Logger LOG = LoggerFactory.getLogger("access-log");

    public static void login(String userId, UserRoleEnum userRole, String areaCode) {
        write(userId, userRole, areaCode, ActionTypeEnum.LOGIN_TYPE, "");
    }

    public static void workStart(String userId, UserRoleEnum userRole, String areaCode, String actionId) {
        write(userId, userRole, areaCode, ActionTypeEnum.WORK_START_TYPE, actionId);
    }

    public static void workEnd(String userId, UserRoleEnum userRole, String areaCode, String actionId) {
        write(userId, userRole, areaCode, ActionTypeEnum.WORK_END_TYPE, actionId);
    }

    private static void write(String userId, UserRoleEnum userRole, String areaCode, ActionTypeEnum action, String actionId) {
        LOG.info("action={} userId={} userRole={} areaCode={} actionId={}", action, userId, userRole, areaCode, actionId);
    }
}
