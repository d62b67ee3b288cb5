/*
 * Drives the TTAdSdk network for splash, feed and full-screen interstitial ads behind the
 * AdProvider contract. init builds the SDK config and starts it, and the static initialized flag
 * turns true only in the start success callback. Each request first calls isReady, which reruns
 * init and reports "not ready" to the error listener until that flag is set. Load and render
 * failures go to errorListener, which AdRouter uses to switch to GdtAdManager. Feed ads pass
 * through FeedAdListener, which renders each loaded ad, and FeedRenderListener, which places
 * rendered views into the caller's layouts.
 */
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Wraps one network's SDK; initialized is shared, since the SDK is started once for the process.
 */
public class CsjAdManager implements AdProvider {
    private static boolean initialized = false;
    /**
     * Set by AdRouter before a request and read only when a callback fires; null means failures
     * are logged or dropped.
     */
    AdErrorListener errorListener;

    @Override
    public void init(Context context) {

        // When ads are off the SDK is not initialised at all, which leaves initialized false so
        // later isReady calls try again.
        if (!AdConfig.shouldShowAd(context)) {
            return;
        }
        // 设置自定义的权限对象
        TTCustomController customController = new TTCustomController() {
            @Override
            public boolean alist() {
                // alist is answered live from shouldShowAd each time the SDK asks, so later
                // changes to the stored flags or adBlocked are seen without re-initialising.
                return AdConfig.shouldShowAd(context);
            }
        };
        // The config is rebuilt on every init call, because isReady may call init repeatedly while
        // start has not succeeded.
        final TTAdConfig config = new TTAdConfig.Builder()
                .customController(customController)
                .appId("YOUR_CSJ_APP_ID")
                .appName("拍照识物全能王")
                .titleBarTheme(1)
                .allowShowNotify(true).debug(false)
                .directDownloadNetworkType(2, 3, 4, 5, 6)
                .supportMultiProcess(true)
                .build();
        // init registers the config; start then reports through the callback, and only success
        // flips initialized.
        TTAdSdk.init(context, config);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // Until this runs, isReady returns false and requests go to the fallback network.
                initialized = true;
                Log.e("loadSdk", "render 成功了");
            }

            @Override
            public void fail(int code, String msg) {
                // Failure leaves initialized false, so the next isReady call runs init again.
                Log.e("loadSdk", "render onError: 我进来了" + msg + code);
            }
        });
    }

    @Override
    public void showSplashAd(final Context context, final FrameLayout layout, final AdCallback callback) {

        if (!isReady(context)) {
            return;
        }
        // The splash size is the full screen converted from pixels to dp; the 3000 passed last is
        // the load timeout in milliseconds.
        TTAdSdk.getAdManager().createAdNative(context)
                .loadSplashAd(new AdSlot.Builder().setCodeId("YOUR_CSJ_SPLASH_CODE_ID").setExpressViewAcceptedSize(ScreenUtils.px2dp(context, ScreenUtils.getScreenWidth(context)), ScreenUtils.px2dp(context, ScreenUtils.getScreenHeight(context))).build(), new TTAdNative.CSJSplashAdListener() {

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                        if (splashAd == null) {
                            return;
                        }
                        // Tells the caller an ad is about to show, before the view is attached.
                        if (callback != null) callback.onAdStateChanged(false);
                        // The context is cast to Activity here, so splash requests need an
                        // Activity. If the layout is null or the Activity is finishing, nothing is
                        // attached and onStart is never called.
                        if (layout != null && !((Activity) context).isFinishing()) {
                            // Clears earlier content so the splash view is the only child.
                            layout.removeAllViews();
                            splashAd.showSplashView(layout);
                            // Attached after showSplashView; closing the splash is what hands
                            // control back through onStart.
                            splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                                @Override
                                public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                                }
                                @Override
                                public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                    if (callback != null) {
                                        callback.onAdStateChanged(false);
                                    }
                                }

                                @Override
                                public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                    if (callback != null) {
                                        callback.onStart();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError adError) {
                        // Load failures reach errorListener as message followed by code, which
                        // triggers AdRouter's fallback.
                        Log.e("CsjAdManager", "loadSplash" + adError.getCode() + "  " + adError.getMsg());
                        if (errorListener != null) {
                            errorListener.onError(adError.getMsg() + adError.getCode());
                        }
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError adError) {
                        // Render failures are forwarded the same way, without a log line.
                        if (errorListener != null) {
                            errorListener.onError(adError.getMsg() + adError.getCode());
                        }
                    }

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

                    }

                }, 3000);

    }


    /**
     * Starts initialisation if needed and reports the state at that instant; while not ready the
     * error listener hears of it, so the other network is asked.
     */
    public boolean isReady(Context context) {
        // Each call made before initialisation runs init again, which re-checks shouldShowAd.
        if (!initialized) {
            init(context);
        }
        // Example: if the start callback arrives after init returns, the first request reports
        // "not ready" and goes to the other network, and only later requests use this SDK.
        if (!initialized && errorListener != null) {
            errorListener.onError("not ready");
        }
        return initialized;
    }

    public void loadFeedAd(final Activity activity, String slotId, int peekPixels, final FrameLayout[] layouts) {

        if (!isReady(activity)) {
            return;
        }
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.e("loadFeed", "render onError: 我进来了");
        // peekPixels passes through dp2px before it is subtracted, so it is taken in dp. If dp2px
        // and px2dp scale by a density of 3, a 1080 px screen with peekPixels 20 gives 1080 - 60 =
        // 1020 px, which is 340 dp wide. One ad is requested per layout.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                //期望个性化模版广告view的size,单位dp
                .setExpressViewAcceptedSize(ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, peekPixels)), 0)
                .setAdCount(layouts.length)
                .build();
        // A new FeedAdListener per request carries this manager (for errorListener), the layouts
        // and the Activity to every later callback.
        mTTAdNative.loadNativeExpressAd(adSlot, new FeedAdListener(this, layouts, activity));
    }

    /**
     * Load stage of a feed request; it holds the target layouts and Activity that
     * FeedRenderListener later writes to.
     */
    static class FeedAdListener implements TTAdNative.NativeExpressAdListener {
        final CsjAdManager manager;
        final FrameLayout[] layouts;
        final Activity activity;

        @Override
        public void onError(int code, String msg) {
            // Used both for SDK errors and for the empty result below; message and code go on to
            // the fallback.
            Log.e("CsjAdManager", "loadFeed render onError:" + msg);
            if (manager.errorListener != null) {
                manager.errorListener.onError(msg + code);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            Log.e("loadFeed", "render onNativeExpressAdLoad:");
            // An empty result is handled as no ad, so the fallback is asked.
            if (ads == null || ads.size() == 0) {
                onError(0, "no ad");
                return;
            }
            Log.e("loadFeed", "render onFeedAdLoad:" + ads.size());
            // Every returned ad is rendered, and placement happens only when rendering succeeds,
            // in FeedRenderListener.
            for (TTNativeExpressAd ad : ads) {
                ad.setExpressInteractionListener(new FeedRenderListener(this));
                ad.render();
            }
        }

        FeedAdListener(CsjAdManager manager, FrameLayout[] layouts, Activity activity) {
            this.manager = manager;
            this.layouts = layouts;
            this.activity = activity;
        }
    }

    /**
     * Places each successfully rendered feed view; views rendered after the available layouts are
     * filled are discarded.
     */
    static class FeedRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        final FeedAdListener feedListener;

        /**
         * These run on the UI thread, posted by runOnUiThread in onRenderSuccess.
         */
        private static void showLayout(FrameLayout[] layouts) {
            layouts[0].setVisibility(View.VISIBLE);
        }
        private static void showSecondLayout(FrameLayout[] layouts) {
            layouts[1].setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdClicked(View view, int type) {

        }

        @Override
        public void onAdShow(View view, int type) {

        }

        @Override
        public void onRenderFail(View view, String msg, int code) {

        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Fill order is layouts[0] first, then layouts[1] if it exists and is empty. With
            // three layouts and three ads, the first rendered view goes to [0], the second to [1]
            // and the third is dropped. layouts must hold at least one element.
            if (feedListener.layouts[0].getChildCount() == 0) {
                // addView runs on the callback's thread; only the visibility change is posted to
                // the UI thread.
                feedListener.layouts[0].addView(view);
                feedListener.activity.runOnUiThread(() -> showLayout(feedListener.layouts));
            } else if (feedListener.layouts.length > 1) {
                if (feedListener.layouts[1].getChildCount() == 0) {
                    feedListener.layouts[1].addView(view);
                    feedListener.activity.runOnUiThread(() -> showSecondLayout(feedListener.layouts));
                }
            }
        }

        FeedRenderListener(FeedAdListener feedListener) {
            this.feedListener = feedListener;
        }
    }

    /**
     * Loads a full-screen video ad and shows it once it is cached; loading alone shows nothing.
     */
    public void loadInteractionAd(final Context context) {

        if (!isReady(context)) {
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_INTERSTITIAL_CODE_ID")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        AdLogger.log("loadInteractionExpressAd","加载了插屏广告");
        // Errors go to errorListener for the fallback; of the callbacks below, only the cached
        // overload that receives the ad shows it.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.log("CsjAdManager", "loadInteractionExpressAd: " + code + message);
                if (errorListener != null) {
                    errorListener.onError(message + code);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (ad == null) {
                    return;
                }
                // Before showing, the open-ad count becomes 3 and OPEN_AD_TYPE holds the current
                // time in OPEN_AD_TYPE_FORMAT.
                AdConfig.setOpenAdCount(context,3);//打开广告次数
                PrefsStore.putString(context, "OPEN_AD_TYPE", TimeCodec.currentTime(TimeCodec.OPEN_AD_TYPE_FORMAT));
                // The context is cast to Activity, so interstitials need an Activity; the
                // interaction listener is attached after the show call and all its handlers are
                // empty.
                ad.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

            }
        });

    }

    /**
     * The field is read when a callback fires, so a later call also redirects failures of requests
     * that are still pending.
     */
    public void setErrorListener(AdErrorListener errorListener) {
        this.errorListener = errorListener;
    }


}
