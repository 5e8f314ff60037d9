/*
 * Wraps android.util.Base64. Encoding uses NO_WRAP so output has no line breaks, and decoding
 * reads DEFAULT-format input.
 */
package com.pelvobex.paper.afsdk.util;

import android.util.Base64;

/**
 * 标准 Base64，不换行；null 或空数组编码为空串
 */
public class Base64Codec {

    public static String encode(byte[] buf) {
        if (buf == null || buf.length == 0) {
            return "";
        }
        return Base64.encodeToString(buf, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        if (str == null || str.isEmpty()) {
            return new byte[0];
        }
        // Malformed input makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(str, Base64.DEFAULT);
    }
}
