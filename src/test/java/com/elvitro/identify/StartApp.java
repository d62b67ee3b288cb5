package com.elvitro.identify;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import http.HttpClient;
import servicestub.ServiceStub;

/**
 * The start (README): runs the app under Robolectric from the launcher activity that the manifest
 * names, agrees the first-run dialog, lets the splash move on, and for each screen it reaches prints
 * the activity's name and saves a screenshot under target/screens/. It does the host's part only; the
 * recognition and lemma-card services are servicestub.ServiceStub, whose address it prints first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ServiceStub stub = new ServiceStub();
        stub.start();
        HttpClient.serviceUrl = stub.url();
        System.out.println("service stand-in: " + stub.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen: " + screen.getName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), new File(screens, screen.getSimpleName() + "-dialog.png"));
                dialog.findViewById(R.id.tv_confirm).performClick();
            }
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            save(activity.getWindow().getDecorView(), new File(screens, screen.getSimpleName() + ".png"));
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        stub.stop();
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getPath());
    }
}
