/*
 * RC4-style stream transform with a built-in key, plus hex conversion: encryptRc4Hex transforms
 * then hex-encodes, decryptRc4Hex hex-decodes then transforms. The key schedule is rebuilt on each
 * call, so the keystream depends only on key and position and applying the transform twice gives
 * back the input. Characters carry the bytes, and the hex steps convert through the platform
 * default charset.
 */
package com.pelvobex.paper.afsdk.util;

public class Rc4Codec {

    private static String key = "tandy_fw_20120309172733";

    /**
     * Rc4加密
     * @param plain
     * @return
     */
    public static String encryptRc4Hex(String plain){
        // 加密 并转换成16进制字符串
        return toHex(rc4Transform(plain));
    }

    /**
     * Rc4解密
     * @param cipherSecret
     * @return
     */
    public static String decryptRc4Hex(String cipherSecret){
        return rc4Transform(fromHex(cipherSecret));
    }

    private static String rc4Transform(String plain) {
        String str = key;
        // state starts as the identity permutation 0 to 255.
        int[] state = new int[256];                  //相当于C中的unsigned char
        byte[] key = new byte[256];
        for (int index = 0; index < 256; index++)
        {
            state[index] = index;
        }
        // The key text is repeated to fill 256 bytes: position i takes character i modulo the key
        // length.
        for (short index = 0; index < 256; index++) {
            char ch = str.charAt(index % str.length());
            key[index] = (byte) ch;
        }
        int xIndex = 0;

        // Key scheduling: swaps driven by the key bytes scramble the permutation before any output
        // is produced.
        for (int index = 0; index < 255; index++) {
            xIndex = (xIndex + state[index] + key[index]) % 256;
            int temp = state[index];
            state[index] = state[xIndex];
            state[xIndex] = temp;
        }

        char[] ch = plain.toCharArray();        //假设我们用的是iso8859-1
        char[] reint = new char[ch.length];

        int x = 0;
        int y = 0;
        int temp;
        // Each step advances x, moves y by state[x], swaps the two entries and XORs one keystream
        // value into the character, so output length equals input length.
        for (int index = 0; index < ch.length; index++) {
            x += 1;
            x %= 256;
            y = (y + state[x]) % 256;
            temp = state[x];
            state[x] = state[y];
            state[y] = temp;
            reint[index] = (char) ((char) state[(state[x] + state[y] % 256) % 256] ^ ch[index]);
        }
        return new String(reint);
    }

    private static String toHex(String instr) {
        // Each byte becomes two uppercase hex digits, high nibble first; byte 0x3A gives "3A".
        char[] digital = "0123456789ABCDEF".toCharArray();

        StringBuffer sb = new StringBuffer("");
        byte[] bs = instr.getBytes();
        int bit;

        for (int index = 0; index < bs.length; index++) {
            bit = (bs[index] & 0x0f0) >> 4;
            sb.append(digital[bit]);
            bit = bs[index] & 0x0f;
            sb.append(digital[bit]);
        }
        return sb.toString();
    }

    private static String fromHex(String hex) {
        String digital = "0123456789ABCDEF";
        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];
        int first, second;
        for (int index = 0; index < bytes.length; index++) {
            int i = index * 2;
            // Input must use the uppercase digits toHex produces; with an odd length the last
            // character is ignored.
            first = digital.indexOf(hexChars[i]);
            second = digital.indexOf(hexChars[i + 1]);
            int result = (first * 16 + second) & 0xff;
            bytes[index] = (byte) result;

        }
        // Decodes with the platform default charset, mirroring getBytes in toHex.
        return new String(bytes);
    }

}
