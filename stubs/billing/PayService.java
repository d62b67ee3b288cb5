// Plain stand-in for the VIP pay service (no payment provider can be had here): it takes no money and answers every order unpaid.
package billing;

import android.app.Activity;

/**
 * The pay service the app reaches through {@link #instance}.
 */
public class PayService {

    public interface Callback {
        void onResult(boolean paid);
    }

    public interface Service {
        /** Pays for one plan and answers whether it was paid. */
        void pay(Activity activity, String title, float price, Callback callback);
    }

    /** The service in use: this stand-in's own, which answers unpaid. */
    public static Service instance = (activity, title, price, callback) -> callback.onResult(false);
}
