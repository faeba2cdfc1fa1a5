package cn.belrilia.common.util;

import java.util.HexFormat;

/**
 * Stand-in for the platform's encoding helper.
 */
public class Encodes {

    /** Bytes of a hex string (either case); throws IllegalArgumentException for odd length or non-hex text. */
    public static byte[] hexDecode(String input) {
        return HexFormat.of().parseHex(input);
    }
}
