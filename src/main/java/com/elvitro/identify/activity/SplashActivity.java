/*
 * Runs the launch sequence: an optional privacy dialog, then SDK setup and a splash ad, and
 * finally a fresh task with MainActivity. The dialog appears only while the "one_show_hint4"
 * preference is true and ads are not disabled. Confirming starts loading and clears the flag;
 * cancelling finishes the activity. Leaving for main can be triggered by the ad callback, a
 * 3-second fallback timer, or a resume after a pause, and goToMain's canStartMain flag lets only
 * the first trigger launch it. canSkipAd decides whether the timer may still act.
 */
package com.elvitro.identify.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.identify.R;
import com.elvitro.identify.MyApplication;
import com.elvitro.identify.util.SPUtils;
import com.elvitro.identify.util.TitleBarUtil;
import com.elvitro.identify.view.PrivacyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.elvitro.userlibrary.UserManager;

import adsdk.AdConfig;
import adsdk.AdLogger;
import adsdk.AdCallback;
import adsdk.AdRouter;
import adsdk.UmengConfig;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import utils.AppContextManager;
import utils.AppInitializer;

import okhttp3.OkHttpClient;

public class SplashActivity extends AppCompatActivity {
    /**
     * 标志位，开屏广告流程只启动一次
     */
    private boolean adStarted = false;

    /**
     * Cleared by the first goToMain so that later triggers do nothing.
     */
    private boolean canStartMain = true;

    /**
     * Set to false by the ad callback or by goToMain; while it is false the timer's finish does
     * nothing.
     */
    private boolean canSkipAd = true;

    /**
     * The preference value read in onCreate; it stays true for the whole session in which the
     * dialog was shown, even after the user confirms.
     */
    private boolean hintShown;

    private CountDownTimer countDownTimer;

    /**
     * Set by onPause and onStop and never reset, so any later resume counts as a return to the
     * screen.
     */
    private boolean paused;

    private FrameLayout adContainer;

    /**
     * Reads the UMENG_CHANNEL value from the application's manifest meta-data and returns
     * "appUpdate" when the package lookup throws NameNotFoundException.
     */
    public static String getChannel(Context pContext) {
        try {
            ApplicationInfo appinfo = pContext.getPackageManager().getApplicationInfo(pContext.getPackageName(), PackageManager.GET_META_DATA);
            return appinfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "appUpdate";
        }
    }

    /**
     * 初始化第三方SDK
     */
    private void initSdks() {
        //用户
        UserManager.getInstance().init(
                getApplicationContext(),
                PrivacyDialog.USER_AGREEMENT,
                PrivacyDialog.PRIVACY_AGREEMENT
        );
        // Read after UserManager is initialized; a VIP user gets ads blocked.
        AdConfig.adBlocked = UserManager.getInstance().isVip();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Print level NONE keeps request logs out of the output while the interceptor stays
        // installed.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // 20000 ms is 20 seconds, applied alike to the read, write and connect timeouts.
        long timeout = 20000;
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.proxy(Proxy.NO_PROXY);//不使用代理

        // REQUEST_FAILED_READ_CACHE falls back to the cache when a request fails, and failed
        // requests are retried up to 4 times.
        OkGo.getInstance().init(MyApplication.getContext())
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .setRetryCount(4);

        //渠道
        getChannel(this);
        UmengConfig.initUmeng(MyApplication.getContext(),"荣耀平台");
        AppInitializer.init();


        AppContextManager.getInstance().init(MyApplication.getContext());

        //广告初始化
        AdRouter.getInstance().init(MyApplication.getContext());
        // Preloading comes after init on the same router instance.
        AdRouter.getInstance().preloadAds(this, null);
    }

    private void startAdSplash() {
        if (adStarted) {
            return;
        }
        adStarted = true;
        AdLogger.log("AdConstants", "onTick");

        // Fallback timer: CountDownTimer(3000, 1000) ticks about once a second and finishes after
        // 3 s, and if canSkipAd is still true at that point the app moves on to main.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AdLogger.log("AdConstants", "onTick");
            }

            @Override
            public void onFinish() {
                if (canSkipAd) {
                    goToMain();
                }
            }
        };
        countDownTimer.start();


        AdRouter.getInstance().showSplashAd(
                this,
                adContainer,
                new AdCallback() {

                    @Override
                    public void onAdStateChanged(boolean canSkip) {//是否可以跳过广告
                        // When the ad reports it cannot be skipped, the timer is cancelled, so
                        // only the ad's onStart callback or a resume leads to main.
                        canSkipAd = canSkip;
                        if (!canSkipAd) {
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onStart() {
                        goToMain();
                    }
                }
        );

    }

    private void startLoading() {
        initSdks();
        startAdSplash();
    }

    private void goToMain() {
        // Cleared first so that a timer finishing afterwards cannot navigate again.
        canSkipAd = false;
        if (canStartMain) {
            canStartMain = false;

            SPUtils.putBoolean(this, "one_start_zjz", false);
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the splash from the back stack, and finish
            // ends this instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        //初始化背景设置
        TitleBarUtil.setStatusBar(this, R.color.white, true);

        adContainer = findViewById(R.id.splash_container);

        // Defaults to true, so the dialog shows on the first launch.
        hintShown = SPUtils.getBoolean(this, "one_show_hint4", true);
        if (hintShown && !AdConfig.adDisabled) {
            PrivacyDialog hintDialog = new PrivacyDialog
                    (this);
            hintDialog.setOnPrivacyClick(new PrivacyDialog.OnPrivacyClick() {
                @Override
                public void onConfirmClick() {//点击确定按钮处理事件
                    // SDK setup and the ad start only after the user confirms.
                    startLoading();
                    SPUtils.putBoolean(SplashActivity.this, "one_show_hint4", false);
                }

                @Override
                public void onCancelClick() {//点击取消按钮处理事件
                    hintDialog.dismiss();
                    finish();
                }
            });
            hintDialog.show();
        } else {
            startLoading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume; returning from the background in a session where no dialog
        // was shown goes straight to main, for example after leaving during the ad.
        if (paused && !hintShown) {
            goToMain();
            AdLogger.log("AdConstants", "onResume");
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending timer from calling goToMain after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
