/*
 * Tests LoginActivity: SMS code login with phone validation and a resend countdown, password login
 * for the configured account, the agreement checkbox that must be ticked, the WeChat button, and
 * the two agreement links. setUp re-initialises UserManager, installs a listener that records each
 * login type, then opens the screen. The static listener is cleared in tearDown so it cannot reach
 * later tests.
 */
package com.elvitro.userlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;

import common.LoginListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Login types passed to onLogin, in order.
     */
    private final List<String> logins = new ArrayList<>();
    private LoginActivity activity;

    @Before
    public void setUp() {
        BmobStore.start();
        LoginActivity.loginListener = new LoginListener() {
            public void onStateChanged(boolean canJump) {
            }

            public void onLogin(String type) {
                logins.add(type);
            }

            public void onLogout() {
            }
        };
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        LoginActivity.loginListener = null;
    }

    private void login(String account, String secret) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(secret);
        // The click's result is posted, so the looper is idled before toasts or login state are
        // read.
        activity.findViewById(R.id.ll_login).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void smsLoginChecksPhoneRunsCountdownAndNeedsTheRequestedCode() {
        TextView smsButton = activity.findViewById(R.id.tv_sms_code);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("2391234567");
        smsButton.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13912345678");
        smsButton.performClick();
        // Lets the posted send result run so the success toast and countdown start.
        ShadowLooper.idleMainLooper();
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(smsButton.getText().toString().endsWith("秒后重新获取"));
        assertFalse(smsButton.isEnabled());
        // 121 seconds of clock is enough for the countdown to end and re-enable the button.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals("获取验证码", smsButton.getText().toString());
        assertTrue(smsButton.isEnabled());

        // The sending step stores the code under "sms_" + phone. The test reads it so it can type
        // both a wrong code and the right one.
        String code = BmobStore.prefs().getString("sms_13912345678", null);
        ((CheckBox) activity.findViewById(R.id.cb_check)).setChecked(true);
        // Picks a six-digit code that always differs from the stored one.
        login("13912345678", code.equals("000000") ? "111111" : "000000");
        assertEquals("code error.", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());

        login("13912345678", code);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[phoneSms]", logins.toString());
        assertTrue(activity.isFinishing());
        String id = UserManager.getInstance().getUser().getObjectId();
        // Users are stored by objectId, so the new user's record is looked up by the id
        // UserManager reports.
        assertEquals("13912345678", JsonParser.parseString(BmobStore.prefs().getString("users", "{}"))
                .getAsJsonObject().getAsJsonObject(id).get("mobilePhoneNumber").getAsString());
        assertEquals("phoneSms", UserManager.getInstance().getUser().getLoginType());
    }

    @Test
    public void configuredAccountLogsInByItsStoredPassword() {
        // Seeded without signing in, so only the password check can sign this user in.
        BmobStore.seed("pw1", "{\"objectId\":\"pw1\",\"username\":\"13800138000\",\"password\":\"s3cret\"}", false);
        ((CheckBox) activity.findViewById(R.id.cb_check)).setChecked(true);
        // The account typed is the one UserManager is configured for. The stored password "s3cret"
        // decides success.
        login(UserManager.getInstance().getPasswordLoginAccount(), "wrong");
        assertEquals("username or password incorrect.", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());

        login(UserManager.getInstance().getPasswordLoginAccount(), "s3cret");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pw1", UserManager.getInstance().getUser().getObjectId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void untickedAgreementBlocksLoginAndWechatNeedsItsApp() {
        BmobStore.seed("pw1", "{\"objectId\":\"pw1\",\"username\":\"13800138000\",\"password\":\"s3cret\"}", false);
        // The checkbox is left unticked, so even the right password must not sign in.
        login(UserManager.getInstance().getPasswordLoginAccount(), "s3cret");
        assertEquals("请阅读并勾选《隐私政策》和《用户协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());

        // No WeChat client is installed in the test environment, so this click only shows a toast.
        activity.findViewById(R.id.ll_wechat).performClick();
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        TextView content = activity.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The first link is privacy and the second is the user agreement, with the URLs that
        // BmobStore.start passed to UserManager.
        String[][] expected = {{"http://127.0.0.1/privacy.html", "隐私政策"}, {"http://127.0.0.1/agreement.html", "用户协议"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(ArticleBrowserActivitys.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i][0], page.getStringExtra("url"));
            assertEquals(expected[i][1], page.getStringExtra("title"));
        }
    }
}
