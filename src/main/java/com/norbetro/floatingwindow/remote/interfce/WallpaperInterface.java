/*
 * Retrofit description of the resource server's endpoints. Each method is a form-encoded POST to a
 * relative path that takes the common header string and a field map and returns the raw response
 * body for the caller to parse. Paths resolve against the base URL given to the Retrofit builder.
 * The endpoints cover wallpaper and theme lists and details, word search, push messages, device
 * registration, ads, version check, group info, sharing and wallpaper statistics.
 */
package com.norbetro.floatingwindow.remote.interfce;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 资源服务接口：公共头（Base64 JSON）放在 CommonHeader 头里，参数以表单提交
 */
public interface WallpaperInterface {
    /**
     * Name of the HTTP header that carries the encoded common header on every call.
     */
    String HEADER = "CommonHeader";

    /**
     * FieldMap requires FormUrlEncoded. Each map entry becomes one URL-encoded form field, and
     * Retrofit throws if a value in the map is null.
     */
    @FormUrlEncoded
    @POST("wallpaper/list")
    Call<ResponseBody> getWallpaperList(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    /**
     * Posts to the wallpaper detail path with the given fields.
     */
    @FormUrlEncoded
    @POST("wallpaper/detail")
    Call<ResponseBody> searchWallpaper(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("wxtheme/list")
    Call<ResponseBody> getWXThemeList(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("wxtheme/detail")
    Call<ResponseBody> searchWXTheme(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("search/word")
    Call<ResponseBody> searchWord(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("push/list")
    Call<ResponseBody> getPushList(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/register")
    Call<ResponseBody> registerDevice(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ad/list")
    Call<ResponseBody> getAdList(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/version")
    Call<ResponseBody> checkVersion(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/qqgroup")
    Call<ResponseBody> getQQGroupInfo(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/share")
    Call<ResponseBody> getShareConfig(@Header(HEADER) String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("statistic/wallpaper")
    Call<ResponseBody> submitWallpaperStatistic(@Header(HEADER) String header, @FieldMap Map<String, String> params);
}
