// Plain stand-in for the GDT ad SDK (not served by any registry): init and start always succeed.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }

    public interface OnStartListener {
        void onStartFailed(Exception e);

        void onStartSuccess();
    }
}
