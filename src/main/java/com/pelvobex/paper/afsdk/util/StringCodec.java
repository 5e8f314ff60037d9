/*
 * Thin layer over the SDK's encoders: Base64 through Base64Codec, RC4 hex through Rc4Codec, MD5
 * through Md5Hasher and AES through AesCipher. The Base64 string helpers convert with the platform
 * default charset.
 */
package com.pelvobex.paper.afsdk.util;

import com.pelvobex.paper.afsdk.session.SessionStore;

public class StringCodec {

    /**
     * BASE64字符串编码转换
     *
     * @param plain
     * @return
     */
    public static String encodeBase64(String plain) {
        String str = plain;
        // Null or empty input is returned unchanged rather than encoded.
        if (ValueUtil.isNotEmpty(plain)) {
            str = StringCodec.encodeBase64Bytes(plain.getBytes());
        }
        return str;
    }

    public static String encryptAesBase64(String plain, String key,int maxBytesOfBlock) {
        return StringCodec.encodeBase64Bytes(AesCipher.encryptString(plain,key,maxBytesOfBlock));
    }

    public static String encodeBase64Bytes(byte[] buf) {
        return Base64Codec.encode(buf);
    }

    public static String decodeBase64(String base64Buf) {
        return new String(Base64Codec.decode(base64Buf));
    }

    /**
     * 为字符串进行rc4加密
     *
     * @param des
     * @return
     */
    public static String encryptRc4(String des) {
        return Rc4Codec.encryptRc4Hex(des);
    }


    /**
     * 为字符串进行rc4解密
     *
     * @param des
     * @return
     */
    public static String decryptRc4(String des) {
        return Rc4Codec.decryptRc4Hex(des);
    }

    /**
     * 计算字符串的小写md5码
     *
     * @param str
     * @return
     */
    public static String md5Lower(String str) {
        // Md5Hasher's result is lowercased so the digest text has a single case.
        return Md5Hasher.hash(str).toLowerCase();
    }

    public static final String encryptWithAppKey(String body) {
        // Encrypts in 8-byte chunks with the session app key; each chunk yields 16 bytes, so 20
        // bytes of UTF-8 become 48 bytes before Base64.
        return StringCodec.encryptAesBase64(body, SessionStore.getInstance().getAppKey(),8);
    }
}
