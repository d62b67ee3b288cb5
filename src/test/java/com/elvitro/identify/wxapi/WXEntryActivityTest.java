/*
 * Tests WeChat sign-in from the auth-code callback. A local HttpServer plays the token endpoint
 * and answers with ids built from the code it receives. With a LoginActivity already open, passing
 * a SendAuth.Resp to WXEntryActivity.onResp must exchange the code, store the WeChat ids, sign the
 * user in and close the login screen.
 */
package com.elvitro.identify.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvitro.userlibrary.BmobStore;
import com.elvitro.userlibrary.LoginActivity;
import com.elvitro.userlibrary.UserManager;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import http.HttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Stopped in tearDown, so startSignInService must run in every test.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // serviceUrl is static and points at this server's port, so it is cleared before the
        // server goes away.
        HttpClient.serviceUrl = null;
        server.stop(0);
    }

    /** WeChat's sign-in service on this machine: answers a token for the code it is given. */
    private void startSignInService(final String[] query) throws Exception {
        // Port 0 lets the system pick a free port, read back below from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sns/oauth2/access_token", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            // Keeps only the code parameter's value. For
            // "...&code=c0de&grant_type=authorization_code" it gives "c0de", so the reply carries
            // token-c0de, open-c0de and union-c0de.
            String code = query[0].replaceAll(".*code=([^&]*).*", "$1");
            byte[] body = ("{\"access_token\":\"token-" + code + "\",\"openid\":\"open-" + code
                    + "\",\"unionid\":\"union-" + code + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        HttpClient.serviceUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void authCodeSignsInThroughTheOpenLoginScreen() throws Exception {
        String[] query = new String[1];
        startSignInService(query);
        BmobStore.start();
        // The login screen is opened first so that a successful sign-in has a screen to finish.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c0de";
        entry.onResp(resp);
        // The token request runs off the main thread. This waits up to 250 × 20 ms = 5 s, idling
        // the looper each time so results posted back can run.
        for (int i = 0; i < 250 && !UserManager.getInstance().isLoggedIn(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs work posted just as the login state changed, such as the toast and
        // the finish call.
        ShadowLooper.idleMainLooper();
        // The query must carry the app id and end with the grant type.
        assertTrue(query[0].contains("appid=" + UserManager.APP_ID) && query[0].endsWith("grant_type=authorization_code"));
        assertEquals("open-c0de", LoginActivity.wxOpenId);
        assertEquals("union-c0de", LoginActivity.wxUnionId);
        assertTrue(BmobStore.prefs().getString("users", "").contains("\"weixin\":{\"openid\":\"open-c0de\""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }
}
