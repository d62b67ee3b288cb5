/*
 * Shows one recognition record passed in the intent extra "data" and lets the user share it, open
 * its encyclopedia page, or collect it into the LitePal database. initView fills the image,
 * description and title from the record. It then sets collectState from RecordActivity.countByName
 * and calls query so that authBean carries the stored row id. The collect button toggles between
 * saving the record and deleting that row by id, so collectState and authBean's id have to change
 * together.
 */
package com.elvitro.identify.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvitro.identify.R;
import com.elvitro.identify.base.BaseActivity;
import com.elvitro.identify.bean.AuthBean;

import adsdk.AdRouter;

import util.ListUtils;

import java.util.ArrayList;

import org.litepal.LitePal;

public class RecordDetActivity extends BaseActivity {

    ImageView imageView;
    TextView descriptionText;
    TextView baikeButton;
    TextView collectButton;
    /**
     * 0 means not collected, and any other value from countByName counts as collected; a click to
     * collect sets it to 1.
     */
    int collectState;
    /**
     * The record on screen; after query its id is the matching database row, which the delete in
     * the collect handler relies on.
     */
    AuthBean authBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rec_det;
    }

    /**
     * Scans every saved AuthBean and copies onto authBean the id of each row whose name equals the
     * given name, so with several matches the last one wins and with none the id is left
     * unchanged; name must not be null.
     */
    private void query(String name) {
        ArrayList<AuthBean> recognitionList = (ArrayList<AuthBean>) LitePal.findAll(AuthBean.class);
        if (!ListUtils.isEmpty(recognitionList)) {
            for (AuthBean rec : recognitionList) {
                if (name.equals(rec.getName())) {
                    authBean.setId(rec.getId());
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        imageView = findViewById(R.id.imageView);
        descriptionText = findViewById(R.id.descriptionText);
        baikeButton = findViewById(R.id.baikeButton);
        collectButton = findViewById(R.id.collectButton);
        Intent intent = getIntent();
        // Defaults to false when the extra is missing, so the interaction ad is loaded only when
        // the caller sets it.
        boolean isSearch = intent.getBooleanExtra("isSearch", false);
        // The caller must supply this extra, since every later step reads authBean without a null
        // check.
        authBean = (AuthBean) intent.getSerializableExtra("data");

        if(isSearch){
            new AdRouter().loadInteractionAd(this);
        }

        if (authBean.getDescription() != null) {
            descriptionText.setText(authBean.getDescription());
        }
        Glide.with(this).load(authBean.getImage_url()).into(imageView);


        // The share action sends plain text made of the app name, two string resources, the record
        // name and its encyclopedia URL through a system chooser.
        setupTitleBar(false, "" + authBean.getName(), null, getResources().getString(R.string.psd_menu_share), R.mipmap.ic_back, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent(Intent.ACTION_SEND);
                        // 内容类型
                        share.setType("text/plain");
                        // 分享链接或内容
                        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.app_back) + " " + authBean.getName() + " " + getResources().getString(R.string.app_baike) + "：" + authBean.getBaike_url());
                        // 对话框标题
                        startActivity(Intent.createChooser(share, getResources().getString(R.string.app_name)));
            }
        });


        baikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleBrowserActivity.startArticle(RecordDetActivity.this, authBean.getBaike_url(), authBean.getName() + "_" + getResources().getString(R.string.app_baike));
            }
        });

        collectState = RecordActivity.countByName(authBean.getName());
        if (collectState != 0) {
            collectButton.setText(getResources().getString(R.string.psd_menu_cancel_collect));
            collectButton.setTextColor(getResources().getColor(R.color.white));
            collectButton.setBackgroundResource(R.drawable.sign_select);
        } else {
            collectButton.setText(getResources().getString(R.string.psd_menu_collect));
            collectButton.setTextColor(getResources().getColor(R.color.colorIndigo));
            collectButton.setBackgroundResource(R.drawable.sign_normal);
        }
        // Runs after the state check so that a record already collected has its row id before the
        // first delete.
        query(authBean.getName());

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectState == 0) {
                    collectState = 1;
                    authBean.save();
                    collectButton.setText(getResources().getString(R.string.psd_menu_cancel_collect));
                    collectButton.setTextColor(getResources().getColor(R.color.white));
                    collectButton.setBackgroundResource(R.drawable.sign_select);
                    // Re-querying right after the save copies the new row's id onto authBean so
                    // the next click deletes that row.
                    query(authBean.getName());
                } else {
                    collectState = 0;
                    LitePal.delete(AuthBean.class, authBean.getId());
                    // -1 unties the bean from the deleted row; the next save followed by query
                    // restores a real id.
                    authBean.setId(-1);
                    collectButton.setText(getResources().getString(R.string.psd_menu_collect));
                    collectButton.setTextColor(getResources().getColor(R.color.colorIndigo));
                    collectButton.setBackgroundResource(R.drawable.sign_normal);
                }
            }
        });


    }
}
