/*
 * Shows the app version and a link to the user agreement page, building the title bar through the
 * base class's initView and setupTitleBar.
 */
package com.elvitro.identify.activity;

import android.view.View;
import android.widget.TextView;

import com.elvitro.identify.R;
import com.elvitro.identify.base.BaseActivity;

import utils.AppInfoUtils;

import com.elvitro.identify.view.PrivacyDialog;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        setupTitleBar(false, getResources().getString(R.string.about), null,
                null, R.mipmap.back_icon_my, 0, null);

        TextView textView = findViewById(R.id.tv_app);
        // The version name is prefixed with V, so a version name of 1.2.0 shows as V1.2.0.
        textView.setText("V" + AppInfoUtils.getVersionName(this));

        findViewById(R.id.tv_agress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the agreement URL held in PrivacyDialog.USER_AGREEMENT in the in-app
                // browser, with a fixed page title.
                ArticleBrowserActivity.startArticle(AboutActivity.this, PrivacyDialog.USER_AGREEMENT, "服务协议与隐私政策");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
