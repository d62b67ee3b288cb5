package utils;

import com.elvitro.identify.MyApplication;

import org.litepal.LitePal;

/**
 * Starts the app's own storage: the records database.
 */
public class AppInitializer {

    public static void init() {
        LitePal.initialize(MyApplication.getContext());
    }
}
