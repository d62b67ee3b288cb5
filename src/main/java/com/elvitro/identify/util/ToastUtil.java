/*
 * Shows toasts through one shared Toast, so messages that come in quick succession update the
 * visible text instead of queuing new toasts. showToast keeps sToast, sHandler and sRun as shared
 * static state. Each call cancels the pending sRun, shows the toast and posts sRun again, and sRun
 * cancels the toast and clears it after the delay. showSystemToast skips this shared state.
 */
package com.elvitro.identify.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import adsdk.AdLogger;

public class ToastUtil {

    private static final String LOG_TAG = "ToastUtil";
    private static Toast sToast;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that first use should happen on the main thread.
     */
    private static final Handler sHandler = new Handler();
    private static final Runnable sRun = new Runnable() {
        public void run() {
            try {
                sToast.cancel();
                sToast = null;
            } catch (Exception e) {
                AdLogger.log(LOG_TAG, "run方法出现错误：" + e.toString());
            }
        }
    };

    public static void showShortToast(Context context, String text) {
        // The application context is used so the static toast holds no Activity.
        showToast(context.getApplicationContext(), text, Toast.LENGTH_SHORT, 1500);
    }

    public static void showLongToast(Context context, String text) {
        showToast(context.getApplicationContext(), text, Toast.LENGTH_LONG, 3000);
    }

    public static void showSystemToast(Context context, String text) {
        // A new Toast is created on each call, so these can queue up, and none of them touch
        // sToast.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    private static void showToast(Context context, String text, int duration, int delayMillis) {
        // One toast at a time: a new text replaces the shown one and restarts its delay.
        sHandler.removeCallbacks(sRun);
        if (sToast != null) {
            // A reused toast keeps the duration it was created with. For example, a long toast
            // shown while a short one is still up keeps LENGTH_SHORT, although sRun now waits 3000
            // ms.
            sToast.setText(text);
        } else {
            sToast = Toast.makeText(context, text, duration);
        }
        sToast.show();
        sHandler.postDelayed(sRun, delayMillis);
    }

}
