/*
 * Common contract for the ad networks and the router: only showSplashAd must be implemented, while
 * init, loadNativeAd, setConfig and preloadAds default to doing nothing.
 */
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import http.HttpCallback;

public interface AdProvider {

    default void init(Context context) {}

    default void loadNativeAd(Activity activity, String codeId, String type, int peekPixels, FrameLayout[] recyclerViews) {
    }

    default  void setConfig(Context context, HttpCallback callback){

    };

    default void preloadAds(Activity activity, AdCallback callback) {
    }
    void showSplashAd(Context context, FrameLayout layout, AdCallback callback);
}
