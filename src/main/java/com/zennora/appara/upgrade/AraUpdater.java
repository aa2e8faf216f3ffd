/*
 * Prepares plugin APKs at startup, loads them into the plugin manager and then hands an upgrade
 * request to the patch scheduler. getInstance builds the singleton and fills an UpgradeRequest
 * with the context and user id. loadAras then runs on the shared executor. It turns on signature
 * checking, copies bundled APKs from the assets folder "ara" into the manager's app directory when
 * the stored app version differs, and may also copy APKs from external storage. It then groups the
 * files and, for each group, loads one version and deletes the rest. Groups other than the
 * launcher group are pruned in parallel tasks, and a final task runs after them.
 */
package com.zennora.appara.upgrade;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.async.task.core.BackgroundTask;
import com.async.task.core.TaskGroup;
import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;
import com.belvodor.appara.AraManager;
import com.belvodor.common.Config;
import com.belvodor.core.FileUtils;
import com.belvodor.log.Logger;
import com.belvodor.core.Stopwatch;
import com.belvodor.util.ConfigRegistry;
import com.belvodor.util.PrefsHelper;
import com.elbebex.core.CoreApplication;
import com.zennora.appara.upgrade.model.ApkIndex;
import com.zennora.appara.upgrade.model.ApkName;
import com.zennora.appara.upgrade.scheduler.PatchScheduler;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AraUpdater {

    /**
     * Receives the filled request; its check call is the last step of loadAras.
     */
    private PatchScheduler fileCache;

    private Context context;

    /**
     * Created in the constructor and filled by configure; the attempt limit is set to 5 there.
     */
    private UpgradeRequest config;
    private static AraUpdater sharedInstance;

    private AraUpdater(Context context) {
        this.context = context;
        fileCache = new PatchScheduler(this.context);
        config = new UpgradeRequest();
    }

    /**
     * Fills the request from the app's device id, version code and package name plus the given
     * user id; getInstance calls it once, right after construction.
     */
    public void configure(String userId) {
        config.setDeviceId(CoreApplication.getInitHelper().getDhid());
        config.setVersionCode(AppInfo.getVersionCode());
        config.setUserId(userId);
        config.setPackageName(context.getPackageName());
        config.setMaxAttempts(5);
    }

    /**
     * Creates the singleton on the first call; later calls return the existing instance and ignore
     * both arguments, so the first user id given is the one kept.
     */
    public static AraUpdater getInstance(Context context, String userId) {
        if (sharedInstance == null) {
            synchronized (AraUpdater.class) {
                sharedInstance = new AraUpdater(context);
                sharedInstance.configure(userId);
            }
        }
        return sharedInstance;
    }

    /**
     * Runs the load sequence off the calling thread. The order matters: processAras scans the app
     * directory that the copy steps fill, and the scheduler check runs only after processAras has
     * pruned the launcher group and queued the other groups.
     */
    public void loadAras() {
        CoreApplication.getExecutor().execute(new Runnable() {
            public void run() {
                Stopwatch sw = new Stopwatch("load aras");
                sw.start();
                // A multi-process preference, false by default, decides whether APKs from external
                // storage are also copied in.
                boolean araDebug = PrefsHelper.getBooleanMultiProcess(context,
                        "wifikey_developer",
                        "settings_pref_enable_ara_local",
                        false);
                Logger.debug("ara debug is:" + araDebug);
                AraManager araManager = AraManager.getInstance();
                // Signature verification is switched on, with two expected signature strings,
                // before any plugin is copied or loaded.
                araManager.setVerifySignature(true);
                araManager.setSignatures(new String[]{"F3FA9770776470BF26FEF3B1774B6537", "D21A47EBD34A953E5A3266BA62ADA9A5"});
                copyAssetAras(context, araManager);
                if (araDebug) {
                    copyExternalApks(context, araManager);
                }
                processAras(context, araManager);
                fileCache.check(config);
                sw.stop();
            }
        });
    }

    /**
     * The "version" file in the config directory records the app version that last copied assets
     * and, for each package name, the plugin version copied. Copying is skipped only when the
     * stored vcode and vname both equal the current ones and force copy is off. For example, a
     * stored vcode of 120 with a current vcode of 121 copies again.
     */
    private static void copyAssetAras(Context context, final AraManager manager) {
        boolean copy = true;
        File file = new File(manager.getConfigDir(), "version");
        if (file.exists()) {
            Config configFile = ConfigRegistry.getStoredConfigForFile(file);
            int vcode = configFile.getInt("vcode", 0);
            String vname = configFile.getString("vname", "");
            // True when both stored values equal the running app's version.
            boolean versionChanged = vcode == AppInfo.getVersionCode()
                    && vname.equals(AppInfo.getVersionName());
            copy = !(versionChanged && !CoreApplication.isForceCopy());
        }

        if (!copy) {
            return;
        }

        try {
            AssetManager assetMgr = context.getAssets();
            // An empty or missing asset list leaves the version file unchanged, so the next run
            // compares again.
            String[] names = assetMgr.list("ara");
            if (names != null && names.length > 0) {
                Config configFile = ConfigRegistry.getStoredConfigForFile(file);
                // The current app version is set before the loop but written only by save at the
                // end; an exception inside the loop skips save.
                configFile.setInt("vcode", AppInfo.getVersionCode());
                configFile.setString("vname", AppInfo.getVersionName());
                for (String name : names) {
                    Logger.debug(name);
                    ApkName araFile = new ApkName(name);
                    String pkgName = araFile.getPackageName();
                    int version = configFile.getInt(pkgName, 0);
                    // Asset names are parsed into package and version. A version newer than the
                    // recorded one is copied over and recorded, and an older one is ignored.
                    if (araFile.getVersion() > version) {
                        Logger.debug("ara version diff");
                        InputStream input = assetMgr.open("ara/" + name);
                        File output = new File(manager.getAppDir(), name);
                        FileUtils.copyStream(input, new FileOutputStream(output));
                        configFile.setInt(pkgName, araFile.getVersion());
                    } else if (araFile.getVersion() == version) {
                        InputStream input = assetMgr.open("ara/" + name);
                        File output = new File(manager.getAppDir(), name);
                        // For an equal version the file is copied again only when it is missing or
                        // its length differs from available() on the asset stream, which serves as
                        // the asset size here.
                        if (output.exists() && output.length() == input.available()) {
                            input.close();
                        } else {
                            Logger.debug("ara version same, but size diff");
                            FileUtils.copyStream(input, new FileOutputStream(output));
                            configFile.setInt(pkgName, araFile.getVersion());
                        }
                    }
                }
                configFile.save();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Copies each .apk from the "appara" folder on external storage into the app directory. A file
     * is skipped when the target already has the same length and is at least as new; for example,
     * a source of the same size but modified later is copied again.
     */
    private static void copyExternalApks(Context context, AraManager pm) {
        File dir = new File(Environment.getExternalStorageDirectory(), "appara");
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] apkFiles = dir.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.isFile() && pathname.getName().endsWith(".apk");
            }
        });
        if (apkFiles == null || apkFiles.length <= 0) {
            return;
        }

        for (File file : apkFiles) {
            Logger.info(file.getAbsolutePath());
            File target = new File(pm.getAppDir(), file.getName());
            boolean copy = true;
            if (target.exists()) {
                if (target.length() == file.length() && file.lastModified() <= target.lastModified()) {
                    copy = false;
                }
            }
            if (copy) {
                Logger.info("copy %s to %s", file.getAbsolutePath(), target.getAbsolutePath());
                FileUtils.copyFile(file, target);
            }
        }
    }

    /**
     * Lists the .apk files in the app directory and groups them with ApkIndex. The launcher group
     * is pruned on this thread before a sticky event is dispatched, and each other group is pruned
     * in its own background task. A null listing returns before any event or task.
     */
    private static void processAras(final Context context, final AraManager manager) {
        File[] apkFiles = manager.getAppDir().listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.isFile() && pathname.getName().endsWith(".apk");
            }
        });
        if (apkFiles == null) {
            return;
        }
        Stopwatch sw = new Stopwatch("filterDuplicate");
        sw.start();
        ApkIndex apkGroup = new ApkIndex(apkFiles);
        ArrayList<ApkName> homeGroup = apkGroup.getLauncherGroup();
        Collection<ArrayList<ApkName>> othersGroup = new ApkIndex(apkFiles).takeOtherGroups();
        sw.stop();
        // load home
        pruneDuplicates(homeGroup, manager);
        EventTracker.dispatchSticky(158000005);

        TaskGroup es = TaskGroup.create();
        for (final ArrayList<ApkName> list : othersGroup) {
            es.add(new BackgroundTask<Integer>() {
                @Override
                protected Integer doInBackground() {
                    pruneDuplicates(list, manager);
                    return null;
                }
            });
        }
        // Queued to run after the group tasks: dumps the plugins, marks the manager stopped and
        // dispatches the second sticky event.
        es.runAfterAll(new BackgroundTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                manager.dumpPlugins();
                manager.markStopped();
                EventTracker.dispatchSticky(158000001);
                return null;
            }
        });
    }

    /**
     * Keeps one version of a package. Files are tried in list order, the first that loads is kept,
     * and every other listed version is deleted. Each candidate's file name is rebuilt as
     * package-version.apk, using the package name of the first entry. If none loads, all are
     * deleted, and the asset copy of the version that the version file records for the package is
     * restored and loaded.
     */
    private static void pruneDuplicates(List<ApkName> araFileList, AraManager manager) {
        if (araFileList == null) {
            return;
        }
        ApkName araFile = araFileList.get(0);
        String pkgName = araFile.getPackageName();
        Logger.info("araFile:" + araFile);
        Stopwatch sw = new Stopwatch(pkgName);
        sw.start();
        File appDir = manager.getAppDir();
        int index = -1;
        // keep the first version that loads successfully
        for (ApkName homeFile : araFileList) {
            Logger.info("home araFile:" + homeFile);
            File target = new File(appDir, String.format("%s-%s.apk", pkgName, homeFile.getVersion()));
            try {
                manager.loadPlugin(target);
                // Position of the first entry that loaded; -1 means no load succeeded.
                index = araFileList.indexOf(homeFile);
                break;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (index == -1) {
            // none loaded: drop them all and restore the copy bundled in the assets
            for (ApkName homeFile : araFileList) {
                File target = new File(appDir, String.format("%s-%s.apk", pkgName, homeFile.getVersion()));
                target.delete();
            }
            try {
                File file = new File(manager.getConfigDir(), "version");
                Config configFile = ConfigRegistry.getStoredConfigForFile(file);
                // The version that copyAssetAras recorded picks the asset file; with no entry, the
                // default 0 gives the name package-0.apk.
                int vcode = configFile.getInt(pkgName, 0);
                Context context = AppInfo.getAppContext();
                String araFileName = String.format("%s-%s.apk", pkgName, vcode);
                InputStream input = context.getAssets().open("ara/" + araFileName);
                File output = new File(manager.getAppDir(), araFileName);
                FileUtils.copyStream(input, new FileOutputStream(output));
                manager.loadPlugin(new File(appDir, araFileName));
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            // Deletes the file of every entry whose indexOf position differs from the kept index.
            for (ApkName homeFile : araFileList) {
                int idx = araFileList.indexOf(homeFile);
                if (idx != index) {
                    File target = new File(appDir, String.format("%s-%s.apk", pkgName, homeFile.getVersion()));
                    target.delete();
                }
            }
        }

        sw.stop();
    }
}
