package com.elbebex.core.upgrade;

import android.app.Activity;
import android.os.AsyncTask;

import com.belvodor.app.AppInfo;
import com.belvodor.core.TaskCallback;
import com.belvodor.util.ToastUtils;
import com.elbebex.launcher.ResourceIds;

/**
 * Asks the server for a newer version (UpgradeTask) and offers it with UpgradeDialog.
 */
public class UpgradeManager {
    private final Activity activity;

    public UpgradeManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The user's check from the settings: the dialog for a newer version, else a toast saying
     * there is none.
     */
    public static void checkUpgrade(Activity activity) {
        new UpgradeManager(activity).checkUpgrade(true, null);
    }

    /**
     * manual: the user asked, so a newer version is always offered and "none" is said; otherwise
     * only a version the server marks popup "1" is offered, silently. callback (may be null) gets
     * the UpgradeTask result.
     */
    public void checkUpgrade(final boolean manual, final TaskCallback callback) {
        new UpgradeTask(new TaskCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                UpgradeModel model = data instanceof UpgradeModel ? (UpgradeModel) data : null;
                boolean newer = code == 1 && model != null
                        && model.getVersionCode() > AppInfo.getVersionCode();
                if (!activity.isFinishing()) {
                    if (newer && (manual || "1".equals(model.getPopup()))) {
                        UpgradeDialog dialog = new UpgradeDialog(activity);
                        if ("1".equals(model.getForce())) {
                            dialog.showForcedUpgrade(model.getUrl(), model.getVersionCode(),
                                    model.getDescription());
                        } else {
                            dialog.showOptionalUpgrade(model.getUrl(), model.getVersionCode(),
                                    model.getDescription());
                        }
                    } else if (manual && code == 1) {
                        ToastUtils.showToast(activity,
                                activity.getString(ResourceIds.StringRes.toast_no_new_version));
                    } else if (manual) {
                        ToastUtils.showToast(activity, "网络不给力，请稍后重试");
                    }
                }
                if (callback != null) {
                    callback.onResult(code, msg, data);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
