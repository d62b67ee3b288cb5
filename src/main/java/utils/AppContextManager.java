package utils;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own.
 */
public class AppContextManager {

    private static AppContextManager instance;
    private Context context;

    public static synchronized AppContextManager getInstance() {
        if (instance == null) {
            instance = new AppContextManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
