/*
 * Reads and writes one private preferences file named by NAME. Writers commit at once. Readers
 * take the raw value from getAll, convert it by its stored type and fall back to a default. The
 * extra method names forward to the same methods.
 */
package cn.taldatec.yooefit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置：所有键存在同一个私有文件中。
 */
public class PrefsUtil {

    private static final String NAME = "yooefit";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    /**
     * 按值的类型保存 int、boolean 或 String
     */
    public static void put(Context context, String key, Object value) {
        if (value instanceof Integer) {
            putInt(context, key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(context, key, (Boolean) value);
        } else {
            // Other types are stored as text, so a Long 5 reads back from getString as "5"; a null
            // value is passed as a null string, which removes the key.
            putString(context, key, value == null ? null : value.toString());
        }
    }

    public static void putInt(Context context, String key, int value) {
        // commit writes synchronously, so the value is on disk before this returns; its result is
        // ignored.
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static Object get(Context context, String key) {
        return getPreferences(context).getAll().get(key);
    }

    public static int getInt(Context context, String key) {
        Object value = get(context, key);
        // Only values stored as int count: a missing key or a stored string "3" gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * 未保存时返回 null；以 int 等类型保存的值返回其文本
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        Object value = get(context, key);
        // String.valueOf turns any stored type into text: a stored int 7 gives "7".
        return value == null ? defValue : String.valueOf(value);
    }

    public static String getStringWithDefault(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Object value = get(context, key);
        // A missing key or a value that is not a boolean gives defValue.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }
}
