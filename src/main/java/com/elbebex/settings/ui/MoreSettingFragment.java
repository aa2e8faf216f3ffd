/*
 * Settings screen with the version line, cache size, update check, cache clearing and a download
 * entry, which reports toggles and clicks to analytics. On creation a worker thread measures the
 * cache and posts the formatted text as a message with what 0 to the fragment's handler, which
 * writes it into the clear-cache row. Clearing runs on another worker thread that reports back
 * through its own handler with what 1 on success or -1 on an exception. A successful clear stores
 * the clean time, and any size measurement within the following three minutes then shows "0KB"
 * without scanning. The preference keys looked up in onCreate must match the keys tested in the
 * two callbacks.
 */
package com.elbebex.settings.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import belvodor.app.dialog.AlertDialogBuilder;
import belvodor.preference.CheckBoxPreference;
import belvodor.preference.ListPreference;
import belvodor.preference.Preference;
import belvodor.preference.PreferenceScreen;
import belvodor.preference.ValuePreference;

import com.belvodor.preference.PSPreferenceFragment;
import com.belvodor.util.AppRuntime;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.belvodor.app.AppInfo;
import com.elbebex.core.ChannelHelper;
import com.elbebex.core.LocalStore;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.core.upgrade.UpgradeManager;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.settings.AppResources;
import com.elbebex.settings.preference.ProtocalPreference;
import com.elbebex.settings.util.CacheCleaner;
import com.elbebex.settings.util.CacheSizeUtils;
import com.elbebex.settings.util.CleanTimeStore;
import com.elbebex.settings.util.ExternalCacheDir;

import java.io.File;

public class MoreSettingFragment extends PSPreferenceFragment {

    private final int defaultCode = 0;

    private ValuePreference updatePreference;

    private ValuePreference clearCachePreference;

    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the fragment,
     * and the size text from the worker thread is applied there. Messages with any other what
     * value are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (clearCachePreference != null) {
                        clearCachePreference.setValueText(String.valueOf(msg.obj));
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(AppResources.Integer.settings_more);
        String version = AppInfo.getVersionName();
        int build = AppInfo.getVersionCode();
        String channel = belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext());
        ProtocalPreference protocalPreference = (ProtocalPreference) findPreference("settings_pref_protocal");
        // Example: version "2.0", build 15 and channel "abc" give "v2.0 Build 15_abc".
        protocalPreference.setSummaryText("v" + version + " Build " + build + "_" + channel);
        clearCachePreference = (ValuePreference) findPreference("settings_pref_clear_cache");
        // Emptied first, so the row shows nothing until the background measurement posts its text.
        clearCachePreference.setValueText("");
        // Measuring walks whole directories, so it runs off the calling thread, and the result
        // comes back through sendCacheSize.
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateCacheSize();
            }
        }).start();
        updatePreference = (ValuePreference) findPreference("settings_pref_update");
        updatePreference.setValueText(version);
        CheckBoxPreference notifyPreference = (CheckBoxPreference) findPreference("settings_pref_notify");
        CheckBoxPreference autoRefresh = (CheckBoxPreference) findPreference("settings_pref_back_refresh");
        // These three keys are handled by this fragment's onPreferenceChange.
        notifyPreference.setOnPreferenceChangeListener(this);
        autoRefresh.setOnPreferenceChangeListener(this);
        ListPreference loadVideo = (ListPreference) findPreference("settings_pref_load_video");
        loadVideo.setOnPreferenceChangeListener(this);
    }

    private void updateCacheSize() {
        String totalCacheSizeInfoString = "0KB";
        long lastCleanTime = CleanTimeStore.getCleanTime();
        // 3 * 60 * 1000 is 180000 ms. Example: after a clean at time T, reopening at T + 120000 ms
        // is under the limit, so "0KB" is sent and no directory is scanned.
        if (System.currentTimeMillis() - lastCleanTime < 3 * 60 * 1000) {
            sendCacheSize(totalCacheSizeInfoString);
            return;
        }
        // The total is the files dir plus the internal cache dir, plus the external cache dir on
        // API level 8 and above.
        File internalFileDir = AppRuntime.getFilesDirectory(AppInfo.getAppContext());
        File internalCacheDir = AppInfo.getAppContext().getCacheDir();
        long totalCacheSize = 0;
        long internalFileSize = CacheSizeUtils.getSize(internalFileDir);
        totalCacheSize += internalFileSize;
        long internalCacheSize = CacheSizeUtils.getSize(internalCacheDir);
        totalCacheSize += internalCacheSize;
        if (isSdkAtLeast(8)) {
            File externalCacheDir = ExternalCacheDir.getExternalCache(AppInfo.getAppContext());
            long externalCacheSize = CacheSizeUtils.getSize(externalCacheDir);
            totalCacheSize += externalCacheSize;
        }
        // A total of zero shows "0KB" instead of the formatter's output.
        String cacheSizeInfoString = totalCacheSize > 0 ? CacheSizeUtils.formatSize(totalCacheSize)
                : totalCacheSizeInfoString;
        sendCacheSize(cacheSizeInfoString);
    }

    /**
     * Can be called from any thread, because the handler delivers the text on its own thread.
     */
    public void sendCacheSize(String size) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = size;
        handler.sendMessage(msg);
    }

    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Checkbox keys carry Boolean values, which the casts expect. Returning true accepts the
        // change, and any other key is passed to the superclass.
        if ("settings_pref_notify".equals(preference.getKey())) {
            boolean enable = (Boolean) newValue;
            // Only the notification toggle is stored here; the auto-refresh toggle is only
            // reported.
            LocalStore.setPushNotificationEnable(getActivity(), enable);
            if (enable) {
                FeedReporter.reportAllowPush();
            } else {
                FeedReporter.reportDisallowPush();
            }
        } else if ("settings_pref_back_refresh".equals(preference.getKey())) {
            boolean enable = (Boolean) newValue;
            if (enable) {
                FeedReporter.reportRefreshOpen();
            } else {
                FeedReporter.reportRefreshClose();
            }
        } else if ("settings_pref_load_video".equals(preference.getKey())) {
            // String concatenation turns the new value into text, giving "null" for a null value.
            AnalyticsReporter.getInstance().onEvent("RemindSet", newValue + "");
        } else {
            return super.onPreferenceChange(preference, newValue);
        }
        return true;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                     Preference preference) {
        if ("settings_pref_update".equals(preference.getKey())) {
            FeedReporter.reportVersion();
            checkUpdate();
        } else if ("settings_pref_clear_cache".equals(preference.getKey())) {
            FeedReporter.reportClean();
            showClearCacheDialog();
        } else if ("settings_pref_download".equals(preference.getKey())) {
            // setPackage limits the deep link to this app's own package before it is handed to
            // startActivitySafely.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("wkapp://downloadui"));
            intent.setPackage(mContext.getPackageName());
            ToastUtils.startActivitySafely(mContext, intent);
        } else {
            return super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        return true;
    }

    private void showClearCacheDialog() {
        // No dialog is shown while the fragment has no activity.
        if (getActivity() != null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(
                    getActivity());
            builder.setTitle("提示");
            builder.setMessage(getString(AppResources.String.settings_confirm_clear));
            builder.setNegativeButton(
                    "取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            FeedReporter.reportCleanCancel();
                        }
                    });
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearCacheInBackground();
                            FeedReporter.reportCleanYes();
                        }
                    });
            builder.show();
        }
    }

    private void clearCacheInBackground() {
        // Created on the click thread so the result is handled back on it. what 1 means success,
        // and any other value means failure.
        final Handler clearHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Recording the time makes updateCacheSize report "0KB" for the next three
                    // minutes.
                    CleanTimeStore.setCleanTime(System.currentTimeMillis());
                    clearCachePreference.setValueText("0B");
                    ToastUtils.showToast(AppInfo.getAppContext(), "缓存已清理完成");
                } else {
                    ToastUtils.showToast(AppInfo.getAppContext(), "缓存清理失败");
                }
            }
        };
        Thread clearThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    clearCache();
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                clearHandler.sendMessage(msg);
            }
        });
        clearThread.start();
    }

    /**
     * Cleans the app cache, then the external cache on API level 8 and above, then calls
     * ImageLoader.cancelAll. An exception in an earlier step skips the later ones.
     */
    public void clearCache() {
        CacheCleaner.cleanAppCache(AppInfo.getAppContext());
        if (isSdkAtLeast(8)) {
            CacheCleaner.deleteFiles(ExternalCacheDir.getExternalCache(AppInfo.getAppContext()));
        }
        ImageLoader.cancelAll(AppInfo.getAppContext());
    }

    private void checkUpdate() {
        // Without an activity there is no context for the dialog or the upgrade check.
        if (getActivity() == null) {
            return;
        }

        // With no connection only an information dialog appears. Otherwise
        // UpgradeManager.checkUpgrade runs with the activity.
        if (!ConnectivityUtils.isNetworkConnected(getActivity().getApplicationContext())) {
            AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
            builder.setTitle("提示");
            builder.setMessage(getActivity().getString(AppResources.String.setting_no_net_to_use));
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } else {
            UpgradeManager.checkUpgrade(getActivity());
        }
    }
}
