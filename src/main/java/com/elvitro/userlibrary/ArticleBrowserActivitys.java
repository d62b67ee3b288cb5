/*
 * Shows a web page under a title bar with a back button. start() puts the url and title into the
 * intent, and onCreate reads them back, sets the title text, configures the WebView held inside
 * ProgressWebView and loads the url. The page is fitted to the screen width, and three agreement
 * titles get enlarged text.
 */
package com.elvitro.userlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvitro.identify.view.ProgressWebView;

public class ArticleBrowserActivitys extends BaseActivity {
    TextView titleView;
    
    private String title;
    private FrameLayout adContainer;
    private boolean showAd;
    /**
     * Sets only the "url" and "title" extras; onCreate also reads "isShowAd", which this method
     * never sets, so that read falls back to false.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ArticleBrowserActivitys.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_article_browsers);
        title = getIntent().getStringExtra("title");
        ProgressWebView prWebview = findViewById(R.id.pr_webview);
        findViewById(R.id.action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = findViewById(R.id.action_title);
        adContainer = findViewById(R.id.fl_ad);

        // A missing title extra becomes an empty string, so setText and the title comparisons
        // below never see null.
        if (title==null){
            title = "";
        }
        titleView.setText(title);
        
        WebView webView = prWebview.getWebView();
        WebSettings webSettings = webView.getSettings();
        // A wide viewport with overview mode zooms the page out to the screen width, and
        // SINGLE_COLUMN lays text out in one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Matched by exact title text, so callers must pass these same titles, as LoginActivity
        // does, to get the 250 percent text zoom.
        if ("隐私政策".equals(title)||"用户协议".equals(title)||"会员协议".equals(title)){
            webSettings.setTextZoom(250);
        }
        String fileUrl = getIntent().getStringExtra("url");
        showAd = getIntent().getBooleanExtra("isShowAd", false);
        prWebview.loadUrl(fileUrl);
        showAd = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
