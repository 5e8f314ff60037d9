/*
 * Wraps the remote API in static, blocking request methods. init() must run once before any
 * request: it builds the Retrofit service and initialises CommonHeaderState, which every header
 * reads. Each request method takes a timestamp in seconds and puts its arguments into a
 * ParamsModel. It then sends the Base64 JSON header from commonHeaderToJson with the params map
 * built from that same timestamp, executes the call on the calling thread and passes the response
 * to convertBody. Callers get a ResultModel with result_code, result_message and the typed data,
 * or null when the call throws an IOException or no body can be read as JSON.
 */
package com.norbetro.floatingwindow.remote;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norbetro.base.constant.SettingConfig;
import com.norbetro.floatingwindow.bean.remote.AdvertisingBean;
import com.norbetro.floatingwindow.bean.remote.AppVersionInfo;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.bean.remote.QQGroupInfo;
import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.remote.ShareConfig;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.remote.bean.ItemModel;
import com.norbetro.floatingwindow.remote.bean.PageListModel;
import com.norbetro.floatingwindow.remote.bean.ParamsModel;
import com.norbetro.floatingwindow.remote.bean.ResultModel;
import com.norbetro.floatingwindow.remote.interfce.WallpaperInterface;
import com.norbetro.floatingwindow.remote.state.CommonHeaderState;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YDServer {
    /**
     * Assigned only by init(); every request method dereferences it, so calling one before init()
     * throws a NullPointerException.
     */
    private static WallpaperInterface wallpaperInterface;
    private static final String TAG = "YDServer";
    public static final int RESULT_FAILD = 0;
    public static final int RESULT_SUC = 1;

    /**
     * Only the connect timeout is set; read and write timeouts keep OkHttp's defaults, and
     * retryOnConnectionFailure lets OkHttp silently re-attempt after certain connection errors.
     */
    private static OkHttpClient createHttpClient(){
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .build();

    }

    public static void init() {
        // The base URL comes from SettingConfig; Retrofit refuses a base URL whose path does not
        // end in '/', so that value must keep the trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(SettingConfig.getYDServerBaseUrl("https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Must come before any request, since commonHeaderToJson reads every header field from
        // CommonHeaderState.
        CommonHeaderState.init(Utils.getApp());
        wallpaperInterface = retrofit.create(WallpaperInterface.class);
    }

    // Builds the common request header as Base64-encoded JSON, signed with an MD5 of app key, timestamp and user id.
    private static String commonHeaderToJson(long timestamp) {
        // The signature input is a plain concatenation; for example app key "k", timestamp 1000
        // and user id 7 give "k10007". The server can only match it if the timestamp here equals
        // the one also sent in the params map.
        String str = CommonHeaderState.getAppKey() + timestamp + CommonHeaderState.getUser_id();

        JsonObject object = new JsonObject();
        object.addProperty("sid1", CommonHeaderState.getUuid());
        object.addProperty("sid2", CommonHeaderState.getSerialNumber());
        object.addProperty("sid3", CommonHeaderState.getImei());
        object.addProperty("device_model", CommonHeaderState.getDevice_model());
        object.addProperty("app_version", CommonHeaderState.getApp_version());
        object.addProperty("os_version", CommonHeaderState.getOs_version());
        object.addProperty("language", CommonHeaderState.getLanguage());
        object.addProperty("network", CommonHeaderState.getNetwork());
        object.addProperty("timestamp", timestamp);
        object.addProperty("resolution_h", CommonHeaderState.getResolution_h());
        object.addProperty("resolution_w", CommonHeaderState.getResolution_w());
        object.addProperty("user_id", CommonHeaderState.getUser_id());
        // The MD5 result is a hex string, lowercased here so the signature is always sent in
        // lowercase form.
        object.addProperty("header_md5", EncryptUtils.encryptMD5ToString(str).toLowerCase());
        object.addProperty("app_key", CommonHeaderState.getAppKey());
        object.addProperty("channel", "wp");

        // NO_WRAP keeps the encoded string on a single line with no trailing newline; getBytes
        // uses the platform default charset, which is UTF-8 on Android.
        return Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP);
    }

    private static long createRequestTimestamp() {
        // Integer division truncates to whole seconds, e.g. 1,234,999 ms becomes 1234.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Returns null when there is no body at all or the body is not a JSON object; otherwise it
     * returns a model even if data could not be parsed.
     */
    private static <T> ResultModel<T> convertBody(Response<ResponseBody> resp, Type typeOfT) {
        ResponseBody body = resp.body();

        if (body == null) {
            // Retrofit leaves body() null for non-2xx responses, so the error body is read instead
            // and a server error's result_code and message still reach the caller.
            body = resp.errorBody();
        }

        if (body == null)
            return null;

        JSONObject object = null;

        try {
            // string() reads the whole body once; a parse failure leaves object null and the
            // method returns null.
            object = new JSONObject(body.string());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultModel<T> model = null;
        if (object != null) {
            model = new ResultModel<T>();
            // optInt and optString give 0 and "" when the keys are missing, so a response without
            // them looks like code 0 with an empty message.
            model.setResultCode(object.optInt("result_code"));
            model.setResultMessage(object.optString("result_message"));

            try {
                JSONObject dataObj = object.optJSONObject("data");

                // data is parsed only when it is a JSON object and a type was given; an array, a
                // primitive or a null type leaves data unset, and a Gson failure leaves it unset
                // while keeping code and message.
                if (dataObj != null && typeOfT != null) {
                    model.setData(new Gson().fromJson(dataObj.toString(), typeOfT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return model;
    }

    /**
     * Keys such as "Resolution" and "PageIndex" are sent exactly as written, so they must match
     * what the server expects.
     */
    public static ResultModel<PageListModel<WallpaperBean>> getWallpaperList(String Resolution, int PageIndex, int PageSize) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("Resolution", Resolution);
        paramsModel.addParam("PageIndex",PageIndex);
        paramsModel.addParam("PageSize",PageSize);

        try {
            // The same timestamp feeds both the signed header and the params map so the two agree.
            Call<ResponseBody> call = wallpaperInterface.getWallpaperList(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            // execute() blocks the calling thread until the response or a failure arrives.
            Response<ResponseBody> res = call.execute();

            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
            // WallpaperBean items instead of generic maps.
            return convertBody(res, new TypeToken<PageListModel<WallpaperBean>>(){}.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches a single wallpaper by resource id; the data is wrapped in ItemModel rather than a
     * page list.
     */
    public static ResultModel<ItemModel<WallpaperBean>> searchWallpaper(int ResId) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("ResId", ResId);

        try {
            Call<ResponseBody> call = wallpaperInterface.searchWallpaper(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            return convertBody(res, new TypeToken<ItemModel<WallpaperBean>>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same paging pattern as getWallpaperList, without a resolution parameter.
     */
    public static ResultModel<PageListModel<WXThemeBean>> getWXThemeList(int PageIndex, int PageSize) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("PageIndex",PageIndex);
        paramsModel.addParam("PageSize",PageSize);

        try {
            Call<ResponseBody> call = wallpaperInterface.getWXThemeList(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            return convertBody(res, new TypeToken<PageListModel<WXThemeBean>>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Single-item lookup by resource id, mirroring searchWallpaper for themes.
     */
    public static ResultModel<ItemModel<WXThemeBean>> searchWXTheme(int ResId) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("ResId", ResId);

        try {
            Call<ResponseBody> call = wallpaperInterface.searchWXTheme(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            return convertBody(res, new TypeToken<ItemModel<WXThemeBean>>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Keyword is added after the paging values; a null keyword is passed to ParamsModel as is.
     */
    public static ResultModel<PageListModel<SearchResultBean>> searchWord(String Keyword, int PageIndex, int PageSize) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("PageIndex",PageIndex);
        paramsModel.addParam("PageSize",PageSize);
        paramsModel.addParam("Keyword", Keyword);

        try {
            Call<ResponseBody> call = wallpaperInterface.searchWord(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            return convertBody(res, new TypeToken<PageListModel<SearchResultBean>>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Pages through push entries for the given registration id.
     */
    public static ResultModel<PageListModel<PushBean>> getPushList(String RegistrationID, int PageIndex, int PageSize) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("PageIndex",PageIndex);
        paramsModel.addParam("PageSize",PageSize);
        paramsModel.addParam("RegistrationID", RegistrationID);

        try {
            Call<ResponseBody> call = wallpaperInterface.getPushList(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            return convertBody(res, new TypeToken<PageListModel<PushBean>>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns only the status fields; a null type tells convertBody to skip the data field.
     */
    public static ResultModel<Void> registerDevice(String RegistrationID) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("RegistrationID", RegistrationID);

        try {
            Call<ResponseBody> call = wallpaperInterface.registerDevice(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            // Passing null means any data object in the response is ignored.
            return convertBody(res, null);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Position selects which ad list is requested, combined with the paging values.
     */
    public static ResultModel<PageListModel<AdvertisingBean>> getAdList(int Position, int PageIndex, int PageSize) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("Position", Position);
        paramsModel.addParam("PageIndex",PageIndex);
        paramsModel.addParam("PageSize",PageSize);

        try {
            Call<ResponseBody> call = wallpaperInterface.getAdList(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            return convertBody(res, new TypeToken<PageListModel<AdvertisingBean>>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static ResultModel<AppVersionInfo> checkUpdate() {
        long timestamp = createRequestTimestamp();
        // Carries no arguments of its own; the ParamsModel is still turned into a map with the
        // timestamp.
        ParamsModel paramsModel = new ParamsModel();

        try {
            Call<ResponseBody> call = wallpaperInterface.checkVersion(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            // For a non-generic class the TypeToken gives the same type as AppVersionInfo.class.
            return convertBody(res, new TypeToken<AppVersionInfo>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same no-argument pattern as checkUpdate, parsed into QQGroupInfo.
     */
    public static ResultModel<QQGroupInfo> getQQGroupInfo() {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();

        try {
            Call<ResponseBody> call = wallpaperInterface.getQQGroupInfo(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            return convertBody(res, new TypeToken<QQGroupInfo>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same no-argument pattern, parsed into ShareConfig.
     */
    public static ResultModel<ShareConfig> getShareConfig(){
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();

        try {
            Call<ResponseBody> call = wallpaperInterface.getShareConfig(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            return convertBody(res, new TypeToken<ShareConfig>(){}.getType());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sends three integer statistic fields under the keys EventType, SourceType and SourceID.
     */
    public static ResultModel<Void> submitWallpaperStatistic(int eventType, int sourceType, int sourceID) {
        long timestamp = createRequestTimestamp();
        ParamsModel paramsModel = new ParamsModel();
        paramsModel.addParam("EventType",eventType);
        paramsModel.addParam("SourceType",sourceType);
        paramsModel.addParam("SourceID",sourceID);

        try {
            Call<ResponseBody> call = wallpaperInterface.submitWallpaperStatistic(commonHeaderToJson(timestamp), paramsModel.toMap(timestamp));
            Response<ResponseBody> res = call.execute();

            // Like registerDevice, only result_code and result_message are filled in.
            return convertBody(res, null);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
