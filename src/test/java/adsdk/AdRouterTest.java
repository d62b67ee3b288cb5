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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRouterTest {

    private Activity activity;

    @Before
    public void openGate() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.putBoolean2(activity, "OPEN_AD", true);
    }

    @After
    public void reset() {
        AdConfig.adMode = 1;
    }

    /** The networks that answered the splash request, in the order they were asked. */
    private List<String> splashNetworks() {
        ShadowLog.clear();
        AdRouter.getInstance().showSplashAd(activity, new FrameLayout(activity), null);
        List<String> networks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("loadSplash")) {
                networks.add(item.tag);
            }
        }
        return networks;
    }

    @Test
    public void splashFallsBackToTheOtherNetworkInBothOrders() {
        AdConfig.adMode = AdConfig.primaryMode;
        assertEquals(List.of("GdtAdManager", "CsjAdManager"), splashNetworks());
        AdConfig.adMode = AdConfig.primaryMode + 1;
        assertEquals(List.of("CsjAdManager", "GdtAdManager"), splashNetworks());
    }

    @Test
    public void nativeAdAsksForAFeedAdAndFallsBack() {
        AdConfig.adMode = AdConfig.primaryMode;
        ShadowLog.clear();
        new AdRouter().loadNativeAd(activity, "OPEN_AD100", AdConfig.slotIdsD[0], 0, new FrameLayout[]{new FrameLayout(activity)});
        List<String> feeds = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("onNoAD") || item.msg.contains("loadFeed")) {
                feeds.add(item.tag);
            }
        }
        assertEquals(List.of("GdtAdManager", "CsjAdManager"), feeds);
    }

    @Test
    public void aClosedGateAsksNoNetwork() {
        PrefsStore.putBoolean2(activity, "OPEN_AD", false);
        assertEquals(List.of(), splashNetworks());
    }
}
