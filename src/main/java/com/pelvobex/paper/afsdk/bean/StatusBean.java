/*
 * Reads "result" and "desc" from a response and reports success when result equals "1".
 */
package com.pelvobex.paper.afsdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusBean {

    private String result;
    private String desc;

    public StatusBean(String jsonStr){
        parseStatusJson(jsonStr);
    }

    public String getDesc() {
        return desc;
    }

    public void parseStatusJson(String jsonStr) {
        if(jsonStr == null){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            result = jsonObject.getString("result");
            desc = jsonObject.getString("desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * False for any result other than the string "1", including null after a null input or failed
     * parse; a numeric 1 in the JSON also passes because getString turns it into "1".
     */
    public Boolean isSuccess(){
        if("1".equals(result)){
            return true;
        }else {
            return false;
        }
    }
}
