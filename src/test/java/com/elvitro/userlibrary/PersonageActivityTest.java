/*
 * Tests the profile screen for a user seeded as p1 with a VIP end date. It covers the name and
 * user-type labels, logging out directly and through the LogoutDialog, and account cancellation
 * through SignOutActivity, which removes the stored user.
 */
package com.elvitro.userlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import common.LogoutDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonageActivityTest {

    @Before
    public void setUp() {
        BmobStore.start();
    }

    private PersonageActivity open(String vipEndDate) {
        // The end date is inserted as given, so each test picks a VIP or expired user by date
        // alone.
        BmobStore.seed("p1", "{\"objectId\":\"p1\",\"mobilePhoneNumber\":\"13912345678\",\"vipEndDate\":\"" + vipEndDate + "\"}", true);
        return Robolectric.buildActivity(PersonageActivity.class).setup().get();
    }

    private static String text(PersonageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVipUserAndLogoutClosesIt() {
        PersonageActivity activity = open("2999-12-31");
        // The name label shows the objectId p1.
        assertEquals("p1", text(activity, R.id.tv_name));
        // A future end date shows the VIP label together with its expiry date.
        assertEquals("VIP用户(2999-12-31 到期)", text(activity, R.id.tv_user_type));
        activity.findViewById(R.id.ll_out_login).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void expiredVipIsPlainUserAndMoreLogsOutThroughTheDialog() {
        PersonageActivity activity = open("2000-01-01");
        // An end date in the past shows the plain-user label.
        assertEquals("普通用户", text(activity, R.id.tv_user_type));
        activity.findViewById(R.id.action_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogoutDialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountCancellationRemovesTheUser() {
        PersonageActivity activity = open("2999-12-31");
        activity.findViewById(R.id.ll_sign_out).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // SignOutActivity is built from the exact intent the profile screen started.
        SignOutActivity signOut = Robolectric.buildActivity(SignOutActivity.class, next).setup().get();
        signOut.findViewById(R.id.ll_sign_out).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // Cancelling leaves an empty users map, "{}", in the store.
        assertEquals("{}", BmobStore.prefs().getString("users", null));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(signOut.isFinishing());
        // The profile screen finishes too, so neither screen stays open for the removed user.
        assertTrue(activity.isFinishing());
    }
}
