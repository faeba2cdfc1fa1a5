/*
 * Maps the integer patrol source codes 1 to 3 to display names.
 */
package cn.belrilia.township.manage.enums.manage;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum PatrolSourceTypeEnums {
    XZXG(1, "乡镇协管"),
    DY(2, "东阳乡镇协管"),
    BX(3, "标玺")
    ;

    private final Integer code;
    private final String name;

    /**
     * Scans values() comparing boxed Integers by value, so getName(2) returns DY's name; a null or
     * unmatched code returns null.
     */
    public static String getName(Integer code){
        if (code == null){
            return null;
        }
        for (PatrolSourceTypeEnums c : values()) {
            if (c.getCode().equals(code)) {
                return c.name;
            }
        }
        return null;
    }
}
