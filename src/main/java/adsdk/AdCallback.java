/*
 * Splash progress: onAdStateChanged(false) on show or click, onStart once closed.
 */
package adsdk;

public interface AdCallback {
    void onStart();

    void onAdStateChanged(boolean isEnded);
}
