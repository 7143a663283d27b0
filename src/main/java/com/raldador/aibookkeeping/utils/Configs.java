/*
 * Wraps one private SharedPreferences file named configs behind a single shared instance, and
 * opens the file lazily on first access. Writers use apply, so a new value is visible in memory at
 * once and the disk write happens later. Readers tolerate a key stored under a different type:
 * numeric mismatches are converted, string reads fall back to String.valueOf, and boolean reads
 * fall back to the default. Parcelable values are stored as Base64 text of their Parcel bytes and
 * rebuilt through the class's CREATOR field.
 */
package com.raldador.aibookkeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.raldador.aibookkeeping.base.MyApplication;

import java.util.Set;

/**
 * 本地键值存储，保存在应用自己的 SharedPreferences 中。
 * 与 MMKV 一样不区分写入时的类型：按整数写入的值也可按 long 或字符串读出。
 * Kotlin 用 Configs.instance / Configs.getInstance()，Java 用 Configs.INSTANCE.getInstance()。
 */
public class Configs {
    private static final String PREFS_NAME = "configs";

    public static final Configs instance = new Configs();
    /**
     * This is declared after instance, so static initialisation order gives it the same non-null
     * object.
     */
    public static final Configs INSTANCE = instance;

    private SharedPreferences prefs;

    private Configs() {
    }

    public static Configs getInstance() {
        return instance;
    }

    /**
     * 图片地址：服务端返回的相对路径前加上 Utils.imgHost() 的图片域名，与 Utils.glideLoadImage 相同
     */
    public static String getImgUrl(String url) {
        // Null or empty input gives an empty string instead of a bare host. Otherwise the host and
        // url are joined with no separator added.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return Utils.INSTANCE.imgHost() + url;
    }

    // 首次使用时才取 SharedPreferences，此时 MyApplication 已创建
    private synchronized SharedPreferences prefs() {
        // Because the method is synchronized, concurrent first calls create the reference only
        // once. MyApplication.appContext must already be set before any read or write.
        if (prefs == null) {
            prefs = MyApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void encode(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void encode(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void encode(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void encode(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Parcelable 序列化为 Parcel 字节后以 Base64 保存；null 删除该键
     */
    public void encode(String key, Parcelable value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            // Flags 0 writes the plain form. The bytes follow the class's writeToParcel layout, so
            // only that class's CREATOR can read them back.
            value.writeToParcel(parcel, 0);
            String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            prefs().edit().putString(key, data).apply();
        } finally {
            // The Parcel comes from a shared pool, so it is recycled even when writing throws.
            parcel.recycle();
        }
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            Object value = prefs().getAll().get(key);
            return value instanceof Number ? ((Number) value).intValue() : defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            Object value = prefs().getAll().get(key);
            // The same fallback as decodeInt, so an int stored by encode(String, int) reads back
            // as a long.
            return value instanceof Number ? ((Number) value).longValue() : defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            // Any stored non-boolean value gives the default rather than a conversion.
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs().getString(key, defaultValue);
        } catch (ClassCastException e) {
            // The key exists here with another type, so a stored int 3 comes back as "3".
            return String.valueOf(prefs().getAll().get(key));
        }
    }

    public Set<String> decodeStringSet(String key) {
        // There is no catch here: a key that holds a non-set value throws ClassCastException.
        return prefs().getStringSet(key, null);
    }

    /**
     * @return 没有该键或数据无法还原时为 null
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String data = prefs().getString(key, null);
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end, so the position is reset to 0 before
            // the CREATOR reads.
            parcel.setDataPosition(0);
            // The CREATOR static field is fetched by reflection. A class without one, bad Base64
            // or mismatched bytes all end in the catch below and return null.
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValuesForKeys(String[] keys) {
        // All keys go into one editor with one apply, so they are removed together; an empty array
        // applies no change.
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }
}
