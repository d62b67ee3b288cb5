// Plain stand-in for the Bmob back end (its cloud can't be had here): SMS codes are kept on the device.
package cn.bmob.v3;

import android.util.Log;

import cn.bmob.v3.listener.QueryListener;

import java.util.Random;

/**
 * Makes a 6-digit code for a number and keeps it for signOrLogin; no SMS is sent, the code is logged.
 */
public class BmobSMS {

    public static void requestSMSCode(final String phone, String template, final QueryListener<Integer> listener) {
        final int smsId = new Random().nextInt(Integer.MAX_VALUE);
        String code = String.format("%06d", new Random().nextInt(1000000));
        Bmob.store().edit().putString("sms_" + phone, code).apply();
        Log.i("BmobSMS", "SMS code for " + phone + " (" + template + "): " + code);
        Bmob.post(() -> listener.done(smsId, null));
    }
}
