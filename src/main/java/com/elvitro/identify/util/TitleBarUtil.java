/*
 * Sets up the status bar of an Activity through ImmersionBar, choosing what to apply by API level.
 * From 6.0 (M), where status bar text can be switched between light and dark, the caller's color
 * resource and text choice are used. Below M, most methods fall back to the colorGray333 resource
 * or do nothing. Every builder chain ends in init(), which applies it, and every method casts the
 * given Context to Activity, so it must be one. getStatusBarHeight supplies the pixel height that
 * setStatusBarViewHeight uses to size a placeholder view.
 */
package com.elvitro.identify.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.elvitro.identify.R;

/**
 *
 * 沉浸式状态栏工具类
 */
public class TitleBarUtil {

    /**
     * 设置状态栏得高度(android 6.0)
     */
    public static void setStatusBarViewHeight(Context context, View statusBarView) {
        // Below M nothing changes and the view keeps its layout height. The new params are
        // LinearLayout ones, so the view is expected to sit in a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The height comes from getStatusBarHeight, which returns 0 when the lookup fails.
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context)));
        }
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context activity) {
        // Stays 0 if any step below throws.
        int statusHeight = 0;
        try {
            // The status bar height is read reflectively from an internal dimension resource. Any
            // failure is caught, and the method then returns 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            // status_bar_height is a static field, so this instance only serves as the target for
            // Field.get.
            Object object = clazz.newInstance();
            // The field holds a resource id, which is turned into a string and parsed back to an
            // int.
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            // Converts the dimension to whole pixels for the current device density.
            statusHeight = activity.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 状态栏设置 主题颜色
     *
     * @param activity
     * @param isDarkText true表示要设置状态栏文字黑色、false表示白色
     */
    public static void setStatusBar(Context activity, boolean isDarkText, int color) {
        // Below M both isDarkText and color are ignored. Below KitKat nothing is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于6.0主题色
            ImmersionBar.with((Activity) activity).fitsSystemWindows(true)
                    .statusBarColor(color).statusBarDarkFont(isDarkText).init();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //大于4.4状态栏颜色
            ImmersionBar.with((Activity) activity).fitsSystemWindows(true)
                    .statusBarColor(R.color.colorGray333).init();
        }
    }



    /**
     * 状态栏设置 主题颜色
     *
     * @param activity
     * @param color 设置状态栏颜色
     */
    public static void setStatusBar(Context activity, int color,boolean isDarkText) {
        // Differs from the (boolean, int) overload only in argument order. Here the second
        // argument to statusBarDarkFont is 0f, and below M nothing is applied at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于6.0主题色
            ImmersionBar.with((Activity) activity).statusBarColor(color)
                .fitsSystemWindows(true).statusBarDarkFont(isDarkText, 0f).init();
        }
    }


    /**
     * 状态栏设置 主题颜色
     * @param activity
     * @param color 设置状态栏颜色
     */
    public static void setStatusBar(Context activity, int color ) {
        // No text color is chosen, so ImmersionBar's default text color applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //大于4.4主题色
            ImmersionBar.with((Activity) activity).
                fitsSystemWindows(true)
                .statusBarColor(color)
                .init();
        }
    }

    /**
     * 设置状态栏主题色
     *
     * @param activity
     */
    public static void setStatusBar(Context activity) {
        // Uses the app's color_theme resource instead of a caller-given color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ImmersionBar.with((Activity) activity)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_theme).init();
        }
    }

    /**
     * 键盘冲突 状态栏颜色设置
     * @param activity
     * @param color 沉浸状态栏后的背景色
     * @param isDarkText 是否 显示文字颜色 true:黑色， false: 白色
     */
    public static void setKeyboardEnableStatusBar(Context activity, int color, boolean isDarkText) {
        // Keyboard handling is enabled on both branches with the same mode value, 36. Below M, the
        // caller's color and text choice are replaced by colorGray333 and light text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with((Activity) activity)
                    .statusBarColor(color)
                    .statusBarDarkFont(isDarkText)
                    .keyboardEnable(true, 36).init();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //大于4.4状态栏颜色
            ImmersionBar.with((Activity) activity)
                    .statusBarColor(R.color.colorGray333)
                    .keyboardEnable(true, 36)
                    .statusBarDarkFont(false).init();
        }
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param activity
     * @param bar
     */
    public static void setTransparencyStatusBar(Context activity, View bar, int color, boolean darkFont) {
        // fitsSystemWindows(false) lets the content draw under the transparent bar, so the title
        // bar needs the adjustment that follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于6.0状态栏颜色
            ImmersionBar.with((Activity) activity).statusBarDarkFont(darkFont)
                    .statusBarColor(color)
                    .transparentStatusBar()
                    .fitsSystemWindows(false).init();
            // Lets ImmersionBar adjust the given title bar view for the status bar height, so it
            // is not covered by the status bar.
            ImmersionBar.setTitleBar((Activity) activity, bar);
        } else {
            // This branch runs on every version below M and ignores bar, color and darkFont.
            ImmersionBar.with((Activity) activity)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorGray333).init();
        }
    }

    /**
     * 设置沉浸式状态栏浅色模式
     *
     * @param activity
     */
    public static void setTransparencyStatusBar(Context activity, boolean darkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于6.0状态栏颜色
            ImmersionBar.with((Activity) activity).statusBarDarkFont(darkFont)
                    .transparentStatusBar()
                    .fitsSystemWindows(false).init();
        } else {
            ImmersionBar.with((Activity) activity)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorGray333).init();
        }
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param activity
     * @param darkFont
     */
    public static void setStatusTextColor(Context activity, boolean darkFont) {
        // Only the text color is set; other bar settings are left to ImmersionBar's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于6.0状态栏颜色
            ImmersionBar.with((Activity) activity).statusBarDarkFont(darkFont).init();
        } else {
            // Below M, init() runs with default settings and darkFont is not used.
            ImmersionBar.with((Activity) activity).init();
        }
    }


    /**
     * 更新透明度状态栏
     *
     * @param activity
     * @param darkFont
     */
    public static void setTransparencyStatusBar(Context activity, boolean darkFont, boolean fitsSystemWindows) {
        // Same as the two-argument overload, except that the caller chooses fitsSystemWindows on M
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于6.0状态栏颜色
            ImmersionBar.with((Activity) activity).statusBarDarkFont(darkFont)
                    .transparentStatusBar()
                    .fitsSystemWindows(fitsSystemWindows).init();
        } else {
            ImmersionBar.with((Activity) activity)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorGray333).init();
        }
    }


    /**
     * 设置沉浸式状态栏
     *
     * @param activity
     */
    public static void setTransparencyStatusBar(Context activity, int color) {
        // Text is always light (dark font false), and below M nothing is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于6.0
            ImmersionBar.with((Activity) activity)
                    .fitsSystemWindows(false)
                    .statusBarColor(color)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * 取消沉浸式状态栏
     *
     * @param activity
     */
    public static void closeTransparencyStatusBar(Context activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //大于4.4: ImmersionBar 3.x releases an activity's bar by itself when the activity is destroyed
            // nothing to do here
        }
    }


}
