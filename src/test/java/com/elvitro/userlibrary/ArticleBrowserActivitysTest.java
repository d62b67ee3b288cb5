package com.elvitro.userlibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvitro.identify.view.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Tests ArticleBrowserActivitys. It shows the title from the intent and loads the URL into the
 * ProgressWebView's WebView. It sets text zoom to 250 for the two agreement titles and 100 for any
 * other title, and the back button finishes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleBrowserActivitysTest {

    private ArticleBrowserActivitys browse(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleBrowserActivitys.class)
                .putExtra("url", "http://127.0.0.1/vip").putExtra("title", title);
        // Extras are read in onCreate, so they go in the intent the activity is built with.
        return Robolectric.buildActivity(ArticleBrowserActivitys.class, intent).setup().get();
    }

    private WebView webView(ArticleBrowserActivitys page) {
        return ((ProgressWebView) page.findViewById(R.id.pr_webview)).getWebView();
    }

    @Test
    public void showsTheUrlWithItsTitleAndZoomsOnlyTheAgreements() {
        ArticleBrowserActivitys page = browse("会员协议");
        assertEquals("会员协议", ((TextView) page.findViewById(R.id.action_title)).getText().toString());
        assertEquals("http://127.0.0.1/vip", Shadows.shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(250, webView(page).getSettings().getTextZoom());
        // The zoom depends only on the title: "用户协议" also gets 250, while "帮助" keeps the default
        // 100.
        assertEquals(250, webView(browse("用户协议")).getSettings().getTextZoom());
        assertEquals(100, webView(browse("帮助")).getSettings().getTextZoom());

        page.findViewById(R.id.action_back).performClick();
        assertEquals(true, page.isFinishing());
    }
}
