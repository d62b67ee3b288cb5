/*
 * Shows a consent dialog that the user can leave only through one of its two buttons. It shows a
 * fixed notice and a line with two clickable links, each of which opens ArticleBrowserActivity
 * with the privacy policy or user agreement URL. Each button dismisses the dialog first and then,
 * if a listener was set through setOnPrivacyClick, reports the choice to it. The link and button
 * handlers read their fields only when clicked, so the listener and the URLs can be set at any
 * time before a click.
 */
package com.elvitro.identify.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elvitro.identify.R;
import com.elvitro.identify.activity.ArticleBrowserActivity;

/**
 * Title:首次隐私提示
 */
public class PrivacyDialog extends Dialog {

    /**
     * These are public and not final. The link handlers read them when tapped, so a reassignment
     * before a tap changes the page that opens.
     */
    public static String PRIVACY_AGREEMENT = "http://www.agreement.example/xieyi/yPzsw.html"; //隐私政策
    public static String PRIVACY_AGREEMENT_HW = "http://www.agreement.example/xieyi/yPzsw.html"; //隐私政策
    public static String USER_AGREEMENT = "http://www.agreement.example/xieyi/uPzsw.html"; //用户协议

    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Kept so the span click handlers can start ArticleBrowserActivity.
     */
    private Context context;
    private TextView tvContent;
    private TextView tv_content1;
    private OnPrivacyClick onPrivacyClick;

    public PrivacyDialog(Context context) {
        super(context);
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        // Blocks both the back key and outside taps, so the user must press one of the two
        // buttons.
        setCancelable(false);
        tvContent = window.findViewById(R.id.tv_content);
        tv_content1 = window.findViewById(R.id.tv_content1);
        tvConfirm = window.findViewById(R.id.tv_confirm);
        tvCancel = window.findViewById(R.id.tv_cancel);

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("你可阅读《隐私政策》与《用户协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        // The span offsets depend on the exact text above: 4..10 covers 《隐私政策》 and 11..17 covers
        // 《用户协议》. If that text changes, these offsets must be updated.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArticleBrowserActivity.startArticle(context, PRIVACY_AGREEMENT, "隐私政策");
            }
        }, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArticleBrowserActivity.startArticle(context, USER_AGREEMENT, "用户协议");
            }
        }, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //链接文字着色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff1e80ff")), 4, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span above runs from 4 to 17, so 与 at index 10 is colored too, though neither
        // clickable span covers it. The transparent highlight stops a tapped link from flashing a
        // background.
        tv_content1.setHighlightColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tv_content1.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content1.setText(span);

        tvContent.setText("请你务必审慎阅读、充分理解“隐私政策”和“用户协议”各条款，包括但不限于：为了向你提供证件照制作、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; with no listener set, the
                // button only closes the dialog.
                dismiss();
                if (null != onPrivacyClick) {
                    onPrivacyClick.onCancelClick();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onPrivacyClick) {
                    onPrivacyClick.onConfirmClick();
                }
            }
        });
    }

    public void setOnPrivacyClick(OnPrivacyClick onPrivacyClick) {
        this.onPrivacyClick = onPrivacyClick;
    }

    /**
     * Both methods have empty default bodies, so an implementer can override only the choice it
     * cares about.
     */
    public interface OnPrivacyClick {
        default void onConfirmClick() {
        }

        default void onCancelClick() {
        }
    }


}
