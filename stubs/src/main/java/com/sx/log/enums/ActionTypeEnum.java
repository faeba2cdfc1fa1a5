package com.sx.log.enums;

/**
 * Stand-in for the access-log library's action types.
 */
public enum ActionTypeEnum {
    LOGIN_TYPE,
    WORK_START_TYPE,
    WORK_END_TYPE
}
