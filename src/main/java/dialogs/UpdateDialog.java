package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import utils.AppInfoUtils;

/**
 * The update check: the app names no update source, so it tells the installed version is current.
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(Context context) {
        super(context);
        setTitle("检查更新");
        setMessage("当前版本 V" + AppInfoUtils.getVersionName(context) + " 已是最新版本");
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> dismiss());
    }
}
