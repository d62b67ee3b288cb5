/*
 * WeChat delivers its result intent here, and the WeChat API object routes it to onReq or onResp.
 * A successful sign-in response has its code exchanged over HttpClient for a token reply. That
 * reply's ids are stored in LoginActivity's static fields before UserManager tells its listeners.
 * Every path ends in finish, so the activity never stays on screen.
 */
package com.elvitro.identify.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elvitro.userlibrary.LoginActivity;
import com.elvitro.userlibrary.UserManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat's callback: takes the sign-in code, gets openid, unionid and access token for it from
 * WeChat's sign-in service, hands them to LoginActivity through UserManager's listeners, closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent is not a WeChat message. No callback will
        // come in that case, so the activity closes at once.
        if (!UserManager.getInstance().getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        UserManager.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not served; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any response that is not a sign-in result, or that carries a non-OK code, takes the
        // cancelled path. That path shows a toast and closes.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(this, "微信登录已取消", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + UserManager.APP_ID
                + "&secret=" + APP_SECRET + "&code=" + ((SendAuth.Resp) resp).code
                + "&grant_type=authorization_code";
        // HttpClient answers on the main thread, which is why the callbacks can show toasts and
        // call finish directly.
        HttpClient.execute(this, new HttpRequest.Builder().url(url).build(), new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject token = new JSONObject((String) response);
                    // An error reply has no openid. Its errmsg goes to onError, and optString
                    // gives an empty string when errmsg is missing too.
                    if (!token.has("openid")) {
                        onError(token.optString("errmsg"));
                        return;
                    }
                    // These static fields must be set before notifyLogin, because listeners such
                    // as LoginActivity read them when told. unionid is optional, while a missing
                    // access_token throws and ends in onError.
                    LoginActivity.wxOpenId = token.getString("openid");
                    LoginActivity.wxUnionId = token.optString("unionid");
                    LoginActivity.wxAccessToken = token.getString("access_token");
                    UserManager.getInstance().notifyLogin("wechat");
                    finish();
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String errMsg) {
                Toast.makeText(WXEntryActivity.this, "微信登录失败：" + errMsg, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
