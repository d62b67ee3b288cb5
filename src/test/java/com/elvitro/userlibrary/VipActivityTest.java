/*
 * Robolectric tests of VipActivity: the plan list and its selection, the buy button for a
 * signed-out user, an unpaid order, and a paid order that extends the VIP end date. They also
 * check how the home screen's VIP button and ad blocking follow from VIP status. setUp starts
 * BmobStore and builds a fresh VipActivity for each test. buyAsUser seeds a user, picks a plan
 * row, taps buy and then drains the main looper so the answers run before the test asserts.
 * PayService.instance and AdConfig.adBlocked are static and shared by every test, so tearDown
 * resets them.
 */
package com.elvitro.userlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.identify.activity.MainActivity;

import adsdk.AdConfig;
import adsdk.PrefsStore;
import billing.PayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    /**
     * Kept before any test replaces PayService.instance, so tearDown can restore the default
     * service, which answers every order unpaid.
     */
    private final PayService.Service standIn = PayService.instance;
    private VipActivity activity;
    private RecyclerView plans;

    @Before
    public void setUp() {
        BmobStore.start();
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        plans = activity.findViewById(R.id.rv_order);
    }

    @After
    public void tearDown() {
        // Without these resets, a test that installs a paying service or leaves ads blocked would
        // change the outcome of the tests that run after it.
        PayService.instance = standIn;
        AdConfig.adBlocked = false;
    }

    private void buyAsUser(int plan) {
        // Seeds user v1 with a phone number before the buy tap; with no seeded user, buy opens
        // LoginActivity instead, as buyWhileLoggedOutOpensLogin shows.
        BmobStore.seed("v1", "{\"objectId\":\"v1\",\"mobilePhoneNumber\":\"13912345678\"}", true);
        plans.getChildAt(plan).performClick();
        activity.findViewById(R.id.ll_buy).performClick();
        // Runs the callbacks posted to the main thread, such as the pay answer and the toast, so
        // the caller's asserts see their effects.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Formats today's date moved by the given number of days as yyyy-MM-dd; for example,
     * todayPlus(31) is the date 31 days after today.
     */
    private static String todayPlus(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    @Test
    public void listsThePlansAndTapMovesTheSelection() {
        // Rows are checked in list order, so index 0 is the 3-year plan and index 2 is the 1-month
        // plan that the buy tests pick.
        String[] rows = {"3年VIP 15.9¥ 原价：109.9¥", "1年VIP 13.9¥ 原价：69.9¥", "1月VIP 5.9¥ 原价：29.9¥"};
        assertEquals(3, plans.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = plans.getChildAt(i);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.tv_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_money)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_moneyBeforeDiscount)).getText());
        }
        // The first row starts selected; tapping row 2 must move the selection rather than add a
        // second selected row.
        assertTrue(plans.getChildAt(0).findViewById(R.id.ll_layout).isSelected());
        plans.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(plans.getChildAt(0).findViewById(R.id.ll_layout).isSelected());
        assertTrue(plans.getChildAt(2).findViewById(R.id.ll_layout).isSelected());
    }

    @Test
    public void buyWhileLoggedOutOpensLogin() {
        activity.findViewById(R.id.ll_buy).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidLeavesTheUserWithoutVip() {
        buyAsUser(2);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isVip());
    }

    @Test
    public void paidPlanAddsItsDaysFromTodayThenFromTheEndDate() {
        // Replaces the pay service with one that reports every order paid at once.
        PayService.instance = (a, title, price, callback) -> callback.onResult(true);
        buyAsUser(2);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().isVip());
        // A user without VIP gets the 1-month plan's 31 days counted from today.
        assertEquals(todayPlus(31), UserManager.getInstance().getUser().getVipEndDate());
        // The second tap reuses the row-2 selection, and because the user is now VIP, its 31 days
        // count from the current end date: 31 + 31 = 62 days from today.
        activity.findViewById(R.id.ll_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(todayPlus(62), UserManager.getInstance().getUser().getVipEndDate());

        // With the ad gate open, the home screen's VIP button is hidden for a VIP, and ads are blocked.
        PrefsStore.putBoolean(activity, "OPEN_AD", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(com.elvitro.identify.R.id.vipButton).getVisibility());
        assertTrue(AdConfig.adBlocked);
    }

    @Test
    public void homeShowsTheVipButtonToAUserWithoutVip() {
        // User v1 has no VIP fields, so the home screen must treat this user as non-VIP.
        BmobStore.seed("v1", "{\"objectId\":\"v1\"}", true);
        PrefsStore.putBoolean(activity, "OPEN_AD", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(com.elvitro.identify.R.id.vipButton).getVisibility());
        assertFalse(AdConfig.adBlocked);
    }
}
