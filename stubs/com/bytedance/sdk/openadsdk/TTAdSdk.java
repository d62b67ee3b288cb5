// Plain stand-in for the CSJ ad SDK (not served by any registry): init always succeeds; start succeeds asynchronously, on a later turn of the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final AdManager AD_MANAGER = new AdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static class AdManager {

        public TTAdNative createAdNative(Context context) {
            return new TTAdNative();
        }
    }
}
