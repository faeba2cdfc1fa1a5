/*
 * Defines four patrol states with codes 0 to 3 and display names.
 */
package cn.belrilia.township.manage.enums.manage;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum PatrolStatusEnums {

    NOT_STARTED(0, "未开始"),
    PATROLLING(1, "进行中"),
    DONE(2, "已完成"),
    END(3, "已终止"),;


    private final Integer code;
    private final String name;

    /**
     * Resolves a code by scanning values(): getName(3) gives END's name, while getName(4) or a
     * null code gives null.
     */
    public static String getName(Integer code){
        if (code == null){
            return null;
        }
        for (PatrolStatusEnums c : values()) {
            if (c.getCode().equals(code)) {
                return c.name;
            }
        }
        return null;
    }
}
