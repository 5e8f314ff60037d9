package com.pelvobex.paper.afsdk.session;

/**
 * 已登录用户的临时信息
 */
public class SessionStore {
    private String userCode = "";
    private String sessionToken = "";
    private String userName = "";
    private String accessToken = "";

    private static SessionStore instance = null;

    public static SessionStore getInstance(){
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    /**
     * 获取存储的token
     */
    public String getAccessToken(){
        return accessToken;
    }

    /**
     * 保存所登录的用户名
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取所登录的用户名
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 保存所登录的用户Code
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * 保存所登录的用户sToken
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }


    /**
     * 获取所在用户的Code
     */
    public String getUserCode() {
        return userCode;
    }

    /**
     * 获取所在用户的sToken
     */
    public String getSessionToken() {
        return sessionToken;
    }

}
