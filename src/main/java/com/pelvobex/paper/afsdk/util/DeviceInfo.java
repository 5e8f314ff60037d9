/*
 * Builds the device description the SDK sends in the "User-Agent1" header. buildQueryString joins
 * device, locale, SDK version and SessionStore fields into a key=value string, then Base64-encodes
 * it behind a "0" prefix. The sid comes from a UUID kept RC4-encrypted in the app files directory
 * and created on first use; adtid is the telephony device id when READ_PHONE_STATE is granted,
 * else a value built from Build field lengths. A lowercase MD5 over MAC, device id and session
 * fields ending with the app key goes in as "md5".
 */
package com.pelvobex.paper.afsdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelvobex.paper.afsdk.session.SessionStore;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {
    public static final String VERSION = "1.0.0.2";

    public static String buildQueryString() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        StringBuilder builder = new StringBuilder();
        // sid is the stored UUID; adtid below is the telephony id or its build-derived fallback.
        builder.append("sid=").append(getDeviceIdentifier());
        builder.append("&dt=").append(50);
        builder.append("&mtype=").append(Build.MANUFACTURER).append("_").append(Build.MODEL);
        builder.append("&lang=").append(getLanguage2());
        builder.append("&osver=").append(Build.VERSION.RELEASE);
        builder.append("&ver=").append(VERSION);
        builder.append("&pid=").append(SessionStore.getInstance().getAppId());
        builder.append("&mac=").append(AppContext.getMac());
        builder.append("&adtid=").append(getDeviceId(AppContext.getContext()));
        // A null access token becomes an empty value.
        builder.append("&mode=").append(ValueUtil.isNull(SessionStore.getInstance().getAccessToken()) ? "" : SessionStore.getInstance().getAccessToken());
        builder.append("&login=").append(!ValueUtil.isNull(SessionStore.getInstance().getUserName()) ? SessionStore.getInstance().getUserName() : "");
        builder.append("&md5=").append(getSignature());
        builder.append("&system=").append("android");
        // The whole "sid=...&system=android" text becomes "0" plus its Base64, with no random
        // characters because the split length is 0.
        return encodeParam(builder.toString());
    }

    public static String encodeParam(String param) {
        return formatParamWithPrefix("0", 0, param);
    }
    /**
     * Output is prefix, then splitLength random letters and digits, then Base64 of param; empty
     * param gives null. With prefix "0" and splitLength 3 that is "0", three random characters and
     * the Base64; ResponseParser.decodeAfterPrefix reverses it given the same prefix and length.
     */
    public static String formatParamWithPrefix(String prefix, int splitLength, String param)
    {
        String content = null;
        if(ValueUtil.isNotEmpty(param)) {
            content = String.format("%s%s%s", prefix, splitLength>0?ValueUtil.randomString(splitLength):"", StringCodec.encodeBase64(param));
        }
        return content;
    }
    // 参数校验
    public static String getSignature() {
        StringBuilder builder = new StringBuilder();
        builder.append(AppContext.getMac())
                .append(getDeviceId(AppContext.getContext()))
                .append(SessionStore.getInstance().getAppId())
                .append(SessionStore.getInstance().getUserName())
                .append(SessionStore.getInstance().getAccessToken())
                .append(SessionStore.getInstance().getAppKey());
        // The concatenation order fixes the digest; a null session value is appended as the text
        // "null".
        return StringCodec.md5Lower(builder.toString());
    }
    public static String getDeviceId(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The permission is checked on every call, so granting it later changes the returned id.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return getBuildFingerprint(); // 未获得读取电话状态权限时采用fingerprint
        }
        return tm.getDeviceId();
    }
    // 获取设备标识符
    public static String getDeviceIdentifier()
    {
        // Starts empty so the UUID lookup always runs; the fingerprint and serial are reached only
        // if the UUID comes back empty.
        String deviceId = "";
        if(ValueUtil.isEmpty(deviceId))
        {
            //获取指定的文件中的uuid
            deviceId = getOrCreateUuid();
        }
        if(ValueUtil.isEmpty(deviceId))
        {
            deviceId = getBuildFingerprint();
        }
        if(ValueUtil.isEmpty(deviceId))
        {
            deviceId = getSystemSerial();
        }
        // Logs the identifier at warning level on every call.
        Log.w("TAG", "deviceID: "+deviceId);
        return deviceId;
    }

    /***
     * 获取系统sn码
     * @return
     */
    @SuppressLint("PrivateApi")
    public static String getSystemSerial() {
        String serial = null;
        try {
            //反射机制
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
        }
        return serial;
    }
    /**
     * 由 Build 类各常量的长度拼出设备标识
     * @return 用于标识设备的ID
     */
    public static String getBuildFingerprint()
    {
        // Thirteen digits follow the "35" prefix, each a Build field's length modulo 10, giving 15
        // characters; a BRAND of "google" adds 6. Devices whose fields have the same lengths share
        // the value.
        String devIDShort = "35";
        devIDShort += Build.BOARD.length() % 10;
        devIDShort += Build.BRAND.length() % 10;
        devIDShort += Build.CPU_ABI.length() % 10;
        devIDShort += Build.DEVICE.length() % 10;
        devIDShort += Build.DISPLAY.length() % 10;
        devIDShort += Build.HOST.length() % 10;
        devIDShort += Build.ID.length() % 10;
        devIDShort += Build.MANUFACTURER.length() % 10;
        devIDShort += Build.MODEL.length() % 10;
        devIDShort += Build.PRODUCT.length() % 10;
        devIDShort += Build.TAGS.length() % 10;
        devIDShort += Build.TYPE.length() % 10;
        devIDShort += Build.USER.length() % 10;
        return devIDShort;
    }

    /**
     * uuid 获取的顺序 先从文件中读取，找不到则创建，并存到文件中
     * @return
     */
    public static String getOrCreateUuid(){
        // A missing file reads as "", which decrypts to "" and so triggers creation of a new UUID.
        String value = FileUtil.readFile(FileUtil.getFilesDirPath().concat("pelvobex_loginsdk_uuid_file_ul"));
        String mUuid = StringCodec.decryptRc4(value);
        try
        {
            // 读取失败则重新生成并存储
            if (ValueUtil.isEmpty(mUuid))
            {
                String newUuid = UUID.randomUUID().toString();
                // Stored as hex text of the RC4 output, and read back through decryptRc4 on the
                // next call.
                String encryptUuid = StringCodec.encryptRc4(newUuid);
                FileUtil.saveFile(encryptUuid, FileUtil.getFilesDirPath(), "pelvobex_loginsdk_uuid_file_ul");
                mUuid = newUuid;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Never returns null; the result is empty only when no UUID could be read or created.
        if (ValueUtil.isNotEmpty(mUuid))
        {
            return mUuid;
        }
        else
        {
            mUuid = "";
        }

        return mUuid;
    }

    public static String getLanguage2()
    {
        // Returns only the language code, such as "en", without the country.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        return language;
    }

}
