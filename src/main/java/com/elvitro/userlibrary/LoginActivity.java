/*
 * Login screen with three ways to sign in through Bmob. The password login serves one configured
 * account; any other number signs in with an SMS code; a WeChat button starts authorization. Every
 * path that succeeds fetches the full user, shows a toast, reports its login type to the static
 * loginListener and finishes. If the fetch fails, the session is logged out. While it is alive,
 * the activity sits in UserManager's listener list, and onLogin finishes the WeChat path with the
 * static wx fields. Both buttons are blocked until the agreement box is ticked.
 */
package com.elvitro.userlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SaveListener;

import com.elvitro.userlibrary.bean.UserBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import common.LoginListener;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginListener {
    private TextView agreementText; // 协议文本
    private LinearLayout loginButton; // 登录按钮
    private CheckBox agreeCheckBox; // 同意协议复选框
    private ImageView backButton; // 返回按钮
    private TextView smsCodeButton; // 验证码按钮
    private EditText phoneEdit; // 手机号输入框
    private EditText passwordEdit; // 密码输入框
    private LinearLayout wechatButton; // 微信登录按钮

    /**
     * Read by onLogin to build the WeChat auth data; they must be filled before onLogin is called.
     */
    public static String wxOpenId;
    public static String wxUnionId;
    public static String wxAccessToken;
    private CountDownTimer countDownTimer; // 用于验证码倒计时的计时器

    /**
     * Reached through getListener; when it is null, logins still finish but nobody is notified.
     */
    public static LoginListener loginListener;

    /**
     * The caller shows the progress dialog first. Each outcome here hides it: a failed login right
     * away, a finished fetch in its callback.
     */
    private void loginWithPassword(String number,String password){
        final UserBean user = new UserBean();
        user.setUsername(number);
        user.setPassword(password);
        user.setLoginType("accountPassword");
        user.login(new SaveListener<UserBean>() {
            @Override
            public void done(UserBean userBean, BmobException e) {
                if(e==null){
                    // 用户登录成功后，获取更详细的用户信息
                    BmobUser.fetchUserInfo(new FetchUserInfoListener<UserBean>() {
                        @Override
                        public void done(UserBean user, BmobException e) {
                            hideProgress();
                            if (e == null) {
                                // 用户信息获取成功
                                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                                if (getListener() != null) {
                                    getListener().onLogin("accountPassword");
                                }
                                finish();
                            } else {
                                // 用户信息获取失败
                                Log.e("BMOB", e.toString());
                                // Logging out keeps a login whose user details could not be
                                // fetched from being left signed in.
                                BmobUser.logOut(); // 登出
                                Toast.makeText(LoginActivity.this, "登录失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }else{
                    hideProgress();
                    Toast.makeText(LoginActivity.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 通过 SMS 进行登录的方法
    private void loginWithSms(String number,String code){
        final UserBean user = new UserBean();
        user.setMobilePhoneNumber(number);
        user.setLoginType("phoneSms");
        user.signOrLogin(code,new SaveListener<UserBean>() {
            @Override
            public void done(UserBean userBean, BmobException e) {
                // The spinner is hidden before the fetch finishes, so the second hideProgress in
                // the fetch callback finds no showing dialog and does nothing.
                hideProgress();
                if(e==null){
                    // 用户登录成功后，获取更详细的用户信息
                    BmobUser.fetchUserInfo(new FetchUserInfoListener<UserBean>() {
                        @Override
                        public void done(UserBean user, BmobException e) {
                            hideProgress();
                            if (e == null) {
                                // 用户信息获取成功
                                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                                if (getListener() != null) {
                                    getListener().onLogin("phoneSms");
                                }
                                finish();
                            } else {
                                // 用户信息获取失败
                                Log.e("BMOB", e.toString());
                                BmobUser.logOut(); // 登出
                                Toast.makeText(LoginActivity.this, "登录失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }else{
                    Toast.makeText(LoginActivity.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 通过微信进行登录的方法
    private void loginWithWechat(String type,String wxOpenId,String wxUnionId,String wxAccessToken) {
        showProgress("正在登录中...");

        // 使用第三方授权信息登录
        BmobUser.BmobThirdUserAuth authInfo = new BmobUser.BmobThirdUserAuth(type,wxOpenId,wxUnionId,wxAccessToken);
        BmobUser.loginWithAuthData(authInfo, new LogInListener<JSONObject>() {
            @Override
            public void done(JSONObject result, BmobException e) {
                if(e==null){

                    // 用户登录成功后，获取更详细的用户信息
                    BmobUser.fetchUserInfo(new FetchUserInfoListener<UserBean>() {
                        @Override
                        public void done(UserBean user, BmobException e) {
                            hideProgress();
                            if (e == null) {
                                // 用户信息获取成功
                                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                                if (getListener() != null) {
                                    getListener().onLogin("wechat");
                                }
                                finish();
                            } else {
                                // 用户信息获取失败
                                Log.e("BMOB", e.toString());
                                BmobUser.logOut(); // 登出
                                Toast.makeText(LoginActivity.this, "登录失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }else{
                    hideProgress();
                    Log.e("BMOB", e.toString());
                    Toast.makeText(LoginActivity.this, "登录失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        agreementText = findViewById(R.id.tv_content);
        loginButton = findViewById(R.id.ll_login);
        agreeCheckBox = findViewById(R.id.cb_check);
        backButton = findViewById(R.id.action_back);
        smsCodeButton = findViewById(R.id.tv_sms_code);
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_password);
        wechatButton = findViewById(R.id.ll_wechat);
        // Stays disabled until both text watchers see non-empty phone and password fields.
        loginButton.setEnabled(false);
        // Registering lets UserManager call onLogin on this screen; onDestroy removes it again.
        UserManager.getInstance().getListeners().add(this);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意《隐私政策》与《用户协议》");
        // 创建一个 ClickableSpan 对象，用于处理《隐私政策》的点击事件
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArticleBrowserActivitys.start(LoginActivity.this, UserManager.privacyUrl, "隐私政策");
            }
        };
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ArticleBrowserActivitys.start(LoginActivity.this,UserManager.agreementUrl, "用户协议");
            }
        };


        // 将 ClickableSpan 对象应用到《隐私政策》和《用户协议》上
        builder.setSpan(privacySpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(agreementSpan, 15, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置 ForegroundColorSpan，让协议文本显示为蓝色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff1e80ff")), 7, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文本内容并使其生效

        agreementText.setHighlightColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);
        // 设置返回按钮的点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 结束当前 Activity
            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: is WeChat installed, then is the agreement ticked; either
                // failure returns before any request is sent.
                if (!UserManager.getInstance().getWxApi().isWXAppInstalled()) {
                    Toast.makeText(LoginActivity.this, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
                    return ;
                }
                if (!agreeCheckBox.isChecked()){
                    Toast.makeText(LoginActivity.this, "请阅读并勾选《隐私政策》和《用户协议》", Toast.LENGTH_SHORT).show();
                    return;
                }
                UserManager.wxRequestType =0;
                // The authorization result is not handled in this listener; the Bmob login only
                // starts when onLogin is called with the wx fields set.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "app_wechat";
                UserManager.getInstance().getWxApi().sendReq(req);
            }
        });
        // 设置登录按钮的点击事件
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCheckBox.isChecked()){
                    Toast.makeText(LoginActivity.this, "请阅读并勾选《隐私政策》和《用户协议》", Toast.LENGTH_SHORT).show();

                    return;
                }

                // Hides the keyboard before the modal spinner appears.
                hideKeyboard(LoginActivity.this,passwordEdit);
                showProgress("正在登录中...");
                // Example: if the typed phone equals the configured password account, the second
                // field is sent as its password; any other number goes to SMS login with that
                // field as the code. Only the code request below checks the phone format.
                if (UserManager.getInstance().getPasswordLoginAccount().equals(phoneEdit.getText().toString())){
                    loginWithPassword(phoneEdit.getText().toString(),passwordEdit.getText().toString());
                }else {
                    loginWithSms(phoneEdit.getText().toString(),passwordEdit.getText().toString());
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers apply the same rule and check the other field's current text, so
                // the result does not depend on which field changed last.
                if (TextUtils.isEmpty(s)||TextUtils.isEmpty(passwordEdit.getText().toString())){
                    loginButton.setAlpha(0.5f);
                    loginButton.setEnabled(false);
                }else {
                    loginButton.setAlpha(1f);
                    loginButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)||TextUtils.isEmpty(phoneEdit.getText().toString())){
                    loginButton.setAlpha(0.5f);
                    loginButton.setEnabled(false);
                }else {
                    loginButton.setAlpha(1f);
                    loginButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 设置验证码按钮的点击事件
        smsCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证手机号格式是否正确，如果不正确则提示用户输入正确的手机号
                if (!isValidPhone(phoneEdit.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                showProgress("短信验证码发送中...");
                BmobSMS.requestSMSCode(phoneEdit.getText().toString(), "通用短信模版", new QueryListener<Integer>() {

                    @Override
                    public void done(Integer smsId, BmobException ex) {
                        hideProgress();
                        if (ex == null) {//验证码发送成功
                            Toast.makeText(LoginActivity.this, "发送验证码成功", Toast.LENGTH_LONG).show();
                            // 验证码发送成功后，开始倒计时

                            countDownTimer = new CountDownTimer(120000,1000) { // 设置计时器时长为 2 分钟，每秒钟触发一次
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // 计时器每秒钟执行一次的操作
                                    Log.e("CountDownTimer",""+millisUntilFinished);
                                    int seconds = (int) (millisUntilFinished / 1000);
                                    smsCodeButton.setEnabled(false);

                                    smsCodeButton.setText(seconds + "秒后重新获取");
                                }

                                @Override
                                public void onFinish() {
                                    // 计时器时间到达，执行的操作
                                    smsCodeButton.setEnabled(true);
                                    smsCodeButton.setText("获取验证码");
                                }
                            }.start();
                        } else {
                            Toast.makeText(LoginActivity.this, "发送验证码失败 "+ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Unregisters from UserManager and cancels the countdown, so no tick touches views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().getListeners().remove(this);

        // 在 Activity 销毁时，取消计时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Uses the view's window token, so the view must be attached to a window.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // 验证手机号格式是否正确的方法
    public boolean isValidPhone(String phone) {
        // 手机号格式必须是以 1 开头的11位数字
        return phone.matches("^1[3-9]\\d{9}$");
    }

    public static LoginListener getListener() {
        return loginListener;
    }

    @Override
    public void onStateChanged(boolean canJump) {

    }

    /**
     * Ignores type and always signs in to Bmob as "weixin" with the static fields; concatenating
     * with "" turns a null union id into the text "null".
     */
    @Override
    public void onLogin(String type) {
        loginWithWechat("weixin", wxOpenId, ""+wxUnionId, wxAccessToken);
    }

    @Override
    public void onLogout() {

    }

}
