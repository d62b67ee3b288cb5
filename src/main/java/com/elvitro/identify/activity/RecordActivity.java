/*
 * Lists recognition records in one of two modes. With isSearch true, it shows the list passed from
 * MainActivity and requests an interaction ad. Otherwise, onResume reloads every saved AuthBean
 * row from LitePal each time the screen returns. Tapping an item requires adBlocked; when it is
 * not set, the tap opens the VIP screen with a toast. An item that already has a Baike url,
 * description and image opens the detail screen directly, while any other item first fetches a
 * Baidu Baike lemma card by its name to fill the empty fields.
 */
package com.elvitro.identify.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.identify.R;
import com.elvitro.identify.adapter.RecordAdapter;
import com.elvitro.identify.base.BaseActivity;
import com.elvitro.identify.bean.AuthBean;
import com.elvitro.userlibrary.VipActivity;

import adsdk.AdConfig;
import adsdk.AdRouter;

import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;
import util.ListUtils;

import java.util.ArrayList;

import com.elvitro.identify.util.ToastUtil;

import org.litepal.LitePal;

/**
 * 识别记录
 */
public class RecordActivity extends BaseActivity {
    TextView emptyView;
    private RecyclerView recyclerView;
    ArrayList<AuthBean> resultList;
    RecordAdapter adapter;
    private boolean isSearch;

    /**
     * Counts stored AuthBean rows whose name equals the argument, using a parameterized where
     * clause.
     */
    public static int countByName(String name) {
        return LitePal.where("name = ?", name).count(AuthBean.class);
    }


    /**
     * Shown when the request fails, or when the lemma card has no title or carries an error_msg.
     */
    private void showNotFoundDialog() {
        AlertDialog dialog = (new AlertDialog.Builder(this)).setMessage("未搜索到相关信息！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int which) {
                    }
                }).create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#333333"));


    }

    /**
     * Unlike MainActivity's detail launch, no isSearch extra is passed here.
     */
    private void openDetail(AuthBean resultBean) {
        Intent intent = new Intent(RecordActivity.this, RecordDetActivity.class);
        intent.putExtra("data", resultBean);
        startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }


    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_empty);
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        // The title is the result_query string for search results and the record string otherwise.
        setupTitleBar(false, isSearch ? getResources().getString(R.string.result_query) : getResources().getString(R.string.record), null,
                null, R.mipmap.back_icon_my, 0, null);
        adapter = new RecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (isSearch) {
            // Reads the "list" extra written by MainActivity. When not searching, resultList stays
            // null until onResume loads records.
            resultList = (ArrayList<AuthBean>) getIntent().getSerializableExtra("list");
            new AdRouter().loadInteractionAd(this);
        }
        // A null or empty list leaves the adapter with no data.
        if (!ListUtils.isEmpty(resultList)) {
            adapter.setNewData(resultList);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // MainActivity.onResume sets adBlocked from the VIP state, so this check turns a
                // tap by a non-VIP user into a redirect to the VIP screen.
                if (!AdConfig.adBlocked) {
                    startActivity(new Intent(RecordActivity.this, VipActivity.class));
                    ToastUtil.showShortToast(RecordActivity.this, "当前功能需要开通VIP后才能使用！");
                    return;
                }
                final AuthBean authBean = RecordActivity.this.adapter.getItem(position);
                // A lookup runs when any one of the three fields is empty. If all three are
                // filled, the detail screen opens without a request.
                if (TextUtils.isEmpty(authBean.getBaike_url()) || TextUtils.isEmpty(authBean.getDescription()) || TextUtils.isEmpty(authBean.getImage_url())) {
                    // The loading dialog shown here is dismissed in both the error callback and
                    // the success callback.
                    RecordActivity.this.showLoading(null);

                    // The record's stored name, URL-encoded, is the lookup keyword.
                    String url = "http://baike.baidu.com/api/openapi/BaikeLemmaCardApi?scope=103&format=json&appid=YOUR_BAIKE_APP_ID&bk_key=" + Uri.encode(authBean.getName()) + "&bk_length=600";

                    HttpClient.execute(RecordActivity.this, new HttpRequest.Builder().url(url).build(), new HttpCallback() {
                        @Override
                        public void onError(String errMsg) {
                            showNotFoundDialog();
                            RecordActivity.this.dismissDialog();
                        }

                        @Override
                        public void onSuccess(Object response) {
                            AuthBean lemmaCard = new Gson().fromJson(response.toString(), AuthBean.class);
                            // A non-null title together with a null error_msg counts as a hit, as
                            // in MainActivity.
                            if (lemmaCard != null && lemmaCard.getTitle() != null && lemmaCard.getError_msg() == null) {
                                // The name is replaced by the lemma title. Only empty fields are
                                // filled, and the link falls back to totalUrl when url is empty.
                                authBean.setName(lemmaCard.getTitle());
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

                                openDetail(authBean);
                            } else {
                                showNotFoundDialog();
                            }
                            RecordActivity.this.dismissDialog();
                        }
                    });
                } else {
                    openDetail(authBean);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isSearch) {
            // Reloaded on every resume, so records saved while this screen was in the background
            // appear when it returns.
            resultList = (ArrayList<AuthBean>) LitePal.findAll(AuthBean.class);
            adapter.setNewData(resultList);
            // A null or empty record list makes the empty view visible.
            if (ListUtils.isEmpty(resultList)) {
                emptyView.setVisibility(View.VISIBLE);
            }

        }

    }


}
