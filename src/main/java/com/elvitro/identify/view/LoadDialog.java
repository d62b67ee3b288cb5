/*
 * Shows a loading dialog with an animated image and an optional title, built from the dialog_load
 * layout. The user cannot close it, so the code that shows it must call dismiss.
 */
package com.elvitro.identify.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.identify.R;
import com.elvitro.identify.util.ImageLoad;

/**
 * Title: 自定义
 */
public class LoadDialog extends Dialog {

    ImageView iv_loading;
    TextView tv_title ;

    public LoadDialog(Context context) {
        super(context);
        initDialog();
    }
    private void initDialog() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this blocks both outside taps and the back key.
        setCancelable(false);
        iv_loading = window.findViewById(R.id.iv_loading);
        tv_title = window.findViewById(R.id.tv_title);
        // The loading mipmap is handed to ImageLoad.loadGif with this dialog's context.
        ImageLoad.loadGif(getContext(), iv_loading, R.mipmap.loading);
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so it sets
     * tv_title rather than the window title. A null title leaves the current text as it is.
     */
    public void setTitle(String title){
        if(title!=null) {
            tv_title.setText(title);
        }
    }
}
