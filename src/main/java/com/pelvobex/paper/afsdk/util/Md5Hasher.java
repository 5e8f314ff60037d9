/*
 * Delegates to EncryptUtils.encryptMD5ToString. Character encoding and hex letter case are
 * whatever that method uses.
 */
package com.pelvobex.paper.afsdk.util;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * 字符串的 MD5，十六进制
 */
public class Md5Hasher {

    public static String hash(String str) {
        return EncryptUtils.encryptMD5ToString(str);
    }
}
