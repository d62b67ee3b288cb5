/*
 * Drives MainActivity end to end against ServiceStub, a local HTTP server. Its address goes into
 * the static HttpClient.serviceUrl before each test and is cleared after. A test chooses a
 * category through the "curPos" preference, then supplies a photo through a registered camera app
 * or the picker's result callback. It waits for the reply and checks the screen started, its
 * extras or the alert shown. In these tests a red photo in category 0 comes back as an animal
 * list, a blue one in category 4 as a landmark card, and a grey one as no result.
 */
package com.elvitro.identify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvitro.identify.R;
import com.elvitro.identify.bean.AuthBean;
import com.elvitro.identify.util.SPUtils;
import com.elvitro.userlibrary.BmobStore;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import http.HttpClient;
import servicestub.ServiceStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so each test starts its own server.
     */
    private final ServiceStub stub = new ServiceStub();

    @Before
    public void setUp() throws Exception {
        stub.start();
        HttpClient.serviceUrl = stub.url();
    }

    @After
    public void tearDown() {
        // Clearing the static address keeps a stopped server's URL from reaching later tests.
        HttpClient.serviceUrl = null;
        stub.stop();
    }

    /**
     * The home screen with the given category chosen. PictureSelector drops a click within 600 ms
     * of its last one (a static mark that outlives a test), so the mark is cleared and time moves on.
     */
    private MainActivity home(int category) throws Exception {
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        BmobStore.start();
        // The category is stored before the activity is built, so creation reads it as the
        // selected position.
        SPUtils.putInt(app, "curPos", category);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Camera button -> the system camera (a test app that "shoots" a colour) -> crop, compress, recognition. */
    private void shoot(MainActivity activity, int colour) throws Exception {
        // With the media permissions granted up front, the camera tap goes straight to capture;
        // without them a permission alert comes first, as the dialog test shows.
        Shadows.shadowOf(app).grantPermissions(activity.mediaPermissions);
        // Registers an activity answering ACTION_IMAGE_CAPTURE in the default category, so the
        // app's capture intent resolves. Robolectric never runs this activity.
        ComponentName camera = new ComponentName("test.camera", "test.camera.Camera");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        activity.findViewById(R.id.iv_camera).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // EXTRA_OUTPUT holds a content URI, and querying its DATA column gives the file path where
        // the app expects the photo.
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        String path;
        try (Cursor cursor = app.getContentResolver().query((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        // The folder for that path may not exist under Robolectric, so it is created before
        // writing.
        new File(path).getParentFile().mkdirs();
        // A 64x48 image filled with one colour is saved as JPEG at quality 90. In these tests that
        // colour decides the service's answer.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK with the capture intent sends the activity down its crop, compress
        // and recognition path, as if the camera had come back.
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /** Idles the main looper until the app starts a screen or shows an alert (HTTP answers come on other threads). */
    private void await(Activity activity) throws InterruptedException {
        // Runs at most 200 rounds with 50 ms sleeps, about 10 seconds. On timeout it returns
        // quietly, and the caller's assertions then fail.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // peek leaves the started intent queued, so the test can still take it with
            // getNextStartedActivity.
            if (Shadows.shadowOf(activity).peekNextStartedActivity() != null
                    || (dialog instanceof AlertDialog && dialog.isShowing())) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private String alertMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void chosenCategorySurvivesRestart() throws Exception {
        MainActivity activity = home(0);
        // Tapping row 3 saves the selection. A second MainActivity built afterwards must come up
        // with row 3 selected and its detailLayout marked selected.
        activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, restarted.adapter.getSelectedPosition());
        assertTrue(restarted.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.detailLayout).isSelected());
    }

    @Test
    public void permissionDialogRequestsOrOpensThePicker() throws Exception {
        MainActivity activity = home(0);
        activity.findViewById(R.id.tv_gallery).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without permissions the gallery tap shows this alert. Its positive button requests the
        // media permissions with code 200, and its negative button opens the picker regardless.
        assertEquals(activity.getString(R.string.request_permission), alertMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(Arrays.asList(activity.mediaPermissions), Arrays.asList(request.requestedPermissions));

        activity.findViewById(R.id.tv_gallery).performClick();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoIsRecognisedIntoTheResultList() throws Exception {
        MainActivity activity = home(0);
        shoot(activity, Color.RED);
        await(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        // A category 0 result goes to RecordActivity as a search list. Here the list holds one
        // AuthBean, with score 1.0 and a baike URL and description built from the name.
        assertTrue(intent.getBooleanExtra("isSearch", false));
        ArrayList<AuthBean> list = (ArrayList<AuthBean>) intent.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("红色动物", list.get(0).getName());
        assertEquals(1.0f, list.get(0).getScore(), 0.01f);
        assertEquals(stub.url() + "/item/红色动物", list.get(0).getBaike_url());
        assertEquals("红色动物：主色为红色的动物。", list.get(0).getDescription());
    }

    @Test
    public void landmarkGoesThroughTheCardToTheDetail() throws Exception {
        MainActivity activity = home(4);
        shoot(activity, Color.BLUE);
        // A category 4 result skips the list and opens RecordDetActivity directly, with the card
        // fields filled, including an image URL.
        await(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordDetActivity.class.getName(), intent.getComponent().getClassName());
        AuthBean bean = (AuthBean) intent.getSerializableExtra("data");
        assertEquals("蓝色地标", bean.getName());
        assertEquals(stub.url() + "/item/蓝色地标", bean.getBaike_url());
        assertEquals("蓝色地标：主色为蓝色的地标。", bean.getDescription());
        assertEquals(stub.url() + "/pic/蓝色地标.jpg", bean.getImage_url());
    }

    @Test
    public void noResultAndServiceErrorShowTheirDialogs() throws Exception {
        MainActivity activity = home(4);
        shoot(activity, Color.GRAY);
        await(activity);
        // A grey photo gets the no_result alert instead of a screen.
        assertEquals(activity.getString(R.string.no_result), alertMessage());

        File notAnImage = new File(app.getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not a photo".getBytes());
        }
        // Dismissing the first alert means await waits for a new one rather than returning at
        // once.
        ShadowDialog.getLatestDialog().dismiss();
        // A text file named .jpg is handed to the private recognizeImage by reflection, skipping
        // capture. The service's "image format error" text is then shown, and no screen opens.
        Method recognizeImage = MainActivity.class.getDeclaredMethod("recognizeImage", String.class);
        recognizeImage.setAccessible(true);
        recognizeImage.invoke(activity, notAnImage.getPath());
        await(activity);
        assertEquals("image format error", alertMessage());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyCutPathDoesNothing() throws Exception {
        MainActivity activity = home(0);
        Shadows.shadowOf(app).grantPermissions(activity.mediaPermissions);
        activity.findViewById(R.id.tv_gallery).performClick();
        // Taking the picker's intent here clears it, so the final null check sees only what
        // follows the result.
        Shadows.shadowOf(activity).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia());
        // A LocalMedia with no paths set goes straight to the picker's result listener. It must
        // show no dialog and start no screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
