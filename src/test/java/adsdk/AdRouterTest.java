/*
 * Checks the order in which AdRouter asks the two ad networks, found by reading which manager
 * logged a load. When adMode equals primaryMode, GdtAdManager is asked before CsjAdManager; one
 * more than primaryMode reverses the order. Each test first opens the OPEN_AD gate and initialises
 * CsjAdManager. adMode is static and is put back to 1 afterwards. Log lines are captured with
 * Robolectric's ShadowLog, and each line the predicate accepts adds its tag to the result.
 */
package adsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class AdRouterTest {

    private Activity activity;

    @Before
    public void openGate() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.putBoolean(activity, "OPEN_AD", true);
        new CsjAdManager().init(activity);
        // Running the main looper here lets any work that init posted complete before the first
        // request.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void reset() {
        AdConfig.adMode = 1;
    }

    /** The networks that answered the request (their log lines that pass answered), in the order they were asked. */
    private List<String> networks(Runnable request, Predicate<String> answered) {
        // Clearing first keeps lines from setup or from an earlier request out of the list.
        ShadowLog.clear();
        request.run();
        List<String> networks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (answered.test(item.msg)) {
                networks.add(item.tag);
            }
        }
        return networks;
    }

    private List<String> splashNetworks() {
        return networks(() -> AdRouter.getInstance().showSplashAd(activity, new FrameLayout(activity), null),
                msg -> msg.startsWith("loadSplash"));
    }

    @Test
    public void splashFallsBackToTheOtherNetworkInBothOrders() {
        AdConfig.adMode = AdConfig.primaryMode;
        assertEquals(List.of("GdtAdManager", "CsjAdManager"), splashNetworks());
        AdConfig.adMode = AdConfig.primaryMode + 1;
        assertEquals(List.of("CsjAdManager", "GdtAdManager"), splashNetworks());
    }

    @Test
    public void csjHandsOnUntilItsStartAnswersThenServesFreshManagers() throws Exception {
        // Sets CsjAdManager's private static initialized flag to false by reflection, so the
        // manager counts as not started.
        Field initialized = CsjAdManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        AdConfig.adMode = AdConfig.primaryMode + 1;
        // With CSJ preferred but not started, only Gdt is asked. After the looper runs, both are
        // asked in CSJ-first order.
        assertEquals(List.of("GdtAdManager"), splashNetworks());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("CsjAdManager", "GdtAdManager"), splashNetworks());
    }

    @Test
    public void nativeAdAsksForAFeedAdAndFallsBack() {
        AdConfig.adMode = AdConfig.primaryMode;
        // A line containing onNoAD or loadFeed both count, so a network's no-ad reply and a feed
        // load are each recorded in the order they happened.
        List<String> feeds = networks(() -> new AdRouter().loadNativeAd(activity, "OPEN_AD100", AdConfig.csjFeedSlotIds[0], 0,
                new FrameLayout[]{new FrameLayout(activity)}), msg -> msg.contains("onNoAD") || msg.contains("loadFeed"));
        assertEquals(List.of("GdtAdManager", "CsjAdManager"), feeds);
    }

    @Test
    public void aClosedGateAsksNoNetwork() {
        // Switching OPEN_AD off after setup leaves the gate closed, so no network logs a splash
        // load.
        PrefsStore.putBoolean(activity, "OPEN_AD", false);
        assertEquals(List.of(), splashNetworks());
    }
}
