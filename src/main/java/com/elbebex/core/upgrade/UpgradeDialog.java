/*
 * Shows a forced or optional upgrade prompt over an activity and, when the user accepts, installs
 * an already downloaded APK for the given version code or starts its download. The two show
 * methods choose button texts and flags, and showUpgradeDialog builds the dialog. Its button
 * listeners call installOrDownload, which finds the APK through getApkFile and checks it with
 * hasSameSignature before installing. The context passed in must be a BaseActivity, because
 * showUpgradeDialog casts it.
 */
package com.elbebex.core.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.analytics.AnalyticsAgent;
import com.elbebex.launcher.ResourceIds.StringRes;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.feed.report.FeedReporter;
import belvodor.app.BaseActivity;
import belvodor.app.dialog.AlertDialogBuilder;

import java.io.File;
import java.util.Arrays;

public class UpgradeDialog {
    private Context context;
    private DownloadManager downloadManager;

    /**
     * Consumes the first BACK press (repeat count 0) so the dialog is not cancelled; held-key
     * repeats and other keys pass through. Only forced dialogs get this listener, and they are
     * also made non-cancelable.
     */
    DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    public UpgradeDialog(Context context) {
        this.context = context;
        downloadManager = DownloadManager.getInstance(context);
    }

    /**
     * Installs the APK for versionCode when a file of that name exists, parses as a valid APK and
     * is signed like the running app. Otherwise it downloads from url, unless url is null or
     * onlyWifi is set without Wi-Fi; in that case nothing follows the report.
     */
    private void installOrDownload(String url, int versionCode, boolean isForced, boolean onlyWifi) {
        FeedReporter.reportUpdateOk();
        File apkFile = getApkFile(versionCode);
        if (apkFile != null && ApkInstaller.isValidApk(context, apkFile.getAbsolutePath())
                && hasSameSignature(apkFile.getAbsolutePath())) {
            ApkInstaller.install(apkFile.getAbsolutePath(), isForced, context);
            AnalyticsAgent.getInstance().onEvent("uphas1");
        } else {
            if (url != null && (!onlyWifi || ConnectivityUtils.isWifiConnected(context))) {
                if (downloadManager != null) {
                    // Uses the same name pattern as getApkFile, e.g. package a.b with version 42
                    // gives a.b-42.apk.
                    String apkFileName = String.format("%s-%s.apk", context.getPackageName(), versionCode);
                    long downloadId = downloadManager.download(Uri.parse(url), apkFileName, onlyWifi);
                    // apkFile may be null here when the Downloads folder could not be created.
                    ApkInstaller.whenDownloaded(context, downloadId, apkFile, null, true, isForced);
                }
            }
        }
    }

    /**
     * True only when the archive parses, names this app's package and carries a signature array
     * equal, element by element and in order, to the installed app's; any missing piece or
     * NameNotFoundException gives false.
     */
    private boolean hasSameSignature(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Returns the expected APK path whether or not the file exists, creating the public Downloads
     * folder first; returns null with a toast when the folder still does not exist.
     */
    private File getApkFile(int versionCode) {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File apkFile = null;
        if (directory.exists()) {
            String apkFileName = String.format("%s-%s.apk", context.getPackageName(), versionCode);
            apkFile = new File(directory, apkFileName);
        } else {
            ToastUtils.showToast(context,
                    StringRes.upgrade_phone_card_not_exist
            );
        }
        return apkFile;
    }

    /**
     * With an APK on disk, or on a mobile-only connection, the dialog has just the positive
     * button; on Wi-Fi it adds a negative button that starts a Wi-Fi-only download. With no file
     * and no connection, nothing is shown. All three branches are forced.
     */
    public void showForcedUpgrade(String url, int versionCode, String message) {
        File apkFile = getApkFile(versionCode);
        if (apkFile != null && apkFile.exists()) {
            showUpgradeDialog(url, versionCode,
                    message,
                    context.getString(StringRes.upgrade_forced_for_now),
                    null,
                    false,
                    false,
                    true
            );
        } else if (ConnectivityUtils.isWifiConnected(context)) {
            showUpgradeDialog(url, versionCode,
                    message,
                    context.getString(StringRes.upgrade_forced_for_now),
                    context.getString(StringRes.upgrade_forced_for_wifi),
                    false,
                    true,
                    true
            );
        } else if (ConnectivityUtils.isMobileConnected(context)) {
            showUpgradeDialog(url, versionCode,
                    message,
                    context.getString(StringRes.upgrade_forced_for_now),
                    null,
                    false,
                    false,
                    true
            );
        }
    }

    /**
     * Cancellable by touching outside or pressing BACK; the negative button only reports the
     * cancellation.
     */
    public void showOptionalUpgrade(String url, int versionCode, String message) {
        showUpgradeDialog(url, versionCode,
                message,
                context.getString(StringRes.upgrade_forced_for_now),
                context.getString(StringRes.upgrade_forced_for_default),
                true,
                true,
                false
        );
    }

    /**
     *
     * @param isCanceled Whether the dialog is canceled when touching outside
     * @param isShowCancel Whether show the cancelable button
     * @param isForced Whether is a forced update
     */
    private void showUpgradeDialog(final String url,
                                     final int versionCode,
                                     String message,
                                     final String positiveText,
                                     final String negativeText,
                                     final boolean isCanceled,
                                     final boolean isShowCancel,
                                     final boolean isForced) {
        Logger.debug("isCanceled:%s isShowCancel:%s isForced:%s", isCanceled, isShowCancel, isForced);
        // A context that is not a BaseActivity throws ClassCastException here; a destroyed
        // activity gets only a warning, no dialog.
        BaseActivity activity = (BaseActivity) context;
        if (activity.isDestroyed()) {
            Logger.warn("Activity is not running");
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitle(context.getString(StringRes.upgrade_dialog_title));
            // A null or empty message leaves the dialog without a body; otherwise the text is
            // rendered as HTML.
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(Html.fromHtml(
                        message));
            }
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    installOrDownload(url, versionCode, isForced, false);
                }
            });
            if (isShowCancel) {
                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining a forced prompt still upgrades: it reruns the lookup as
                        // non-forced with onlyWifi set, so a download starts only on Wi-Fi.
                        if (isForced) {
                            installOrDownload(url, versionCode, false, true);
                        } else {
                            FeedReporter.reportUpdateCancel();
                        }
                    }
                });
            }
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();

                }
            });
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(isCanceled);
            // Forced dialogs swallow BACK and are not cancelable. Non-forced dialogs keep the
            // builder's default cancel behaviour.
            if (isForced) {
                dialog.setOnKeyListener(backKeyListener);
                dialog.setCancelable(false);
            }
            dialog.show();
        }
    }
}
