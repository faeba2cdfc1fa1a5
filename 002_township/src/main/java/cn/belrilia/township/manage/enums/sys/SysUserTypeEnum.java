/*
 * Two-field enum pairing each user type with an integer code and a Chinese label.
 */
package cn.belrilia.township.manage.enums.sys;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum SysUserTypeEnum {
    ADMIN(1, "监管"),
    MANAGE(2, "协管"),
    COMPANY(3, "单位");

    private final Integer value;
    private final String name;
}
