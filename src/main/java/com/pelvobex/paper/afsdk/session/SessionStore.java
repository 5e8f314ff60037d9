/*
 * Keeps per-process session values (app key and id, user name, access token) in one lazily created
 * shared instance, with every field starting as an empty string.
 */
package com.pelvobex.paper.afsdk.session;

/**
 * 已登录用户的临时信息
 */
public class SessionStore {
    private String appKey = "";
    private String appId = "";
    private String userName = "";
    private String accessToken = "";

    private static SessionStore instance = null;

    /**
     * The first call creates the instance and later calls return the same one, so values set by
     * any caller are visible to all.
     */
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
        // Replaces the stored name; UserServiceImpl.loadUserInfo writes the usercode here.
        this.userName = userName;
    }

    /**
     * 获取所登录的用户名
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 保存应用的appKey
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 保存应用的appId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }


    /**
     * 获取应用的appKey
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * 获取应用的appId
     */
    public String getAppId() {
        return appId;
    }

}
