/*
 * Builds the settings screen, where each row opens another activity, opens a web article, shows a
 * dialog or launches an external scheme. The login row goes to the personal page or to the login
 * page, depending on UserManager's login state at click time. onResume relabels the account row
 * and shows or hides the VIP row each time the screen comes back, so changes made on those pages
 * appear. When AdConfig.adDisabled is set, the rate and group entries are hidden instead of wired.
 */
package com.elvitro.identify.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.identify.R;
import com.elvitro.identify.base.BaseActivity;
import com.elvitro.userlibrary.LoginActivity;
import com.elvitro.userlibrary.PersonageActivity;
import com.elvitro.userlibrary.VipActivity;
import com.elvitro.userlibrary.UserManager;

import adsdk.AdConfig;
import adsdk.AppRater;

import utils.AppInfoUtils;

import dialogs.UpdateDialog;
import com.elvitro.identify.view.PrivacyDialog;

public class SettingActivity extends BaseActivity {

    /**
     * Shows the account type; it is filled in onResume, not in initView.
     */
    TextView userTypeText;
    LinearLayout loginLayout;
    /**
     * Hidden for logged-in VIP users and shown in every other case, see onResume.
     */
    LinearLayout vipLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();

        setupTitleBar(false, getResources().getString(R.string.psd_menu_setting), null, null, R.mipmap.ic_back, 0, null);

        TextView versionText = findViewById(R.id.versionText);
        // The version name from AppInfoUtils gets a "V" prefix, so a version name of 1.2.0 shows
        // as V1.2.0.
        versionText.setText("V" + AppInfoUtils.getVersionName(this));

        loginLayout = findViewById(R.id.loginLayout);
        userTypeText = findViewById(R.id.userTypeText);
        vipLayout = findViewById(R.id.vipLayout);

        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;

                UserManager userManager = UserManager.getInstance();
                // The state is read on each click, so a user who has just logged in elsewhere goes
                // straight to the personal page.
                if (userManager.isLoggedIn()) {
                    intent = new Intent(SettingActivity.this, PersonageActivity.class);
                } else {
                    intent = new Intent(SettingActivity.this, LoginActivity.class);
                }

                startActivity(intent);
            }
        });

        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, VipActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.protocolLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement and privacy rows both reuse ArticleBrowserActivity, with the URLs
                // kept as constants on PrivacyDialog and a localized title.
                ArticleBrowserActivity.startArticle(SettingActivity.this, PrivacyDialog.USER_AGREEMENT, getResources().getString(R.string.ys_agreement));
            }
        });

        findViewById(R.id.privacyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleBrowserActivity.startArticle(SettingActivity.this, PrivacyDialog.PRIVACY_AGREEMENT, getResources().getString(R.string.ys_policy));
            }
        });

        // Both views of the rating entry are hidden together; otherwise the row opens AppRater.
        if (AdConfig.adDisabled) {
            findViewById(R.id.rateRl).setVisibility(View.GONE);
            findViewById(R.id.ratePingLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rateRl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppRater.rate(SettingActivity.this);
                }
            });
        }

        findViewById(R.id.shareRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        findViewById(R.id.updateRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new dialog and replaces the reference held in the dialog
                // field.
                dialog = new UpdateDialog(SettingActivity.this);
                dialog.show();
            }
        });


        findViewById(R.id.aboutRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        if (AdConfig.adDisabled) {
            findViewById(R.id.qqPingLayout).setVisibility(View.GONE);
            findViewById(R.id.qqLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.qqLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openQqScan("YOUR_QQ_GROUP_KEY");
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the refresh if the views have not been bound by initView yet.
        if (userTypeText != null) {
            UserManager userManager = UserManager.getInstance();
            // The three labels read VIP user, regular user and not logged in; only a logged-in VIP
            // loses the VIP row.
            if (userManager.isLoggedIn()) {
                if (UserManager.getInstance().isVip()) {
                    userTypeText.setText("VIP用户");
                    vipLayout.setVisibility(View.GONE);
                } else {
                    userTypeText.setText("普通用户");
                    vipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                userTypeText.setText("未登录");
                vipLayout.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Appends the key to a QQ scheme URI whose embedded address is already percent-encoded, so the
     * key goes in as-is. Returns false instead of crashing when startActivity throws, for example
     * when no installed app handles the scheme.
     */
    public boolean openQqScan(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * The latest update dialog; it stays null until the update row is first clicked.
     */
    private UpdateDialog dialog;
}
