package com.elvitro.userlibrary.bean;

import cn.bmob.v3.BmobUser;

/**
 * The back end's user with the app's own fields: how it logged in and the last day of its VIP.
 */
public class UserBean extends BmobUser {
    private String loginType;
    /** The last VIP day, yyyy-MM-dd; null when the user never had VIP. */
    private String vipEndDate;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }
}
