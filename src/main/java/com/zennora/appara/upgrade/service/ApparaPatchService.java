/*
 * Applies server-named patches to plug-in files on the service's worker thread, then reports the
 * outcomes twice. startPatch serializes the items into the patch extra, and onHandleIntent parses
 * them and raises the process to the foreground. For each item it downloads a remote patch file,
 * builds or copies the target package and records a result code. Results go to the server as
 * report type 2; each successful target is then loaded with signature checking, and the check
 * outcomes go out as report type 3.
 */
package com.zennora.appara.upgrade.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.belvodor.appara.AraManager;
import com.belvodor.core.FileUtils;
import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.core.util.CommonUtils;
import com.zennora.appara.upgrade.model.PatchItem;
import com.zennora.appara.upgrade.model.PatchResult;
import com.zennora.appara.upgrade.patch.PatchApplier;
import com.zennora.appara.upgrade.task.PatchReportTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地补丁的应用
 */
public class ApparaPatchService extends IntentService {
    public ApparaPatchService(String name) {
        super(name);
    }
    public ApparaPatchService() {
        super("");
    }

    /**
     * Returns a result code: 1 on success. 100 means a null item, an unknown type, an unsafe file
     * name or a missing patch file. 102 means the target already exists, 103 an I/O error while
     * merging, 104 an asset that can't be opened, and 105 a failed asset copy. A merge returns
     * whatever PatchApplier returns.
     */
    private int applyPatch(PatchItem item) {
        Logger.debug("PatchItem:" + item);
        if (item != null) {
            if (item.type == 2) {
                // 差分包需要合并生成新的ARA包
                String apkName = String.format("%s-%d.apk", item.packageName, item.baseVersion);
                String newApkName = String.format("%s-%d.apk", item.packageName, item.targetVersion);
                if (!isPlainFileName(apkName) || !isPlainFileName(newApkName)) {
                    return 100;
                }

                File file = new File(AraManager.getInstance().getAppDir(), newApkName);
                if (file.exists()) {
                    // 补丁安装包名中包含了目标版本号，目标文件已经存在时不再重新进行合并
                    return 102;
                }
                // 基础安装包在assets下
                AssetManager assetManager = getApplicationContext().getAssets();
                InputStream base = null;
                InputStream patch = null;
                try {
                    base = assetManager.open("ara/" + apkName);
                    patch = new FileInputStream(item.filePath);
                    int patchResult = PatchApplier.applyPatch(base, patch, file);
                    if (patchResult == 1) {
                        patchResult = 1;
                    }
                    return patchResult;
                } catch (IOException e) {
                    Logger.error(e);
                    return 103;
                } finally {
                    // Both streams are closed whether the merge succeeds or throws; base is still
                    // null here if opening the asset failed.
                    CommonUtils.closeQuietly(base);
                    CommonUtils.closeQuietly(patch);
                }
            } else if (item.type == 1) {
                String newApkName = String.format("%s-%d.apk", item.packageName, item.targetVersion);
                if (!isPlainFileName(newApkName)) {
                    return 100;
                }

                String patchPath = item.filePath;
                File file = new File(AraManager.getInstance().getAppDir(), newApkName);
                if (file.exists()) {
                    // 补丁安装包名中包含了目标版本号，目标文件已经存在时不再重新复制
                    return 102;
                }

                if (!FileUtils.exists(patchPath)) {
                    // 补丁文件不存在
                    return 100;
                } else {
                    // A full patch is already the complete target package, so it is copied as it
                    // is under the target name.
                    FileUtils.copyFile(new File(patchPath), file);
                    return 1;
                }
            } else if (item.type == 3) {
                // assets 的asset进行独立的更新
                String apkName = String.format("%s-%d.apk", item.packageName, item.baseVersion);
                if (!isPlainFileName(apkName)) {
                    return 100;
                }
                AssetManager assetManager = getApplicationContext().getAssets();
                try {
                    InputStream is = assetManager.open("ara/" + apkName);
                    File file = new File(AraManager.getInstance().getAppDir(), apkName);
                    // 不管文件是否存在，都从assets里面将安装包复制出来
                    boolean res = FileUtils.copyStream(is, new FileOutputStream(file));
                    if (res) {
                        return 1;
                    } else {
                        return 105;
                    }
                } catch (IOException e) {
                    Logger.error(e);
                    return 104;
                }
            }
        }
        return 100;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            Logger.error("intent is null");
            return;
        }
        if (intent.hasExtra("patch")) {
            String patch = intent.getStringExtra("patch");
            ArrayList<PatchItem> patchItems = PatchItem.parseList(patch);
            // An unparsable or empty extra ends the call without raising priority or reporting
            // anything.
            if (patchItems != null && patchItems.size() != 0) {
                // 提升进程优先级
                raisePriority();
                final List<PatchResult> results = new ArrayList<>();
                for (PatchItem patchItem : patchItems) {
                    long st = SystemClock.elapsedRealtime();
                    // The download runs first so that a remote filePath becomes a local path
                    // before applyPatch reads it.
                    downloadPatch(patchItem);
                    int patchResult = applyPatch(patchItem);
                    long cost = SystemClock.elapsedRealtime() - st;
                    String msg = String.format("patch res:%s, cost:%s ms", patchResult, cost);
                    ToastUtils.showToast(this, msg);
                    Logger.info(msg);

                    // Every item gets a result, failures included, so report type 2 lists all
                    // attempted patches.
                    PatchResult result = new PatchResult(patchItem);
                    result.result = patchResult;

                    results.add(result);
                }

                // 将patch应用信息进行实时上传
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new PatchReportTask(2, results).execute();
                    }
                });



                // 对补丁包进行签名检测
                final List<PatchResult> checkResults = new ArrayList<>();
                for (PatchResult result : results) {
                    // Only items whose apply result was 1 are loaded and checked.
                    if (result.result == 1) {
                        PatchResult checkResult = new PatchResult(result);
                        String newApkName = String.format("%s-%d.apk", result.packageName, result.targetVersion);
                        try {
                            // Verification and the expected signatures are set on the shared
                            // manager before each load; any exception from the load marks the
                            // check as 1001.
                            AraManager.getInstance().setVerifySignature(true);
                            AraManager.getInstance().setSignatures(new String[]{"F3FA9770776470BF26FEF3B1774B6537",
                                    "D21A47EBD34A953E5A3266BA62ADA9A5"});
                            AraManager.getInstance().loadPlugin(new File(AraManager.getInstance().getAppDir(), newApkName));
                            checkResult.result = 1;
                        } catch (Exception ae) {
                            checkResult.result = 1001;
                            Logger.error(ae);
                        }
                        // 回收资源
                        AraManager.getInstance().unloadPlugin(result.packageName);
                        checkResults.add(checkResult);
                    }
                }

                // 将patch应用结果信息进行实时上传
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new PatchReportTask(3, checkResults).execute();
                    }
                });

            }
        }
    }

    /**
     * Fetches a patch the server named by url into the patch folder and points the item at the
     * local file. A failed fetch leaves the url, which applyPatch then refuses.
     */
    private void downloadPatch(PatchItem item) {
        // Only http or https urls, in any letter case, are fetched; a local path or null passes
        // through unchanged.
        if (item == null || item.filePath == null || !item.filePath.matches("(?i)https?://.*")) {
            return;
        }
        File dir = new File(AraManager.getInstance().getDataDir(), "patch");
        dir.mkdirs();
        // The name joins package, base and target, for example p-3-5.patch, so patches with
        // different version pairs get separate files.
        String name = String.format("%s-%d-%d.patch", item.packageName, item.baseVersion, item.targetVersion);
        if (!isPlainFileName(name)) {
            return;
        }
        File file = new File(dir, name);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(item.filePath).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // filePath changes only when the server answers 200 and the body is fully copied.
            // Otherwise it keeps the url, which makes a full patch return 100 and a diff patch
            // 103.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK
                    && FileUtils.copyStream(conn.getInputStream(), new FileOutputStream(file))) {
                item.filePath = file.getAbsolutePath();
            }
        } catch (IOException e) {
            Logger.error(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A name is plain when File.getName returns it unchanged. "p-3.apk" passes, while
     * "x/../p-3.apk" gives "p-3.apk" and fails, as do "." and "..".
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.equals(".") && !name.equals("..")
                && name.equals(new File(name).getName());
    }

    /**
     * Puts the service in the foreground with an empty notification; on API 18 and above it also
     * starts InnerService under the same notification id. Any failure is logged, and the patch run
     * continues.
     */
    private void raisePriority() {
        try {
            Notification notification = new Notification();
            if (android.os.Build.VERSION.SDK_INT < 18) {
                startForeground(8388616, notification);
            } else {
                startForeground(8388616, notification);
                startService(new Intent(this, InnerService.class));
            }
        } catch (Throwable e) {
            Logger.error("try to increase patch process priority error:" + e);
        }
    }

    /**
     * A null or empty list sends "[]", which the service parses to an empty list and then ignores.
     */
    public static void startPatch(Context context, ArrayList<PatchItem> patchItems) {
        Intent intent = new Intent(context, ApparaPatchService.class);
        intent.putExtra("patch", PatchItem.toJsonArray(patchItems));
        context.startService(intent);
    }

    /**
     * Helper service that enters the foreground with the same notification id and stops itself
     */
    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            try {
                startForeground(8388616, new Notification());
            } catch (Throwable e) {
                Logger.error("InnerService set service for push exception:" + e);
            }
            stopSelf();
        }

        @Override
        public void onDestroy() {
            // stopForeground(true) also removes the notification posted under the shared id.
            stopForeground(true);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
