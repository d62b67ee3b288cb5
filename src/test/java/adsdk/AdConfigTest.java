/*
 * Checks the ad gate in AdConfig under Robolectric. shouldShowAd works from three inputs: a stored
 * show time in PrefsStore, the OPEN_AD preference and the static adBlocked flag. The open-ad
 * counter is read, set and decremented through the same preferences. adBlocked is static, so it is
 * cleared after every test; otherwise a blocked state would carry into the next one.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AdConfig.adBlocked = false;
    }

    /**
     * Formats the moment 24 hours back (86400000 ms) with TimeCodec's show-time pattern, so a
     * stored time can be moved one day into the past.
     */
    private static String yesterday() {
        return new SimpleDateFormat(TimeCodec.SHOW_TIME_FORMAT, Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
    }

    @Test
    public void firstCheckStoresTheTimeAndSaysNoThenTheNextDayYes() {
        // The first call finds no stored time, stores one and answers false, and a second call on
        // the same day still answers false.
        assertFalse(AdConfig.shouldShowAd(app));
        assertNotNull(PrefsStore.getString(app, "SHOW_TIME_PZSW2", null));
        assertFalse(AdConfig.shouldShowAd(app));

        // With the stored time backdated a day the gate opens, and setting adBlocked closes it
        // again.
        PrefsStore.putString(app, "SHOW_TIME_PZSW2", yesterday());
        assertTrue(AdConfig.shouldShowAd(app));
        AdConfig.adBlocked = true;
        assertFalse(AdConfig.shouldShowAd(app));
    }

    @Test
    public void openAdFlagPassesTheGateEvenWhenBlocked() {
        AdConfig.adBlocked = true;
        PrefsStore.putBoolean(app, "OPEN_AD", true);
        assertTrue(AdConfig.shouldShowAd(app));
    }

    @Test
    public void openAdCountStartsAtMinusOneAndCountsDown() {
        // With nothing stored the count reads -1, and each decrement subtracts one even below
        // zero: -1 gives -2, and a set 3 gives 2.
        assertEquals(-1, AdConfig.getOpenAdCount(app));
        AdConfig.decrementOpenAdCount(app);
        assertEquals(-2, AdConfig.getOpenAdCount(app));
        AdConfig.setOpenAdCount(app, 3);
        AdConfig.decrementOpenAdCount(app);
        assertEquals(2, AdConfig.getOpenAdCount(app));
    }
}
