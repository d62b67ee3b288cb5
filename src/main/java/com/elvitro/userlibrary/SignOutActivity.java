/*
 * The confirm row deletes the current back-end user through Bmob and waits for the result. It
 * shows a progress indicator while the delete runs. Only on success does it log out locally and
 * close; a failure leaves the user on this screen.
 */
package com.elvitro.userlibrary;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Account cancellation: the confirm button deletes the current user on the back end, logs out
 * and closes.
 */
public class SignOutActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_out);
        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_sign_out).setOnClickListener(v -> {
            showProgress("正在注销...");
            // The delete is asynchronous, and done runs once with a null exception on success.
            UserManager.getInstance().getUser().delete(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    // The progress indicator is hidden before the branch, so it closes on both
                    // failure and success.
                    hideProgress();
                    if (e != null) {
                        Toast.makeText(SignOutActivity.this, "注销失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Passing false avoids a second toast beside this screen's own, but every
                    // login listener is still told of the logout.
                    UserManager.getInstance().logout(false);
                    Toast.makeText(SignOutActivity.this, "账号已注销", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        });
    }
}
