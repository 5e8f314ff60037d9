/*
 * Holds a user profile response. fromJson fills nine fields from either a string or a parsed
 * JSONObject, isSuccess checks the "result" status, and toJson writes back only the seven profile
 * fields, leaving out result and desc. The userInfo object stands apart from the parsed fields:
 * fromJson never reads it and toJson never writes it.
 */
package com.pelvobex.paper.afsdk.bean;

import com.pelvobex.paper.afsdk.util.ValueUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YDUserInfo {

    private String result;
    private String desc;
    private String nickname;
    private String sex;
    private String profileimageurl;
    private String persionsign;
    private String mobile;
    private int certification;
    private int area;
    /**
     * Assigned only through setUserInfo; getUserInfo returns null until then.
     */
    private JSONObject userInfo;

    /**
     * Keys shared by both fromJson overloads and toJson.
     */
    private final String Colum_Result                 = "result";
    private final String Colum_Desc                   = "desc";
    private final String Colum_NickName               = "nickname";
    private final String Colum_Sex                    = "sex";
    private final String Colum_Profileimageurl        = "profileimageurl";
    private final String Colum_Vipexp                 = "vipexp";
    private final String Colum_Persionsign            = "persionsign";
    private final String Colum_Email                  = "email";
    private final String Colum_Checknickname          = "checknickname";
    private final String Colum_Exp_rate               = "exp_rate";
    private final String Colum_Vipgrade               = "vipgrade";
    private final String Colum_Mobile                 = "mobile";
    private final String Colum_Certification          = "certification";
    private final String Colum_Ispwd                  = "ispwd";
    private final String Colum_Area                   = "area";


    /**
     * A malformed string leaves every field at its default, null or zero, because fromJson only
     * prints the exception.
     */
    public YDUserInfo(String jsonStr) {
        fromJson(jsonStr);
    }

    /* 将json字符串转化为UserInfo对象 */
    public void fromJson(String jsonStr) {
        // Parsing stops at the first missing or mistyped key: a response without "sex" sets
        // result, desc and nickname and leaves the other six fields unchanged.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            result = jsonObject.getString(Colum_Result);
            desc = jsonObject.getString(Colum_Desc);
            nickname = jsonObject.getString(Colum_NickName);
            sex = jsonObject.getString(Colum_Sex);
            profileimageurl = jsonObject.getString(Colum_Profileimageurl);
            persionsign = jsonObject.getString(Colum_Persionsign);
            mobile = jsonObject.getString(Colum_Mobile);
            // getInt accepts numbers and numeric strings; any other value throws and leaves area
            // unset.
            certification = jsonObject.getInt(Colum_Certification);
            area = jsonObject.getInt(Colum_Area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject转化为UserInfo对象
     */
    public void fromJson(JSONObject object) {
        // Reads the keys in the same order as the string overload, so a partial failure leaves the
        // same fields unassigned in both.
        try {
            result = object.getString(Colum_Result);
            desc = object.getString(Colum_Desc);
            nickname = object.getString(Colum_NickName);
            sex = object.getString(Colum_Sex);
            profileimageurl = object.getString(Colum_Profileimageurl);
            persionsign = object.getString(Colum_Persionsign);
            mobile = object.getString(Colum_Mobile);
            certification = object.getInt(Colum_Certification);
            area = object.getInt(Colum_Area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getArea() {
        return area;
    }

    public int getCertification() {
        return certification;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersionsign() {
        return persionsign;
    }

    public String getProfileimageurl() {
        return profileimageurl;
    }

    public String getSex() {
        return sex;
    }
    public JSONObject getUserInfo() {
        return userInfo;
    }
    /**
     * True only when result is exactly "1"; a null result from a failed or partial parse gives
     * false.
     */
    public Boolean isSuccess(){
        if("1".equals(result)){
            return true;
        }else {
            return false;
        }
    }
    public void setArea(int area) {
        this.area = area;
    }
    public void setCertification(int certification) {
        this.certification = certification;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setPersionsign(String persionsign) {
        this.persionsign = persionsign;
    }
    public void setProfileimageurl(String profileimageurl) {
        this.profileimageurl = profileimageurl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public String toJson() {
        JSONObject mJSONObject = new JSONObject();
        try {
            // Null string fields are dropped by JSONObject.put rather than written as JSON null,
            // so a profile without a nickname yields output with no "nickname" key.
            mJSONObject
                    .put(Colum_NickName, nickname)
                    .put(Colum_Sex, sex)
                    .put(Colum_Profileimageurl, profileimageurl)
                    .put(Colum_Persionsign, persionsign)
                    .put(Colum_Mobile, mobile)
                    .put(Colum_Certification, certification)
                    .put(Colum_Area, area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns an empty string when ValueUtil.isEmpty rejects the serialized text.
        if (ValueUtil.isEmpty(mJSONObject.toString())) {
            return "";
        }
        return mJSONObject.toString();

    }
}
