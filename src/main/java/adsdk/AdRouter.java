/*
 * Routes each ad request to one of two network managers and falls back to the other when the first
 * reports an error. Every request method first asks AdConfig.shouldShowAd and returns silently
 * when it says no. When adMode equals primaryMode, GdtAdManager goes first, otherwise
 * CsjAdManager; with the defaults (1 and 0) CSJ is tried first. init must run before any request,
 * since it configures OkGo and starts both SDKs.
 */
package adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.net.Proxy;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class AdRouter implements AdProvider {

    /**
     * Shared instance returned by getInstance, created on the first call under the class lock.
     */
    static AdProvider instance;

    public static AdProvider getInstance() {
        if (instance == null) {
            synchronized (AdRouter.class) {
                if (instance == null) {
                    instance = new AdRouter();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        int type = new Random().nextInt(2);
        AdLogger.log("adType", type + "");
        // HTTP client for OkGo: 20 s read, write and connect timeouts, no proxy, and a logging
        // interceptor set to print nothing.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        builder.proxy(Proxy.NO_PROXY);
        // The context is cast to Application, so callers must pass the application object; any
        // other Context throws ClassCastException. Failed requests fall back to the cache, and
        // requests are retried up to 4 times.
        OkGo.getInstance().init((Application) context).setOkHttpClient(builder.build()).setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).setRetryCount(4);
        // Both SDKs are started here, but CsjAdManager.init returns early when shouldShowAd is
        // false, so that SDK may stay unstarted until a later isReady call runs init again.
        new GdtAdManager().init(context);
        new CsjAdManager().init(context);
    }

    @Override
    public void showSplashAd(Context context, FrameLayout layout, AdCallback callback) {
        // This gate is shared by all three request methods; when it says no, nothing loads and no
        // callback fires, so a splash caller never gets onStart.
        if (!AdConfig.shouldShowAd(context)) {
            return;
        }
        // Example: adMode 1 and primaryMode 0 differ, so the else branch runs and CsjAdManager is
        // asked first, with GdtAdManager as the fallback.
        if (AdConfig.adMode == AdConfig.primaryMode) {
            GdtAdManager gdtAdManager = new GdtAdManager();
            gdtAdManager.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String message) {
                    // The fallback manager gets no error listener of its own, so at most one
                    // fallback is tried and its failure goes no further.
                    CsjAdManager fallback = new CsjAdManager();
                    fallback.showSplashAd(context, layout, callback);
                }
            });
            gdtAdManager.showSplashAd(context, layout, callback);
        } else {
            CsjAdManager csjAdManager = new CsjAdManager();
            csjAdManager.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String message) {
                    GdtAdManager fallback = new GdtAdManager();
                    fallback.showSplashAd(context, layout, callback);
                }
            });
            csjAdManager.showSplashAd(context, layout, callback);
        }
    }

    /**
     * Slot ids come from index 0 of AdConfig's per-network feed arrays, so each network uses its
     * own id on both the first try and the fallback.
     */
    public void loadFeedAd(final Activity activity, String adSlotId, final int peekPixels, final FrameLayout[] recyclerViews) {
        if (!AdConfig.shouldShowAd(activity)) {
            return;
        }
        if (AdConfig.adMode == AdConfig.primaryMode) {
            GdtAdManager gdtAdManager = new GdtAdManager();
            gdtAdManager.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String message) {
                    CsjAdManager fallback = new CsjAdManager();
                    fallback.loadFeedAd(activity, AdConfig.csjFeedSlotIds[0], peekPixels, recyclerViews);
                }
            });
            gdtAdManager.loadFeedAd(activity, AdConfig.gdtFeedSlotIds[0], peekPixels, recyclerViews);
        } else {
            CsjAdManager csjAdManager = new CsjAdManager();
            csjAdManager.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String message) {
                    GdtAdManager fallback = new GdtAdManager();
                    fallback.loadFeedAd(activity, AdConfig.gdtFeedSlotIds[0], peekPixels, recyclerViews);
                }
            });
            csjAdManager.loadFeedAd(activity, AdConfig.csjFeedSlotIds[0], peekPixels, recyclerViews);
        }
    }

    @Override
    public void loadNativeAd(Activity activity, String codeId, String type, int peekPixels, FrameLayout[] recyclerViews) {
        // Native requests take the same gated, fallback path as feed requests.
        loadFeedAd(activity, type, peekPixels, recyclerViews);
    }

    /**
     * Interstitial request with the same gate and one-step fallback; the context must be an
     * Activity, since both managers cast it when showing.
     */
    public void loadInteractionAd(final Context context) {
        if (!AdConfig.shouldShowAd(context)) {
            return;
        }
        if (AdConfig.adMode == AdConfig.primaryMode) {
            GdtAdManager gdtAdManager = new GdtAdManager();
            gdtAdManager.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String message) {
                    CsjAdManager fallback = new CsjAdManager();
                    fallback.loadInteractionAd(context);
                }
            });
            gdtAdManager.loadInteractionAd(context);
        } else {
            CsjAdManager csjAdManager = new CsjAdManager();
            csjAdManager.setErrorListener(new AdErrorListener() {
                @Override
                public void onError(String message) {
                    GdtAdManager fallback = new GdtAdManager();
                    fallback.loadInteractionAd(context);
                }
            });
            csjAdManager.loadInteractionAd(context);
        }
    }
}
