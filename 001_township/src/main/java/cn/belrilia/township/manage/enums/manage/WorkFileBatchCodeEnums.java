/*
 * Pairs batch code strings with display names, read only through the Lombok getters since no
 * lookup exists.
 */
package cn.belrilia.township.manage.enums.manage;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum WorkFileBatchCodeEnums {

    BATCH_CODE_20240301("20240301", "20240301批次编码"),
    BATCH_CODE_20241231("20241231", "20241231批次编码"),
    ;


    private final String value;
    private final String name;
}
