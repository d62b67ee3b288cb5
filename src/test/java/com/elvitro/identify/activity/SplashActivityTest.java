/*
 * Tests the splash screen's first-run consent. A PrivacyDialog appears while the stored flag
 * "one_show_hint4" is true or missing. Agreeing sets UserManager.agreementUrl and clears the flag,
 * and a timer then opens MainActivity and finishes the splash. notStarted clears the static
 * agreementUrl before each test, so a non-null value can only come from the current test.
 */
package com.elvitro.identify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.elvitro.identify.R;
import com.elvitro.identify.util.SPUtils;
import com.elvitro.identify.view.PrivacyDialog;
import com.elvitro.userlibrary.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void notStarted() {
        UserManager.agreementUrl = null;
    }

    private static void assertOpensMainAfterTheTimer(SplashActivity splash) {
        // Moves the main looper clock forward three seconds so the delayed start posted by the
        // splash has run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent main = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunAgreeStartsTheSdksKeepsTheFlagAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(PrivacyDialog.USER_AGREEMENT, UserManager.agreementUrl);
        // The default true means a flag that was never written also fails this check.
        assertFalse(SPUtils.getBoolean(splash, "one_show_hint4", true));
        assertOpensMainAfterTheTimer(splash);
    }

    @Test
    public void declineClosesTheAppWithoutStartingTheSdks() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(UserManager.agreementUrl);
        // After declining, the flag must still read true, so the dialog would appear again on the
        // next launch.
        assertTrue(SPUtils.getBoolean(splash, "one_show_hint4", true));
    }

    @Test
    public void laterLaunchesSkipTheDialog() {
        // The flag is written before the activity is built so that onCreate already sees a
        // returning launch.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "one_show_hint4", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog was shown at all in this test, so the consent step was skipped.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PrivacyDialog.USER_AGREEMENT, UserManager.agreementUrl);
        assertOpensMainAfterTheTimer(splash);
    }
}
