/*
 * This layout stacks a horizontal progress bar over a WebView that it creates itself. The
 * WebChromeClient callbacks drive both the bar and the optional title view. Callers load pages
 * through loadUrl, or reach the WebView directly through getWebView.
 */
package com.elvitro.identify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A WebView under a thin progress bar; the page's title goes into the TextView given by
 * setTvTitle.
 */
public class ProgressWebView extends LinearLayout {

    private final ProgressBar progressBar;
    private final WebView webView;
    private TextView tvTitle;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The horizontal style draws a determinate bar. A maximum of 100 matches the 0 to 100
        // progress that onProgressChanged reports.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The bar is 3 dp tall, converted to pixels and truncated: at density 2.75 that is 8.25,
        // so 8 px.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides when progress reaches 100 and shows again when the next load
                // reports a lower value.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles that arrive before setTvTitle is called are dropped; only later titles
                // appear.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }
}
