package com.elvitro.userlibrary;

import android.content.Context;
import android.widget.Toast;

import com.elvitro.userlibrary.bean.UserBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.UpdateListener;

import common.LoginListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The login state: starts the Bmob back end and the WeChat API, reads the current user and its
 * VIP end date, and tells its listeners of logins and logouts.
 */
public class UserManager {
    /** The app's WeChat id (also used by wxapi.WXEntryActivity). */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String BMOB_APP_KEY = "YOUR_BMOB_APP_KEY";
    /** This account logs in by password; every other number by SMS code. */
    private static final String PASSWORD_LOGIN_ACCOUNT = "13800138000";

    public static String agreementUrl;
    public static String privacyUrl;
    /** What the pending WeChat request is for; 0 is login. */
    public static int wxRequestType;

    private static final UserManager instance = new UserManager();

    private final List<LoginListener> listeners = new ArrayList<>();
    private Context context;
    private IWXAPI wxApi;

    public static UserManager getInstance() {
        return instance;
    }

    public void init(Context context, String agreementUrl, String policyUrl) {
        this.context = context;
        UserManager.agreementUrl = agreementUrl;
        UserManager.privacyUrl = policyUrl;
        Bmob.initialize(context, BMOB_APP_KEY);
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    public boolean isLoggedIn() {
        return BmobUser.isLogin();
    }

    public UserBean getUser() {
        return BmobUser.getCurrentUser(UserBean.class);
    }

    /** VIP while today is not after the user's VIP end date. */
    public boolean isVip() {
        UserBean user = getUser();
        return user != null && user.getVipEndDate() != null
                && today().compareTo(user.getVipEndDate()) <= 0;
    }

    public String getVipExpireDate(UserBean user) {
        return user.getVipEndDate();
    }

    /**
     * Moves the current user's VIP end date on by days, from the current end date while still VIP,
     * else from today, and saves it on the back end.
     */
    public void addVipDays(int days, UpdateListener listener) {
        UserBean user = getUser();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(format.parse(isVip() ? user.getVipEndDate() : today()));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        end.add(Calendar.DAY_OF_MONTH, days);
        user.setVipEndDate(format.format(end.getTime()));
        user.update(listener);
    }

    /** Logs out on the back end and tells every listener; showToast also tells the user. */
    public void logout(boolean showToast) {
        BmobUser.logOut();
        if (showToast) {
            Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
        }
        for (LoginListener listener : new ArrayList<>(listeners)) {
            listener.onLogout();
        }
    }

    /** Tells every listener that a login of this type came in (WeChat's callback activity). */
    public void notifyLogin(String type) {
        for (LoginListener listener : new ArrayList<>(listeners)) {
            listener.onLogin(type);
        }
    }

    public List<LoginListener> getListeners() {
        return listeners;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public String getPasswordLoginAccount() {
        return PASSWORD_LOGIN_ACCOUNT;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
