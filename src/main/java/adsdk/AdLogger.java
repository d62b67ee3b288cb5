/*
 * Sends every log line at error level through Log.e, whatever its content.
 */
package adsdk;

import android.util.Log;

public class AdLogger {
    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
