/*
 * Drives the GDTAdSdk network for splash, feed and interstitial ads behind the AdProvider
 * contract. Unlike CsjAdManager it has no readiness check or shouldShowAd gate of its own: init
 * starts the SDK without conditions, and each request goes straight to the SDK, leaving the gating
 * to AdRouter. Failures go to errorListener as message plus code, which AdRouter uses to switch to
 * CsjAdManager. The interstitial object is kept in a field so its render callback can show it.
 */
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtAdManager implements AdProvider {

    /**
     * Latest interstitial created by loadInteractionAd; each call replaces it, and onRenderSuccess
     * shows whatever the field holds at that moment.
     */
    UnifiedInterstitialAD interstitialAd;
    /**
     * Read only when a callback fires; null means failures are logged and dropped.
     */
    AdErrorListener errorListener;

    @Override
    public void init(Context context) {
        // The app id is registered first, then start reports through the listener; neither outcome
        // is recorded, so requests do not wait for start.
        GDTAdSdk.initWithoutStart(context, "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartFailed(Exception e) {
                Log.e("GdtAdManager", "gdt onStartFailed:" + e.toString());
            }

            @Override
            public void onStartSuccess() {
                Log.e("GdtAdManager", "SDK  onStartSuccess: ");
            }
        });
    }

    @Override
    public void showSplashAd(Context context, FrameLayout layout, final AdCallback callback) {
        // The splash is shown into layout through showAd; the caller gets onAdStateChanged(false)
        // on present and on click, and onStart on dismissal.
        new SplashAD(context, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                // onStart marks the end of the splash; it is not called when no ad is found, where
                // the fallback takes over instead.
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("GdtAdManager", "loadSplash: " + adError.getErrorMsg() + adError.getErrorCode());
                if (errorListener != null) {
                    errorListener.onError(adError.getErrorMsg() + adError.getErrorCode());
                }
            }

            @Override
            public void onADPresent() {
                if (callback != null) {
                    callback.onAdStateChanged(false);
                }
            }

            @Override
            public void onADClicked() {
                if (callback != null) {
                    callback.onAdStateChanged(false);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }).showAd(layout);
    }

    public void loadFeedAd(final Activity activity, final String codeId, int peekPixels, final FrameLayout[] layouts) {
        // Sizing matches CsjAdManager.loadFeedAd: screen width minus peekPixels taken as dp,
        // expressed in dp, with -2 passed as the height.
        NativeExpressAD mADManager = new NativeExpressAD(activity, new ADSize(ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, peekPixels)), -2), codeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i("GdtAdManager", "onADLoaded: " + adList.size());
                // An empty list is handled as no ad; otherwise only the first ad is used.
                if (adList.isEmpty()) {
                    onNoAD(new AdError(0, "no ad"));
                    return;
                }
                // Only the first view is used, and loadAD(1) below asks for a single ad.
                NativeExpressADView nativeExpressADView = adList.get(0);
                // For pattern type 2 a media listener is attached, and all its handlers are empty.
                if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                    nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {

                        }

                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {


                        }
                    });
                }
                // render is called before the view is attached; placement does not wait for
                // onRenderSuccess, whose handler is empty.
                nativeExpressADView.render();

                // Only layouts[0] is filled by this network, and only while it is still empty; an
                // ad arriving when it is occupied is discarded. addView runs on the callback
                // thread and only the visibility change is posted to the UI thread.
                if (layouts[0].getChildCount() == 0) {
                    layouts[0].addView(nativeExpressADView);
                    activity.runOnUiThread(() -> showLayout(layouts));
                }

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {


            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Stores false under the slot id itself as a preference key, then hides
                // layouts[0]; the closed view remains its child, so layouts[0] is not empty for a
                // later load.
                PrefsStore.putBoolean(activity, codeId, false);
                activity.runOnUiThread(() -> hideLayout(layouts));

            }

            // Static helpers inside the listener; callers post them to the UI thread.
            private static void hideLayout(FrameLayout[] layouts) {
                layouts[0].setVisibility(View.GONE);
            }

            private static void showLayout(FrameLayout[] layouts) {
                layouts[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                // Also reached from onADLoaded for an empty list, with code 0.
                Log.e("GdtAdManager", "onNoAD: " + adError.getErrorMsg() + adError.getErrorCode());
                if (errorListener != null) {
                    errorListener.onError(adError.getErrorMsg() + adError.getErrorCode());
                }

            }
        });
        // Video options are applied before loadAD requests the ad, and autoplay is muted.
        mADManager.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0)//设置什么网络环境下可以自动播发视频
                .setAutoPlayMuted(true).build());
        mADManager.loadAD(1);
    }

    public void loadInteractionAd(final Context context) {

        // The context is cast to Activity, so interstitials need an Activity. The object is stored
        // in the field before loadAD so onRenderSuccess can reach it.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, "YOUR_GDT_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {


            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.log("GdtAdManager", "loadInteractionExpressAd: " + adError.getErrorCode() + adError.getErrorMsg());
                if (errorListener != null) {
                    errorListener.onError(adError.getErrorMsg() + adError.getErrorCode());
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onRenderSuccess() {
                // The ad is shown only once rendered: the open-ad count is set to 3 and the
                // current time stored under OPEN_AD_TYPE first, then show is called if the field
                // is set.
                AdConfig.setOpenAdCount(context, 3);//打开广告次数
                PrefsStore.putString(context, "OPEN_AD_TYPE", TimeCodec.currentTime(TimeCodec.OPEN_AD_TYPE_FORMAT));
                if (interstitialAd != null) interstitialAd.show();
            }

            @Override
            public void onRenderFail() {
            }
        });
        // Receive and cache callbacks do nothing, so showing depends on onRenderSuccess.
        interstitialAd.loadAD();
    }

    public void setErrorListener(AdErrorListener errorListener) {
        // The field is read when a callback fires, so a later call also redirects failures of
        // requests that are still pending.
        this.errorListener = errorListener;
    }


}
