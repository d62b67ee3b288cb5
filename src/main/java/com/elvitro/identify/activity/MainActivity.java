/*
 * Runs the main screen: a two-column grid of recognition types, plus a camera button and a gallery
 * button that each pick one image and send it to RecognizeEngine for the selected type. Landmark
 * and currency results go through a Baidu Baike lemma lookup to the detail screen, and all other
 * types go as a list to RecordActivity. Both buttons check runtime permissions through
 * EasyPermissions first. The shared cameraMode flag set by the button decides which picker
 * launchPicker opens, even when it runs later from the permission dialog or callback. The selected
 * grid position is kept under curPos across launches, and onResume syncs ad blocking and the VIP
 * button with the user's VIP state.
 */
package com.elvitro.identify.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.identify.R;
import com.elvitro.identify.adapter.PhotoSizeAdapter;
import com.elvitro.identify.bean.AuthBean;
import com.elvitro.identify.bean.PhotoSizeBean;
import com.elvitro.identify.util.SPUtils;
import com.elvitro.identify.util.TitleBarUtil;
import com.elvitro.identify.view.LoadDialog;
import com.elvitro.userlibrary.UserManager;
import com.elvitro.userlibrary.VipActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import adsdk.AdConfig;
import adsdk.AdLogger;
import adsdk.AdRouter;

import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;

import device.DeviceUtils;

import recognize.RecognizeEngine;


import common.CompressEngine;
import common.CropEngine;
import common.ImageEngine;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds the keyword of the latest Baike lookup. queryBaike sets it and reads it again in the
     * response callback to choose the dialog message.
     */
    String searchKeyword = null;
    RecyclerView recyclerView;
    PhotoSizeAdapter adapter;
    /**
     * Created on the first recognition and reused after that. Both the recognition callbacks and
     * the lookup callbacks dismiss it.
     */
    LoadDialog loadingDialog;
    private AlertDialog permissionDialog;
    FrameLayout adContainer;
    TextView vipButton;

    /**
     * Set by the camera or gallery button before the permission check. launchPicker reads it to
     * pick the camera or the gallery, including when it runs from the permission dialog or from
     * onPermissionsGranted.
     */
    boolean cameraMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        initViews();
        setupListeners();

    }


    private void setupListeners() {
        findViewById(R.id.iv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraMode = true;
                // On API 33 (TIRAMISU) and above, the mediaPermissions list, which adds
                // READ_MEDIA_IMAGES, is checked; below that, legacyPermissions is checked. If any
                // permission is missing, the explanation dialog appears instead of the picker.
                if (!EasyPermissions.hasPermissions(MainActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : legacyPermissions)) {
                    MainActivity.this.showPermissionDialog();
                } else {
                    launchPicker();
                }
            }
        });
        findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
        findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, RecordActivity.class);
                // With isSearch false, RecordActivity loads saved records from the database in
                // onResume instead of reading a passed list.
                intent.putExtra("isSearch", false);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraMode = false;
                if (!EasyPermissions.hasPermissions(MainActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : legacyPermissions)) {
                    MainActivity.this.showPermissionDialog();
                } else {
                    launchPicker();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The selection is saved under curPos, so initViews restores it on the next
                // launch, and recognizeImage uses the current position to choose the recognition
                // type.
                MainActivity.this.adapter.setSelectedPosition(position);

                SPUtils.putInt(MainActivity.this, "curPos", position);
            }
        });
        // Logs the device MD5 through AdLogger once per onCreate.
        AdLogger.log("MD5", DeviceUtils.getMd5(MainActivity.this));
    }


    private void initViews() {
        TitleBarUtil.setStatusBar(this, R.color.white, true);
        vipButton = findViewById(R.id.vipButton);

        recyclerView = findViewById(R.id.recyclerView);
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PhotoSizeAdapter();
        recyclerView.setAdapter(adapter);
        // The saved position, or 0 when none is stored, is applied before the data is loaded, so
        // the first type is selected by default.
        adapter.setSelectedPosition(SPUtils.getInt(this, "curPos", 0));
        adapter.setNewData(new PhotoSizeBean().getList(this));

        // Only positions above 5 trigger a scroll to the saved item. With two columns, position 6
        // is the first item of the fourth row, while 0 to 5 fill the first three rows.
        if (adapter.getSelectedPosition() > 5) {
            recyclerView.scrollToPosition(adapter.getSelectedPosition());
        }

        adContainer = findViewById(R.id.adContainer);

        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, VipActivity.class));
            }
        });
        // Runs after adContainer is found, because loadAd passes that container as the ad target.
        loadAd();


    }

    /**
     * Builds a keyword from a landmark or currency result and looks it up; an empty keyword shows the
     * no-result dialog without a request.
     */
    private void queryBaike(Context context, PhotoSizeBean sizeBean, AuthBean authBean) {
        // Cleared first, so a keyword from an earlier lookup cannot carry over. A type other than
        // landmark or currency leaves it null and ends in the no-result dialog.
        searchKeyword = null;
        if (sizeBean.getType() == PhotoSizeBean.LANDMARK) {
            searchKeyword = authBean.getLandmark().getResult().getLandmark();
        } else if (sizeBean.getType() == PhotoSizeBean.CURRENCY) {
            // A currency gets a keyword only when hasdetail is 1. Any currency name containing 人民币
            // is reduced to exactly that term, and other names are used as returned.
            if (authBean.getCurrency().getResult().getHasdetail() == 1) {
                if (authBean.getCurrency().getResult().getCurrencyName().contains("人民币")) {
                    searchKeyword = "人民币";
                } else {
                    searchKeyword = authBean.getCurrency().getResult().getCurrencyName();
                }
            }
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            showNoResultDialog();
            return;
        }
        // The keyword is URL-encoded into the bk_key parameter, so spaces or non-ASCII text in a
        // landmark name stay valid in the query.
        String url = "http://baike.baidu.com/api/openapi/BaikeLemmaCardApi?scope=103&format=json&appid=YOUR_BAIKE_APP_ID&bk_key=" + Uri.encode(searchKeyword)+ "&bk_length=600";
        HttpClient.execute(context, new HttpRequest.Builder().url(url).build(), new HttpCallback() {
            @Override
            public void onError(String message) {
                // The same loading dialog that recognizeImage showed is dismissed again here and
                // in onSuccess, and the failure turns into the no-result dialog.
                loadingDialog.dismiss();
                showNoResultDialog();
            }

            @Override
            public void onSuccess(Object response) {
                // The response text is parsed as the lemma card. A non-null title together with a
                // null error_msg counts as a hit.
                AuthBean lemmaCard = new Gson().fromJson(response.toString(), AuthBean.class);
                loadingDialog.dismiss();
                if (lemmaCard != null && lemmaCard.getTitle() != null && lemmaCard.getError_msg() == null) {
                    authBean.setName(lemmaCard.getTitle());
                    // The score is random: nextInt(10) gives 0 to 9, so the score is 80 to 89
                    // divided by 100. A draw of 3 gives 0.83.
                    float score = (new Random().nextInt(10) + 80) / 100f;
                    authBean.setScore(score);
                    // Only empty fields are filled, so values that came from recognition take
                    // precedence over the lemma card. The link falls back to totalUrl when url is
                    // empty.
                    if (TextUtils.isEmpty(authBean.getBaike_url())){
                        if (!TextUtils.isEmpty(lemmaCard.getUrl())){
                            authBean.setBaike_url(lemmaCard.getUrl());
                        } else {
                            authBean.setBaike_url(lemmaCard.getTotalUrl());
                        }
                    }


                    if (TextUtils.isEmpty(authBean.getDescription())){
                        authBean.setDescription(lemmaCard.getAbstractX());
                    }

                    if (TextUtils.isEmpty(authBean.getImage_url())){
                        authBean.setImage_url(lemmaCard.getImage());
                    }


                    // The enriched bean goes to the detail screen with isSearch set to true.
                    openRecordDetail(authBean);
                } else {
                    // On a miss, the keyword itself becomes the error dialog's message, and the
                    // no-result dialog is the fallback if the keyword is empty.
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        showErrorDialog(searchKeyword);
                    } else {
                        showNoResultDialog();
                    }
                }
            }
        });
    }

    private void loadAd() {
        // A new AdRouter is created for each request. The interaction ad is requested on every
        // call, whichever branch follows.
        new AdRouter().loadInteractionAd(this);
        // adDisabled picks the feed ad with the first splash slot; otherwise the native ad with
        // the first csjFeedSlotIds slot is used.
        if (AdConfig.adDisabled) {
            new AdRouter().loadFeedAd(this, AdConfig.splashSlotIds[0], 0, new FrameLayout[]{adContainer});
        } else {
            new AdRouter().loadNativeAd(
                    MainActivity.this, "OPEN_AD100", AdConfig.csjFeedSlotIds[0],
                    0, new FrameLayout[]{adContainer});
        }


    }

    /**
     * 图片识别
     */
    private void recognizeImage(final String filePath) {
        Log.e("onGetCommonAuth: ", filePath);
        // An empty or null path is ignored without any dialog or message.
        if (!TextUtils.isEmpty(filePath)) {
            if (loadingDialog == null) {
                loadingDialog = new LoadDialog(this);
                loadingDialog.setTitle(getResources().getString(R.string.recognizing));
            }
            loadingDialog.show();
            // The type comes from the grid's selection at the time of the call. The file path is
            // written onto that adapter item before it is passed to RecognizeEngine.
            final PhotoSizeBean sizeBean = adapter.getItem(adapter.getSelectedPosition());
            sizeBean.setFilePath(filePath);
            RecognizeEngine.recognize(this, sizeBean, new HttpCallback() {
                @Override
                public void onError(String errMsg) {
                    Log.e("onError", errMsg + "");
                    // The error dialog falls back to the no_result text when errMsg is empty.
                    showErrorDialog(errMsg);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(Object response) {
                    // Each successful recognition lowers the stored curNum by one, starting from 5
                    // when the value is unset, so the first success stores 4.
                    int curNum = SPUtils.getInt(MainActivity.this, "curNum", 5);
                    SPUtils.putInt(MainActivity.this, "curNum", curNum - 1);
                    loadingDialog.dismiss();
                    // Landmark and currency return a single bean that goes through the lookup; all other
                    // types return a list.
                    if (sizeBean.getType() == PhotoSizeBean.LANDMARK || sizeBean.getType() == PhotoSizeBean.CURRENCY) {
                        // The response is cast by type. RecognizeEngine must deliver an AuthBean
                        // for landmark and currency and an ArrayList of AuthBean otherwise, or the
                        // cast throws ClassCastException.
                        AuthBean resultBean = (AuthBean) response;
                        if (resultBean == null) {
                            showNoResultDialog();
                            loadingDialog.dismiss();
                        } else {
                            // Hands the bean to the Baike lookup, which either opens the detail
                            // screen or shows a dialog.
                            queryBaike(MainActivity.this,sizeBean,resultBean);
                        }
                        return;
                    }
                    ArrayList<AuthBean> resultList = (ArrayList<AuthBean>) response;
                    // A null response or an empty list shows the no-result dialog and opens
                    // nothing.
                    if (response == null || resultList.size() == 0) {
                        showNoResultDialog();
                        return;
                    }

                    for (AuthBean result : resultList) {
                        // Logo results use their probability as the displayed score.
                        if (sizeBean.getType() == PhotoSizeBean.LOGO_SEARCH){
                            // Done per item, so every logo result in the list gets its own
                            // probability as its score.
                            result.setScore(result.getProbability());
                        }

                        // Baike info returned by recognition is copied into the bean's own image,
                        // url and description fields. RecordActivity checks exactly these three
                        // fields before it decides whether a lookup is needed.
                        if (result.getBaike_info() != null) {
                            result.setImage_url(result.getBaike_info().getImage_url());
                            result.setBaike_url(result.getBaike_info().getBaike_url());
                            result.setDescription(result.getBaike_info().getDescription());
                        }

                    }
                    Intent intent = new Intent(MainActivity.this, RecordActivity.class);
                    intent.putExtra("isSearch", true);
                    // The list travels as a Serializable extra, and RecordActivity reads it back
                    // under "list" when isSearch is true.
                    intent.putExtra("list", resultList);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied for
        // request code 200.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which calls back onPermissionsDenied or onPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 提示请求权限
     */
    protected String[] legacyPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Used from API 33 on; it is the legacy list plus READ_MEDIA_IMAGES.
     */
    protected String[] mediaPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
    };


    private void showPermissionDialog() {
        // The dialog is built once and cached, and later calls only show it again. Button colors
        // are set right after the first show, because AlertDialog creates its buttons when it is
        // shown.
        if (permissionDialog == null) {
            permissionDialog = (new AlertDialog.Builder(this)).setMessage(this.getResources().getString(R.string.request_permission)).setPositiveButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // Asks for the permission list that matches the API level, with request code
                    // 200. The result comes back through onRequestPermissionsResult.
                    EasyPermissions.requestPermissions(MainActivity.this, MainActivity.this.getResources().getString(R.string.request_permission), 200, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : legacyPermissions);
                    dialogInterface.dismiss();
                }
            }).setNegativeButton(this.getResources().getString(R.string.next_use), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The negative button opens the picker without requesting permissions.
                    MainActivity.this.launchPicker();
                    dialogInterface.dismiss();
                }
            }).create();
            permissionDialog.show();

            permissionDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#333333"));

            permissionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF5722"));
        } else {
            permissionDialog.show();
        }
    }

    private void launchPicker() {

        // Camera mode captures a photo with crop and compress engines; otherwise the gallery
        // picker opens.
        if (cameraMode) {
            PictureSelector.create(MainActivity.this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new CropEngine())
                    .setCompressEngine(new CompressEngine()
                    )
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first item's cut path is recognized. A null or empty
                            // result, or a cancel, does nothing.
                            if (result != null && result.size() > 0) {
                                Log.i("showCameraDialog: ", new Gson().toJson(result));
                                recognizeImage(result.get(0).getCutPath());
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            openGallery();

        }

    }


    private void showNoResultDialog() {
        // A new dialog is built on every call, unlike the cached permission dialog.
        AlertDialog dialog = (new AlertDialog.Builder(this)).setMessage(this.getResources().getString(R.string.no_result))
                .setPositiveButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int which) {
                    }
                }).create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF5722"));
    }

    private void showErrorDialog(String errMsg) {
        // An empty message falls back to the no_result string.
        AlertDialog dialog = (new AlertDialog.Builder(this)).setMessage(TextUtils.isEmpty(errMsg) ? this.getResources().getString(R.string.no_result) : errMsg)
                .setPositiveButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int which) {
                    }
                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF5722"));
    }

    private void openRecordDetail(AuthBean resultBean) {
        Intent intent = new Intent(MainActivity.this, RecordDetActivity.class);
        intent.putExtra("data", resultBean);
        intent.putExtra("isSearch", true);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        AdLogger.log("MainActivity", "onPermissionsGranted");
        // Opens the picker in the mode chosen by the last button press, since cameraMode still
        // holds that choice.
        launchPicker();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each destroy of this screen lowers the open-ad count kept by AdConfig.
        AdConfig.decrementOpenAdCount(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ads are blocked exactly when the user is a VIP. The same flag gates item taps in
        // RecordActivity and is passed to the grid's setEnabled below.
        AdConfig.adBlocked = UserManager.getInstance().isVip();

        // A logged-in VIP hides the VIP button, and logged-out or non-VIP users see it.
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().isVip()) {

                vipButton.setVisibility(View.GONE);

            } else {

                vipButton.setVisibility(View.VISIBLE);

            }
        } else {
            vipButton.setVisibility(View.VISIBLE);
        }



        // When shouldShowAd is false, the button is hidden regardless of VIP state. When it is
        // true, only the label is set, and visibility stays as decided above.
        if (!AdConfig.shouldShowAd(MainActivity.this)) {
            vipButton.setVisibility(View.GONE);
        }
        if (AdConfig.shouldShowAd(MainActivity.this)) {
            vipButton.setText("开通VIP");
        }
        adapter.setEnabled(AdConfig.adBlocked);


    }


    /**
     * Single image selection with the camera tile turned off, using the same crop and compress
     * engines as the camera path and a title bar tinted with colorAccentDarkLight.
     */
    public void openGallery() {
        TitleBarStyle titleBarStyle = new TitleBarStyle();

        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccentDarkLight));


        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        selectorStyle.setTitleBarStyle(titleBarStyle);


        PictureSelector.create(MainActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isCameraAroundState(false)
                .setCompressEngine(new CompressEngine()
                )
                .setSelectorUIStyle(selectorStyle)
                .setCropEngine(new CropEngine())
                .setImageEngine(ImageEngine.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            Log.i("showCameraDialog: ", new Gson().toJson(result));
                            // Like the camera path, only the first selected item's cut path is
                            // recognized.
                            recognizeImage(result.get(0).getCutPath());
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
