package com.sx.log.enums;

/**
 * Stand-in for the access-log library's user roles.
 */
public enum UserRoleEnum {
    GOVERNMENT_STAFF_TYPE
}
