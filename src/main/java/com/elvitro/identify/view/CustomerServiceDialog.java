/*
 * Shows a customer service dialog with cancel and confirm buttons, built from the
 * dialog_customer_service layout. Confirm closes the dialog, puts a fixed support address on the
 * clipboard as plain text and shows a toast. Cancel only closes the dialog.
 */
package com.elvitro.identify.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.identify.R;

/**
 * Title: 自定义
 */

public class CustomerServiceDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Kept for the confirm handler, which needs it for the clipboard service and the toast after
     * the dialog is dismissed.
     */
    private Context context;
    private TextView tvContent;
    private ClipData myClip;
    private ClipboardManager myClipboard;

    public CustomerServiceDialog(Context context) {
        super(context);
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        Window window = getWindow();
        // A transparent window background lets the layout's own background define the dialog's
        // shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_customer_service);
        // Touching outside does not close the dialog, but the back key still does, because
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);

        tvContent = window.findViewById(R.id.tv_content);
        tvCancel = window.findViewById(R.id.tv_cancel);
        tvConfirm = window.findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "text" is only the clip's label; the copied content is the fixed address.
                myClip = ClipData.newPlainText("text", "support@mail.example");
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
