/*
 * Base activity for these screens. It tints the status bar white when created and holds one
 * spinner ProgressDialog that is created lazily and shared by showProgress, showProgressCancelable
 * and hideProgress.
 */
package com.elvitro.userlibrary;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.identify.util.TitleBarUtil;

public class BaseActivity extends AppCompatActivity {

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarUtil.setStatusBar(this,true, R.color.white);

    }

    /**
     * Does nothing if no dialog exists yet or it is not showing, so callbacks can call it more
     * than once.
     */
    public void hideProgress(){
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is built once and then reused, so settings chosen at creation stay; a null msg
     * keeps the previous message.
     */
    public void showProgress(String msg){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        if(msg!=null){
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * isCancelable only takes effect if this call creates the dialog; if showProgress built it
     * first, it stays non-cancelable.
     */
    public void showProgressCancelable(String msg,boolean isCancelable){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(isCancelable);
        }
        if(msg!=null){
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }
}
