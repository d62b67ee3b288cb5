/*
 * Receives a failure text, message then code, which AdRouter answers by trying the other network.
 */
package adsdk;

public interface AdErrorListener {
    void onError(String message);
}
