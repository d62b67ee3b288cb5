/*
 * Thin wrapper over one private SharedPreferences file, app_config, holding every flag, counter
 * and timestamp the ad code stores. Getters return the given default when a key is absent; setters
 * write with commit(), so they block until the write ends and return whether it succeeded.
 */
package adsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {



    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    /**
     * Looked up on every call rather than kept in a field.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPrefs(context).edit().putInt(key, value).commit();
    }

    public static boolean putString(Context context, String key, String value) {
        return getPrefs(context).edit().putString(key, value).commit();
    }
}
