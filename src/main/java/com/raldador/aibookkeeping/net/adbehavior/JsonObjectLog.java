/*
 * Keeps one process-wide JSON object as the common payload for event records. The constructor
 * fills device and app fields once, and getInstance refreshes the per-call fields on every call
 * and strips keys left by the previous event before returning that same object. Callers then add
 * their own event keys to it. Because the object is reused, any key that getInstance neither
 * overwrites nor removes carries over into the next record.
 */
package com.raldador.aibookkeeping.net.adbehavior;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.raldador.aibookkeeping.umeng.UMengHelper;
import com.raldador.aibookkeeping.user.LoginCache;
import com.raldador.aibookkeeping.utils.ChannelUtil;
import com.raldador.aibookkeeping.utils.Configs;
import com.raldador.aibookkeeping.utils.DateUtils;
import com.raldador.aibookkeeping.utils.NetUtil;
import com.raldador.aibookkeeping.utils.TimeUtils;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectLog extends JSONObject {
 /**
  * Volatile so that the double-checked locking in getInstance publishes a fully constructed object
  * to other threads.
  */
 private static volatile JsonObjectLog jsonObjectLog;
 /**
  * The context builds the object only on the first call; after that it is used just for the umid
  * lookup. Any exception is printed and swallowed, and the shared instance is returned as it
  * stands.
  */
 public static JsonObjectLog getInstance(Context context) {
        try {
            if (jsonObjectLog==null){
                synchronized (JsonObjectLog.class) {
                    if (jsonObjectLog==null){
                        jsonObjectLog=new JsonObjectLog(context);
                    }
                }
            }
            // Values are read from Configs on every call, with a default when the key is missing;
            // ip uses getString while oaid uses decodeString.
            jsonObjectLog.put("ip", Configs.INSTANCE.getInstance().getString("netIp",""));
            jsonObjectLog.put("oaid",Configs.INSTANCE.getInstance().decodeString("oaid",""));
            jsonObjectLog.put("umid",UMConfigure.getUMIDString(context));
            // The current time in milliseconds as a decimal string, so two calls within the same
            // millisecond get the same logId.
            jsonObjectLog.put("logId",String.valueOf(System.currentTimeMillis()));
            jsonObjectLog.put("dt",DateUtils.longToDate( System.currentTimeMillis()));
           // 清除上一次事件遗留的字段
           jsonObjectLog.put("gid", "-1");
           // gid is reset to "-1" rather than removed, so every record carries it. The keys below
           // are removed outright, and removing an absent key has no effect. Any new
           // event-specific key has to be added here, or it leaks into later records.
           jsonObjectLog.remove("pid");
           jsonObjectLog.remove("vid");
           jsonObjectLog.remove("frid");
           jsonObjectLog.remove("dr");
           jsonObjectLog.remove("adplat");
           jsonObjectLog.remove("adt");
           jsonObjectLog.remove("ada");
           jsonObjectLog.remove("adid");
           jsonObjectLog.remove("ids");
           jsonObjectLog.remove("tid");
           jsonObjectLog.remove("adinfo");
           jsonObjectLog.remove("adError");
           jsonObjectLog.remove("sceneId");
        }catch (Exception e){
            e.printStackTrace();
        }
    return jsonObjectLog;
 }
/**
 * These fields are computed once. Values such as carrier, nt, dw and dh are snapshots from
 * construction and are not refreshed by getInstance.
 */
public JsonObjectLog(Context context) {
             String fristLongTime="";
             try {
                 // If there is no cached user or formatting throws, the exception is ignored and
                 // fl, appfl and appsepfl keep the initial value.
                 String createDt =  LoginCache.INSTANCE.getUser().getCreateDt();
                 fristLongTime = TimeUtils.INSTANCE.formatStr(createDt,"yyyy-MM-dd HH:mm:ss");
             }catch (Exception e){ }
             try {
                 String uMidCache = UMengHelper.Companion.getUMidCache("");
                 // A null cache result becomes the empty string, so the did key is still present.
                 put("did", !TextUtils.isEmpty(uMidCache) ? uMidCache : "");
                 put("mac", NetUtil.getMacAddress());
                 put("androidId", getAndroidId(context));
                 put("package", context.getPackageName());
                 put("carrier", NetUtil.getCellularOperatorName(context));
                 put("versionCode", getVersionCode());
                 put("versionName", getVersionName(context));
                 put("cid", 0);
                 put("scid", ChannelUtil.INSTANCE.getChannel());
                 // Pixel size at construction time; later orientation changes are not reflected.
                 put("dw", context.getResources().getDisplayMetrics().widthPixels);
                 put("dh", context.getResources().getDisplayMetrics().heightPixels);
                 put("pb", Build.BRAND.toLowerCase());
                 put("pt", Build.MODEL.toLowerCase());
                 put("st", "android");
                 put("sv", Build.VERSION.RELEASE);
                 put("nt", NetUtil.getNetworkState(context));
                 //useragent
                 put("ua", System.getProperty("http.agent"));
                 // The same formatted account creation time is written under three keys.
                 put("fl", fristLongTime);
                 put("appfl", fristLongTime);
                 put("appsepfl", fristLongTime);
             } catch (JSONException e) {
                 e.printStackTrace();
             }
}
    // 获取VersionName
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Prefixes the manifest version name, so "2.3.1" becomes "v2.3.1"; if the package
            // lookup fails, the initial value is returned.
            versionName = "v"+packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //获取VersionCode
    public static String getVersionCode(){
        String packageVersionCodeNum = null;
        try {
            // Returns the literal "1" on every call; PackageManager is not queried.
            packageVersionCodeNum = "1";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  packageVersionCodeNum;
    }

 public static String getAndroidId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null lookup result is normalized, so this method never returns null.
        if (androidID == null || "".equals(androidID)) {
            androidID = "";
        }
        return androidID;
    }
}
