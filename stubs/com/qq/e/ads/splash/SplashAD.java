// Plain stand-in for the GDT ad SDK (not served by any registry): showAd answers "no ad" synchronously.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        listener.onNoAD(new AdError(5004, "no ad (stand-in)"));
    }
}
