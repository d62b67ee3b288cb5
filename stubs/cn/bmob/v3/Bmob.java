// Plain stand-in for the Bmob back end (its cloud can't be had here): users, SMS codes and the current user are kept on the device.
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts the back end. Its store is one SharedPreferences file "bmob": "users" (a JSON object of
 * user JSON by objectId), "current" (the signed-in objectId) and "sms_" + phone (the requested code).
 */
public class Bmob {

    private static Context context;

    public static void initialize(Context context, String appKey) {
        Bmob.context = context.getApplicationContext();
    }

    static SharedPreferences store() {
        return context.getSharedPreferences("bmob", Context.MODE_PRIVATE);
    }

    /** Answers arrive on the main thread, as from the network SDK. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
