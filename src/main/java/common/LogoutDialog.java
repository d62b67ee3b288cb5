package common;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.elvitro.userlibrary.UserManager;

/**
 * Asks before logging out; confirming logs out through UserManager, which tells its listeners.
 */
public class LogoutDialog extends AlertDialog {

    public LogoutDialog(Context context) {
        super(context);
        setMessage("确定退出当前账号吗？");
        setButton(BUTTON_POSITIVE, "退出登录", (dialog, which) -> UserManager.getInstance().logout(true));
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }
}
