/*
 * Checks the about screen and the in-app browser. AboutActivity shows the version, and tapping its
 * agreement link starts ArticleBrowserActivity with the agreement URL and title in the "url" and
 * "title" extras. The browser loads the url extra into the WebView held by ProgressWebView and
 * shows the title extra. It also picks the WebView's text zoom from that title.
 */
package com.elvitro.identify.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvitro.identify.R;
import com.elvitro.identify.view.PrivacyDialog;
import com.elvitro.identify.view.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AboutAndBrowserTest {

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_app)).getText().toString());
        about.findViewById(R.id.tv_agress).performClick();
        Intent intent = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(ArticleBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PrivacyDialog.USER_AGREEMENT, intent.getStringExtra("url"));
        assertEquals("服务协议与隐私政策", intent.getStringExtra("title"));
    }

    /**
     * Builds the browser the same way the about screen does, from an intent with a local URL and
     * the given title.
     */
    private ArticleBrowserActivity browse(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleBrowserActivity.class)
                .putExtra("url", "http://127.0.0.1/page").putExtra("title", title);
        return Robolectric.buildActivity(ArticleBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void browserShowsTheUrlWithItsTitleAndZoomsOnlyTheAgreements() {
        // A title equal to the argument or the privacy string gets text zoom 250. Another title,
        // here a page title, keeps 100.
        String agreement = RuntimeEnvironment.getApplication().getString(R.string.argument);
        ArticleBrowserActivity page = browse(agreement);
        WebView webView = ((ProgressWebView) page.findViewById(R.id.webView)).getWebView();
        // Robolectric's WebView shadow records the last URL given to loadUrl, so this checks that
        // the url extra reached the WebView without any network access.
        assertEquals("http://127.0.0.1/page", Shadows.shadowOf(webView).getLastLoadedUrl());
        assertEquals(agreement, ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(250, webView.getSettings().getTextZoom());

        String privacy = RuntimeEnvironment.getApplication().getString(R.string.privacy);
        assertEquals(250, ((ProgressWebView) browse(privacy).findViewById(R.id.webView)).getWebView().getSettings().getTextZoom());
        assertEquals(100, ((ProgressWebView) browse("狮子_百科").findViewById(R.id.webView)).getWebView().getSettings().getTextZoom());
    }
}
