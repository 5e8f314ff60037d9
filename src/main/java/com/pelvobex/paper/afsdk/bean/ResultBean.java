/*
 * Parses the "result" and "desc" strings of a response and exposes them through getters.
 */
package com.pelvobex.paper.afsdk.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultBean {

    private final String resultKey = "result";
    private final String descKey = "desc";
    private String result;
    private String desc;

    public ResultBean(String jsonStr){
        parseResultJson(jsonStr);
    }

    public String getResult() {
        return result;
    }

    public void parseResultJson(String jsonStr) {
        // A null string leaves both fields null without any parse attempt.
        if(jsonStr == null){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // If "result" is missing, the exception skips desc as well; if only "desc" is missing,
            // result stays set. Errors are logged, not thrown.
            result = jsonObject.getString(resultKey);
            desc = jsonObject.getString(descKey);
        } catch (JSONException e) {
            Log.e("JSONException ","JSONException Error: " + e);
            e.printStackTrace();
        }
    }

    public String getDesc() {
        return desc;
    }
}
