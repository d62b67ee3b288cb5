/*
 * Shows a web page in a ProgressWebView. Callers start it through startArticle with a url and a
 * title extra, and initView reads both back, sets the title text and loads the url. The title bar
 * is first set up with a fixed label, and then titleText is overwritten with the passed title.
 */
package com.elvitro.identify.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.elvitro.identify.R;
import com.elvitro.identify.base.BaseActivity;
import com.elvitro.identify.view.ProgressWebView;

public class ArticleBrowserActivity extends BaseActivity {
    private String title;
    private boolean showAd;


    private FrameLayout adContainer;

    /**
     * The extras are keyed "url" and "title", and initView reads them back under the same keys, so
     * both sides must change together.
     */
    public static void startArticle(Context context, String url, String title) {
        Intent intent = new Intent(context, ArticleBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }


    @Override
    public void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        setupTitleBar(false, "设置", null, null,
                R.mipmap.back_icon_my, 0, null);

        ProgressWebView proWebView = findViewById(R.id.webView);

        adContainer = findViewById(R.id.adContainer);

        // A missing title becomes an empty string. Only in that case is the title view handed to
        // the web view through setTvTitle.
        if (title == null) {
            title = "";
            proWebView.setTvTitle(titleText);
        }

        titleText.setText(title);

        // Wide viewport plus overview mode fits the page to the screen width, and SINGLE_COLUMN
        // lays the content out in one column.
        WebSettings webSettings = proWebView.getWebView().getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // A 250 percent text zoom applies only when the title equals the argument or privacy
        // string resource.
        if (getResources().getString(R.string.argument).equals(title) || getResources().getString(R.string.privacy).equals(title)) {
            webSettings.setTextZoom(250);
        }
        String url = getIntent().getStringExtra("url");

        showAd = getIntent().getBooleanExtra("isShowAd", false);

        proWebView.loadUrl(url);


        showAd = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
