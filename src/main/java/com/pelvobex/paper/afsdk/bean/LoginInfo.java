/*
 * Holds the fields of a login response and converts them between JSON and Java values. Either
 * constructor parses its input through the matching fromJson overload, which reads eleven keys
 * with the strict org.json getters. The setters let callers change fields afterwards, and toJson
 * writes the same eleven keys back out, so a parsed object can be stored as a string and rebuilt
 * from it.
 */
package com.pelvobex.paper.afsdk.bean;

import android.util.Log;

import com.pelvobex.paper.afsdk.util.ValueUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {

    private String userid;
    private String nickname;
    private String token;
    private String mobile;
    private String userdesc;
    private String usercode;
    private String verify;
    private String result;
    private String desc;
    private int certification;
    private int area;

    /**
     * Key names shared by both fromJson overloads and toJson, so changing one changes both the
     * parsed and the written format.
     */
    private final String Colum_UserID = "userid";
    private final String Colum_NickName = "nickname";
    private final String Colum_Avatar = "avatarurl"; // 暂未用到
    private final String Colum_Token = "token";
    private final String Colum_Phone = "mobile";
    private final String Colum_UserDesc = "userdesc";
    private final String Colum_UserCode = "usercode";
    private final String Colum_Verify = "verify";
    private final String Colum_Result = "result";
    private final String Colum_Certification = "certification";
    private final String Colum_Area = "area";
    private final String Colum_Desc = "desc";

    /**
     * Invalid JSON does not throw here: fromJson logs the error and the object keeps its defaults,
     * null strings and zero ints.
     */
    public LoginInfo(String jsonStr) {
        fromJson(jsonStr);
    }

    /* 将json字符串转化为LoginInfo对象 */
    public void fromJson(String jsonStr) {
        // getString and getInt throw JSONException on the first missing or mistyped key, so fields
        // read before it keep their new values and later ones keep their old ones; for example,
        // without "verify" the fields userid through usercode are set and result, certification,
        // area and desc are not.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            userid = jsonObject.getString(Colum_UserID);
            nickname = jsonObject.getString(Colum_NickName);
            token = jsonObject.getString(Colum_Token);
            mobile = jsonObject.getString(Colum_Phone);
            userdesc = jsonObject.getString(Colum_UserDesc);
            usercode = jsonObject.getString(Colum_UserCode);
            verify = jsonObject.getString(Colum_Verify);
            result = jsonObject.getString(Colum_Result);
            // getInt accepts a number or a numeric string such as "3"; any other value throws and
            // ends the parse here.
            certification = jsonObject.getInt(Colum_Certification);
            area = jsonObject.getInt(Colum_Area);
            desc = jsonObject.getString(Colum_Desc);
        } catch (JSONException e) {
            Log.e("TAG", "JsonError: " + e);
            e.printStackTrace();
        }
    }

    /**
     * JSONObject转化为LoginInfo对象
     */
    public LoginInfo(JSONObject object) {
        fromJson(object);
    }

    /**
     * JSONObject转化为LoginInfo对象
     */
    public void fromJson(JSONObject object) {
        // Reads the same keys as the string overload, but certification and area come before
        // result, so on a missing key the two overloads leave different fields unassigned.
        try {
            userid = object.getString(Colum_UserID);
            nickname = object.getString(Colum_NickName);
            token = object.getString(Colum_Token);
            mobile = object.getString(Colum_Phone);
            userdesc = object.getString(Colum_UserDesc);
            usercode = object.getString(Colum_UserCode);
            verify = object.getString(Colum_Verify);
            certification = object.getInt(Colum_Certification);
            area = object.getInt(Colum_Area);
            result = object.getString(Colum_Result);
            desc = object.getString(Colum_Desc);
        } catch (JSONException e) {
            Log.e("TAG", "JsonError: " + e);
            e.printStackTrace();
        }
    }

    public int getArea() {
        return area;
    }

    public int getCertification() {
        return certification;
    }

    public String getDesc() {
        return desc;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUserdesc() {
        return userdesc;
    }

    public String getUserid() {
        return userid;
    }

    public String getVerify() {
        return verify;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUserdesc(String userdesc) {
        this.userdesc = userdesc;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String toJson() {
        JSONObject mJSONObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a string field
            // that was never parsed is absent from the output rather than written as null; the two
            // int fields are always written.
            mJSONObject
                    .put(Colum_UserID, userid)
                    .put(Colum_NickName, nickname)
                    .put(Colum_Token, token)
                    .put(Colum_Phone, mobile)
                    .put(Colum_UserDesc, userdesc)
                    .put(Colum_UserCode, usercode)
                    .put(Colum_Verify, verify)
                    .put(Colum_Result, result)
                    .put(Colum_Certification, certification)
                    .put(Colum_Area, area)
                    .put(Colum_Desc, desc);
        } catch (JSONException e) {
            // A put failure only prints the trace; keys added before it stay and their
            // serialization is still returned.
            e.printStackTrace();
        }
        // Returns an empty string when ValueUtil.isEmpty rejects the serialized text; otherwise
        // toString is called again for the result.
        if (ValueUtil.isEmpty(mJSONObject.toString())) {
            return "";
        }
        return mJSONObject.toString();

    }
}
