package com.elvitro.userlibrary;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

/**
 * Test set-up: starts UserManager and writes users into the Bmob stand-in's device store the way
 * it keeps them (SharedPreferences "bmob": "users" by objectId, "current", "sms_" + phone).
 */
public class BmobStore {

    public static void start() {
        UserManager.getInstance().getListeners().clear();
        UserManager.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1/agreement.html", "http://127.0.0.1/privacy.html");
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("bmob", Context.MODE_PRIVATE);
    }

    /** Stores one user (JSON with its objectId) and, if signedIn, makes it the current user. */
    public static void seed(String objectId, String userJson, boolean signedIn) {
        prefs().edit().putString("users", "{\"" + objectId + "\":" + userJson + "}")
                .putString("current", signedIn ? objectId : null).commit();
    }
}
