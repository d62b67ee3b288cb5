/*
 * Holds process-wide ad switches and slot ids, and decides through shouldShowAd whether any ad may
 * be requested. The decision reads values kept in PrefsStore: an OPEN_AD override, a first-check
 * timestamp and an open-ad counter that the interstitial paths reset.
 */
package adsdk;

import android.content.Context;

public class AdConfig {

    public static boolean adDisabled = false;
    /**
     * Refreshed from the OPEN_AD preference on every shouldShowAd call.
     */
    public static boolean openAdFlag = false;
    public static boolean adBlocked = false;
    /**
     * Compared with adMode by AdRouter to pick which network is tried first.
     */
    public static int primaryMode = 0;
    public static int adMode = 1;

    public static final String[] slotIdsA = {"YOUR_SLOT_ID_A"};
    public static final String[] gdtFeedSlotIds = {"YOUR_GDT_FEED_SLOT_ID"};
    public static final String[] slotIdsC = {"YOUR_SLOT_ID_C"};
    public static final String[] csjFeedSlotIds = {"YOUR_CSJ_FEED_SLOT_ID"};
    public static final String[] splashSlotIds = {"YOUR_ADMOB_AD_UNIT_ID"};


    // Compares the current time with the first recorded check time.
    private static boolean isIntervalElapsed(String lastRecordTime) {
        int[] differs=TimeCodec.difference(TimeCodec.currentTime(TimeCodec.SHOW_TIME_FORMAT),lastRecordTime);

        AdLogger.log("Difference",differs[3]+"  "+lastRecordTime);

        // True only when the fourth element of the difference is positive.
        return differs[3] > 0;
    }

    public static boolean shouldShowAd(Context context) {
        openAdFlag = PrefsStore.getBoolean(context, "OPEN_AD",false);
        // The OPEN_AD override wins even when adBlocked is set.
        if (openAdFlag) {
            return true;
        }
        String lastRecordTime = PrefsStore.getString(context, "SHOW_TIME_PZSW2", null);

        // The stamp is written only when absent, so every later check measures from the first one.
        if (lastRecordTime == null) {
            lastRecordTime = TimeCodec.currentTime(TimeCodec.SHOW_TIME_FORMAT);
            PrefsStore.putString(context,"SHOW_TIME_PZSW2", lastRecordTime);
        }
        return isIntervalElapsed(lastRecordTime) && !adBlocked;
    }

    public static void decrementOpenAdCount(Context context) {
        try {
            // An absent count reads as -1, so a first decrement stores -2; a stored 3 becomes 2.
            // Write failures are ignored.
            PrefsStore.putInt(context, "OPEN_AD5", getOpenAdCount(context) - 1);
        } catch (Exception e) {
        }
    }

    public static int getOpenAdCount(Context context) {
        return PrefsStore.getInt(context, "OPEN_AD5",-1);
    }

    public static void setOpenAdCount(Context context, int newCount) {
        try {
            PrefsStore.putInt(context, "OPEN_AD5", newCount);
        } catch (Exception e) {
        }
    }
}
