/*
 * Tests the settings screen. Each test opens SettingActivity, clicks one of its rows and reads
 * back the intent or dialog that the click produced. BmobStore.start re-initialises UserManager
 * before every test. Signed-in state is then written straight into the "bmob" preferences, and the
 * screen reads it from there. AdConfig.adDisabled is a static switch shared with the screen, so
 * reset sets it back to false after every test; otherwise the hidden-rows case would carry into
 * later tests.
 */
package com.elvitro.identify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elvitro.identify.R;
import com.elvitro.identify.view.PrivacyDialog;
import com.elvitro.userlibrary.LoginActivity;
import com.elvitro.userlibrary.PersonageActivity;
import com.elvitro.userlibrary.BmobStore;
import com.elvitro.userlibrary.VipActivity;

import adsdk.AdConfig;
import dialogs.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Used in the rate test to reach the shadow package manager of the same application the
     * activity runs in.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackEnd() {
        // Clears listeners registered by earlier tests and points UserManager at local agreement
        // and privacy URLs.
        BmobStore.start();
    }

    @After
    public void reset() {
        // The switch is static, so leaving it true would hide the rate and QQ rows for every test
        // that follows.
        AdConfig.adDisabled = false;
    }

    /** Signs a user in; a null VIP end date makes a regular user. */
    private void signIn(String vipEndDate) {
        // For "2999-01-01" this stores {"objectId":"u1","vipEndDate":"2999-01-01"} as user u1 and
        // makes u1 the current user.
        BmobStore.seed("u1", "{\"objectId\":\"u1\"" + (vipEndDate == null ? "" : ",\"vipEndDate\":\"" + vipEndDate + "\"") + "}", true);
    }

    private SettingActivity open() {
        // setup() drives the activity through create, start and resume, so its views are filled
        // before any assertion.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private Intent click(Activity activity, int row) {
        // getNextStartedActivity takes the oldest intent not yet read. If a click starts nothing,
        // the helper returns null, or an intent left over from an earlier click.
        activity.findViewById(row).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static void assertUserType(SettingActivity setting, String text, int vipRow) {
        assertEquals(text, ((TextView) setting.findViewById(R.id.userTypeText)).getText().toString());
        // vipRow is the expected visibility constant, View.VISIBLE or View.GONE.
        assertEquals(vipRow, setting.findViewById(R.id.vipLayout).getVisibility());
    }

    @Test
    public void loginRowOpensLoginOrProfileByTheStateAtClickTime() {
        SettingActivity setting = open();
        assertEquals(LoginActivity.class.getName(), click(setting, R.id.loginLayout).getComponent().getClassName());
        // The same activity instance is clicked again without reopening. This shows the target is
        // chosen on each click, not fixed when the screen was created.
        signIn(null);
        assertEquals(PersonageActivity.class.getName(), click(setting, R.id.loginLayout).getComponent().getClassName());
    }

    @Test
    public void userTypeAndVipRowFollowLoginAndVip() {
        // A fresh activity is opened after each change because the label and row visibility are
        // read while the screen is set up. A far-future end date makes a VIP, and for a VIP the
        // VIP row is GONE.
        assertUserType(open(), "未登录", View.VISIBLE);
        signIn(null);
        assertUserType(open(), "普通用户", View.VISIBLE);
        signIn("2999-01-01");
        assertUserType(open(), "VIP用户", View.GONE);
    }

    @Test
    public void rowsOpenTheVersionPagesAboutVipAndTheUpdateCheck() {
        SettingActivity setting = open();
        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.versionText)).getText().toString());
        Intent agreement = click(setting, R.id.protocolLayout);
        assertEquals(PrivacyDialog.USER_AGREEMENT, agreement.getStringExtra("url"));
        assertEquals(setting.getString(R.string.ys_agreement), agreement.getStringExtra("title"));
        Intent privacy = click(setting, R.id.privacyLayout);
        assertEquals(PrivacyDialog.PRIVACY_AGREEMENT, privacy.getStringExtra("url"));
        assertEquals(setting.getString(R.string.ys_policy), privacy.getStringExtra("title"));
        assertEquals(AboutActivity.class.getName(), click(setting, R.id.aboutRl).getComponent().getClassName());
        assertEquals(VipActivity.class.getName(), click(setting, R.id.vipLayout).getComponent().getClassName());

        // The update row shows a dialog instead of starting an activity, so the result is read
        // through ShadowDialog.
        setting.findViewById(R.id.updateRl).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog && update.isShowing());
        assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("V1.0.0"));
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndQqFailsQuietly() {
        SettingActivity setting = open();
        // With activity checks off, the market intent is recorded as started even though nothing
        // handles it.
        assertEquals("market://details?id=com.elvitro.identify", click(setting, R.id.rateRl).getDataString());
        // With checks on, an intent that nothing resolves fails to start. The market intent now
        // fails and only the web URL registered below resolves, so the second click shows the
        // fallback to the store's web page.
        Shadows.shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elvitro.identify"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getDataString(), click(setting, R.id.rateRl).getDataString());
        // Activity checks are still on and only the browser is registered. openQqScan must report
        // failure by returning false rather than throwing.
        assertFalse(setting.openQqScan("key"));
    }

    @Test
    public void adDisabledHidesTheRateAndQqRows() {
        AdConfig.adDisabled = true;
        SettingActivity setting = open();
        // All four rows must be GONE when ads are disabled before the screen is built.
        for (int row : new int[]{R.id.rateRl, R.id.ratePingLayout, R.id.qqLayout, R.id.qqPingLayout}) {
            assertEquals(View.GONE, setting.findViewById(row).getVisibility());
        }
    }
}
