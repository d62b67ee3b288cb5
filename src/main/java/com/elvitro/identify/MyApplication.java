package com.elvitro.identify;

import android.app.Application;

import utils.AppInitializer;

/**
 * The application: keeps its context for the SDK starts and opens what every screen needs
 * (the records database) before any screen opens.
 */
public class MyApplication extends Application {

    private static MyApplication context;

    public static MyApplication getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppInitializer.init();
    }
}
