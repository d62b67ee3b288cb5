/*
 * Account screen. It shows the current user's objectId and VIP status from UserManager and offers
 * log out, account deletion through SignOutActivity, and a LogoutDialog behind the more button.
 * While alive it sits in UserManager's listener list, and onLogout finishes it. The user is read
 * once in onCreate, and setUserBean must run after the views are found.
 */
package com.elvitro.userlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.elvitro.userlibrary.bean.UserBean;

import common.LogoutDialog;
import common.LoginListener;

public class PersonageActivity extends BaseActivity implements LoginListener {
    private ImageView backButton;
    private LinearLayout logoutButton;
    private LinearLayout signOutButton;
    private TextView userTypeText;
    private TextView nameText;
    private ImageView moreButton;
    UserBean userBean;

    /**
     * Needs nameText and userTypeText bound first. A null bean leaves both views as the layout set
     * them. VIP status comes from UserManager.isVip, while the expiry date comes from the bean
     * passed in.
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        
        // Gson serializes a null bean as "null", so this log line works before the null check.
        Log.e("setUserBean",new Gson().toJson(userBean));
        if (userBean!=null){
            nameText.setText(userBean.getObjectId());
            if (UserManager.getInstance().isVip()){

                userTypeText.setText("VIP用户("+UserManager.getInstance().getVipExpireDate(userBean)+" 到期)");
            }else {
                userTypeText.setText("普通用户");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personage);
        // Registered before the views are bound; onDestroy removes it.
        UserManager.getInstance().getListeners().add(this);
        // 初始化视图控件
        backButton = findViewById(R.id.action_back);
        logoutButton = findViewById(R.id.ll_out_login);
        signOutButton = findViewById(R.id.ll_sign_out);
        userTypeText = findViewById(R.id.tv_user_type);
        nameText = findViewById(R.id.tv_name);
        moreButton = findViewById(R.id.action_right);
        // Read only here, so changes to the user while this screen is open are not shown until it
        // is reopened.
        userBean = UserManager.getInstance().getUser();
        setUserBean(userBean);
        // 设置更多按钮点击事件
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutDialog dialog = new LogoutDialog(PersonageActivity.this);
                dialog.show();
            }
        });

        // 设置返回按钮点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置退出登录按钮点击事件
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes right away, whether or not a logout callback arrives.
                UserManager.getInstance().logout(false);
                finish();
            }
        });

        // 设置注销账号按钮点击事件
        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened on top of this screen, so this screen stays in the back stack.
                Intent intent = new Intent(PersonageActivity.this,SignOutActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().getListeners().remove(this);
    }

    @Override
    public void onStateChanged(boolean canJump) {

    }

    @Override
    public void onLogin(String type) {

    }

    @Override
    public void onLogout() {
        finish();
    }
}
