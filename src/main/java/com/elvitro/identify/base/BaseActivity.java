/*
 * Shared base for screens that host their own layout inside the activity_base frame. onCreate sets
 * activity_base and the status bar, then calls initParams, initView, initData and initListeners in
 * that order. initView inflates the subclass layout from getLayoutId into the container view at
 * full size. setupTitleBar configures the title, the left and right text or icons, and the back
 * and right click areas. A lazily created LoadDialog is shown by showLoading and dismissed on
 * destroy.
 */
package com.elvitro.identify.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.identify.R;

import com.elvitro.identify.util.TitleBarUtil;
import com.elvitro.identify.view.LoadDialog;

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;

    /**
     * Static, so it is shared by every instance: each initView overwrites it and each onDestroy
     * sets it to null.
     */
    public static RelativeLayout container;

    protected RelativeLayout stateLayout;

    protected View contentView;

    protected FrameLayout backLayout;

    protected FrameLayout rightLayout;

    protected TextView leftText;
    protected TextView titleText;
    protected TextView rightText;

    private ImageView rightIcon;

    private LinearLayout toolbarLayout;

    protected ProgressBar progressBar;

    protected Bundle savedInstanceState;

    /**
     * Paging state for subclasses, starting at page 1 with 20 items per page.
     */
    protected int page = 1;

    protected int pageSize = 20;

    protected boolean loading = false;

    protected boolean hasMore = true;

    protected boolean autoLoad = true;

    LoadDialog loadingDialog;

    public abstract int getLayoutId();

    public void initParams() {
    }

    /**
     * Must run after setContentView(R.layout.activity_base), since container, stateLayout and
     * toolbarLayout are looked up in that layout. Also sets context, which startActivity relies
     * on.
     */
    public void initView() {
        context = this;
        container = findViewById(R.id.container);
        stateLayout = findViewById(R.id.stateLayout);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = View.inflate(context, getLayoutId(), null);
        contentView.setLayoutParams(params);
        container.addView(contentView);
    }

    /**
     * With statusBarOnly only stateLayout is hidden and nothing else is set up. Otherwise leftText
     * is found only when left or leftIcon is given. Text plus icon draws the icon beside the text,
     * text alone gets 30px side margins, and an icon alone becomes the background. The right side
     * works the same way, except that an icon alone goes into the rightIcon view and the right
     * text is hidden. A leftIcon or rightIcon of 0 means none.
     */
    @SuppressLint("NewApi")
    protected void setupTitleBar(boolean statusBarOnly, String title, String left, String right, int leftIcon, int rightIcon,
                               View.OnClickListener rightListener) {
        if (statusBarOnly) {
            stateLayout.setVisibility(View.GONE);
        } else {
            progressBar = findViewById(R.id.progressBar);
            titleText = findViewById(R.id.tvTitle);
            if (title != null) {
                titleText.setText(title);
            }

            if (leftIcon != 0 || left != null) {
                leftText = findViewById(R.id.left);
            }

            if (leftIcon != 0 && left != null) {
                Drawable drawable = getResources().getDrawable(leftIcon);
                // setCompoundDrawables draws nothing unless bounds are set, so bounds are set to
                // the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                leftText.setCompoundDrawables(drawable, null, null, null);
                leftText.setCompoundDrawablePadding(12);
                leftText.setGravity(Gravity.CENTER);
                leftText.setText(left);
                leftText.setBackgroundResource(0);
            } else if (left != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = 30;
                layoutParams.rightMargin = 30;
                leftText.setGravity(Gravity.CENTER);
                leftText.setLayoutParams(layoutParams);
                leftText.setText(left);
                leftText.setBackgroundResource(0);
            } else if(leftIcon != 0){
                leftText.setBackground(getResources().getDrawable(leftIcon));
            }

            if (rightIcon != 0 || right != null) {
                rightText = findViewById(R.id.right);
                this.rightIcon = findViewById(R.id.rightIcon);
            }

            if (right != null && rightIcon != 0) {
                Drawable drawable = getResources().getDrawable(rightIcon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightText.setCompoundDrawables(drawable, null, null, null);
                rightText.setCompoundDrawablePadding(3);
                rightText.setText(right);
            } else if (right != null) {
                rightText.setText(right);
            } else if (rightIcon != 0) {
                this.rightIcon.setImageResource(rightIcon);
                rightText.setVisibility(View.GONE);
            }

            backLayout = findViewById(R.id.backLayout);
            // Every back tap runs the onBackClick hook first and then always finishes the
            // activity.
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                    finish();
                }
            });

            // rightLayout is only looked up and given a click listener when one is passed, so it
            // stays null otherwise.
            if (rightListener != null) {
                rightLayout = findViewById(R.id.rightLayout);
                rightLayout.setOnClickListener(rightListener);
            }
        }
    }

    public void onBackClick() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the init hooks, which take no arguments, can still read the restored
        // state.
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_base);
        TitleBarUtil.setStatusBar(this, R.color.white, true);
        // initParams runs before any view is built, and initView must come before initData and
        // initListeners, which work on the inflated views.
        initParams();
        initView();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it does not stay attached to the window of a destroyed
        // activity.
        dismissDialog();
        TitleBarUtil.closeTransparencyStatusBar(context);
        container = null;
    }

    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is built on first use and reused afterwards. The default title is always replaced
     * by content before showing.
     */
    protected void showLoading(String content) {
        if (loadingDialog == null) {
            loadingDialog = new LoadDialog(BaseActivity.this);
            loadingDialog.setTitle("加载中...");
        }
        loadingDialog.setTitle(content);
        loadingDialog.show();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(context, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
