/*
 * Initialises the analytics SDK once per process; the static flag turns later calls into no-ops,
 * whatever channel name they pass.
 */
package adsdk;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class UmengConfig {

    private static boolean initialized = false;
    public static void initUmeng(Application context, String channelName) {
        if (!initialized) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY",  channelName, UMConfigure.DEVICE_TYPE_PHONE,  null);
            UMConfigure.setProcessEvent(true);
            initialized = true;
        }
    }

}
