/*
 * Unwraps server replies laid out as prefix, optional random characters, then Base64 text, and
 * parses the result as JSON; it reverses DeviceInfo.formatParamWithPrefix.
 */
package com.pelvobex.paper.afsdk.util;

import org.json.JSONObject;

public class ResponseParser {
    public static String decodeAfterPrefix(String prefix, int splitLength, String response)
    {
        String content = null;
        // Returns null for an empty reply, a negative split length, a reply no longer than the
        // split length, or a reply without the prefix.
        if (ValueUtil.isNotEmpty(response) && splitLength >= 0 && response.length() > splitLength) {

            if (ValueUtil.isNotEmpty(prefix)) {
                if (response.startsWith(prefix) == false) {
                    return content;
                }

                // With prefix "0" and splitLength 3, reply "0abcXYZ=" skips four characters and
                // decodes "XYZ=".
                content = response.substring(prefix.length() + splitLength);
            } else {
                content = response.substring(splitLength);
            }

            content = StringCodec.decodeBase64(content);
        }
        return content;
    }

    public static JSONObject parseJsonObject(String prefix, int splitLength, String response){
        JSONObject json = null;
        String content = decodeAfterPrefix(prefix,splitLength,response);
        // An undecodable body or malformed JSON yields null; parse errors are only printed.
        if(ValueUtil.isNotEmpty(content)){
            try {
                json = new JSONObject(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
