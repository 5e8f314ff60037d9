/*
 * AES/ECB/PKCS5Padding helpers that split input into fixed-size chunks, encrypt each chunk on its
 * own and join the ciphertexts. The key string's UTF-8 bytes are used directly as the AES key, so
 * they must be 16, 24 or 32 bytes long or cipher creation fails. Failures are printed and returned
 * as null rather than thrown.
 */
package com.pelvobex.paper.afsdk.util;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Returns null when the key length is not a valid AES size or the transformation is
     * unavailable.
     */
    private static Cipher createCipher(int opmode,String key)
    {
        try
        {
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(opmode, keySpec);
            return cipher;
        }catch(Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Chunks by UTF-8 byte count, not by characters, so a multi-byte character can be split across
     * two chunks.
     */
    public static byte[] encryptString(String value,String key,int maxBytesOfBlock)
    {
        if(ValueUtil.isEmpty(value) || ValueUtil.isEmpty(key))
        {
            return null;
        }

        try
        {
            byte[] buf = value.getBytes("utf-8");
            return encryptBlocks(buf,key,maxBytesOfBlock);
        }catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }

    }

    public static byte[] encryptBytes(byte[] buf,String key)
    {
        if(ValueUtil.isEmpty(buf) || ValueUtil.isEmpty(key))
        {
            return null;
        }

        try
        {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE,key);
            // A null cipher from createCipher also ends in a null result.
            if(ValueUtil.isNotNull(cipher))
            {
                return cipher.doFinal(buf);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    public static byte[] encryptBlocks(byte[] buf,String key,int maxBytesOfBlock)
    {
        // Only a null buf counts as empty here, since ValueUtil treats any array as non-empty; a
        // zero-length array gives zero chunks and an empty result.
        if(ValueUtil.isEmpty(buf) || ValueUtil.isEmpty(key))
        {
            return null;
        }

        try
        {
            List<Byte> byteResult = new ArrayList<Byte>();

            // Ceiling division: 20 bytes with maxBytesOfBlock 8 gives 2, then 2*8 < 20 raises it
            // to 3 chunks of 8, 8 and 4 bytes. A maxBytesOfBlock of zero throws here, so the
            // method returns null.
            int blockCount = buf.length/maxBytesOfBlock;
            blockCount = blockCount*maxBytesOfBlock< buf.length?blockCount+1:blockCount;
            for(int i=0;i<blockCount;i++)
            {
                int blockLength = maxBytesOfBlock;
                if(i==blockCount-1)
                {
                    // The last chunk takes whatever remains, 4 bytes in that example.
                    blockLength = buf.length-i*maxBytesOfBlock;
                }
                byte[] blockBytes = new byte[blockLength];
                System.arraycopy(buf, i*maxBytesOfBlock, blockBytes, 0, blockLength);

                // With PKCS5 padding each chunk grows to the next multiple of 16 above its length,
                // so an 8-byte chunk becomes 16 bytes.
                byte[] perBlock = encryptBytes(blockBytes,key);
                // A chunk that fails to encrypt is left out, so the output can be shorter with no
                // error reported.
                if(ValueUtil.isNotNull(perBlock))
                {
                    for(byte x : perBlock) {
                        byteResult.add(x);
                    }
                }
            }

            byte[] result = new byte[byteResult.size()];
            for(int i=0;i<byteResult.size();i++)
            {
                result[i] = byteResult.get(i);
            }
            return result;
        }catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

}
