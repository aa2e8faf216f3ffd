/*
 * Entry activity that shows either a safe-mode recovery screen or forwards to the launcher UI.
 * onCreate reads the crash count for the current version code and reports a signature mismatch. It
 * then either shows the recovery buttons or sets up sync, the background job and the message
 * observer. When the observer receives its message, openHome hands the original intent to the
 * launcher plugin or the built-in launcher activity and finishes. Feed and SIM config
 * initialisation run in both modes, and onDestroy unregisters the observer.
 */
package com.raltarel.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import com.belvodor.app.AppInfo;
import com.raltarel.app.service.MyJobService;
import com.belvodor.appara.AraManager;
import com.belvodor.appara.intent.PluginPackage;
import com.belvodor.log.Logger;
import com.belvodor.common.Config;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.ConfigRegistry;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.analytics.task.CrashReportTask;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.FeedCore;
import com.elbebex.feed.core.report.ReportRouter;
import com.elbebex.settings.util.SimCardConfig;
import com.linksure.tt.lite.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;

public class MainActivity extends Activity {
    /**
     * Reacts only to the single id it was built with, which onCreate also registers. On that
     * message it logs whether arg2 equals 1 as the sticky flag and opens home. It is attached to
     * the app-wide AppInfo instance, so onDestroy must remove it or the finished activity stays
     * reachable.
     */
    private MessageObserver handler = new MessageObserver(new int[]{158000005}) {
        @Override
        public void handleMessage(Message msg) {
            boolean z = false;
            int what = msg.what;
            Logger.info("what:" + what);
            switch (what) {
                case 158000005:
                    StringBuilder append = new StringBuilder().append("sticky:");
                    if (msg.arg2 == 1) {
                        z = true;
                    }
                    Logger.info(append.append(z).toString());
                    MainActivity.this.openHome();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * True when the crash count stored for the current version code is at least 3; the
     * clear-safe-mode button resets it just before restarting.
     */
    private boolean safeMode;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("onNewIntent:" + intent);
        // Replaces the stored intent so that launchTarget, which reads getIntent, forwards the
        // newest intent rather than the one that first started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("onCreate:" + getIntent());
        setContentView(R.layout.app_welcome);
        // three or more recorded crashes for this version switch to safe mode
        this.safeMode = ConfigRegistry.getStoredConfigForFile(new File(AraManager.getInstance().getConfigDir(), "crashinfo")).getInt(new StringBuilder().append(AppInfo.getVersionCode()).append("").toString(), 0) >= 3;
        // A signature mismatch only sends an AppTamper event; startup continues the same way in
        // either mode.
        if (isSignatureTampered()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("funId", "AppTamper");
            ReportRouter.getInstance().onEvent(map);
        }
        if (this.safeMode) {
            showSafeModeView();
        } else {
            // Normal mode only. Safe mode skips this whole block, so the observer is never added
            // and nothing there leads to openHome.
            SyncAccountHelper.ensureSyncAccount(this);
            if (Build.VERSION.SDK_INT >= 21) {
                MyJobService.schedule(this);
            }
            this.handler.addMessageId(158000005);
            AppInfo.getInstance().addListener(this.handler);
        }
        // Runs in safe mode as well as normal mode.
        FeedCore.init();
        SimCardConfig.loadConfig();
    }

    /**
     * Hashes the first signing certificate with MD5 and compares the hex text, ignoring case,
     * against two accepted digests. Any other digest returns true. Any exception, including a
     * missing package or an empty signature array, returns false, so a failed lookup never counts
     * as tampering.
     */
    public static boolean isSignatureTampered() {
        try {
            PackageInfo info = AppInfo.getAppContext().getPackageManager().getPackageInfo(AppInfo.getAppContext().getPackageName(), 64);
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(info.signatures[0].toByteArray());
            String signatureStr = ToastUtils.bytesToHex(md.digest());
            boolean z = "D21A47EBD34A953E5A3266BA62ADA9A5".equalsIgnoreCase(signatureStr) || "1D50AECC72238ADEE8F76FAAA7EB3A13".equalsIgnoreCase(signatureStr);
            if (!z) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reveals the safe layout and wires five recovery buttons: exit, send a crash report, reset
     * the crash count and restart, open this app's system details page, and open a fixed web
     * address in a browser.
     */
    private void showSafeModeView() {
        findViewById(R.id.safe_layout).setVisibility(0);
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });
        findViewById(R.id.safe_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(MainActivity.this.getApplicationContext(), R.string.app_safe_report_ok);
                // The confirmation toast shows in every case; the CrashReportTask is queued on the
                // core executor only while a network is connected.
                if (ConnectivityUtils.isNetworkConnected(MainActivity.this.getApplicationContext())) {
                    CoreApplication.getExecutor().execute(new CrashReportTask());
                }
            }
        });
        findViewById(R.id.clear_safe_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroes the same per-version key that onCreate and WkApp read, so the next start
                // falls below the threshold of 3.
                Config config = ConfigRegistry.getStoredConfigForFile(new File(AraManager.getInstance().getConfigDir(), "crashinfo"));
                config.setInt(new StringBuilder().append(AppInfo.getVersionCode()).append("").toString(), 0);
                config.save();
                MainActivity.this.safeMode = false;
                // Starts a fresh MainActivity and then calls killProcess, so the new launch goes
                // through WkApp.onCreate again with the reset count.
                MainActivity.startActivityByName(MainActivity.this, MainActivity.class.getName());
                ToastUtils.killProcess();
            }
        });
        findViewById(R.id.clear_data).setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(9)
            public void onClick(View v) {
                Intent i1 = new Intent();
                // Opens the system details screen for this package, where data can be cleared; the
                // toast that follows tells the user what to do there.
                i1.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                i1.setData(Uri.fromParts("package", AppInfo.getAppContext().getPackageName(), null));
                MainActivity.this.startActivity(i1);
                ToastUtils.showToast(MainActivity.this.getApplicationContext(), R.string.app_safe_clear_guide);
            }
        });
        findViewById(R.id.goto_old_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://www.vendor.example/4.0"));
                MainActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Logger.info("onDestroy");
        // Runs in both modes; in safe mode the observer was never added.
        AppInfo.getInstance().removeListener(this.handler);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the closing transition after the base finish.
        overridePendingTransition(R.anim.framework_activity_close_enter, R.anim.framework_activity_open_exit);
    }

    /**
     * Prefers the com.elbebex.launcher plugin when AraManager has it, passing the current intent
     * as the mainintent extra. Otherwise it starts the in-package MainActivityICS class. In both
     * branches a failed start is only logged, and this activity still finishes.
     */
    private void launchTarget() {
        PluginPackage pkg = AraManager.getInstance().getPlugin("com.elbebex.launcher");
        if (pkg != null) {
            Intent in = new Intent();
            in.putExtra("mainintent", getIntent());
            try {
                AraManager.getInstance().startPluginActivity(this, pkg, in);
            } catch (Exception e) {
                Logger.error(e);
            }
            finish();
            return;
        }
        Intent in2 = new Intent();
        // For pushDetect and localPush launches, sexData is copied to the outgoing intent and then
        // removed from the current intent, so the wrapped mainintent no longer carries it.
        if ("pushDetect".equals(getIntent().getStringExtra("from")) || "localPush".equals(getIntent().getStringExtra("from"))) {
            in2.putExtra("sexData", (Parcelable) getIntent().getParcelableExtra("sexData"));
            if ("pushDetect".equals(getIntent().getStringExtra("from"))) {
                // the tap votes for the item's sex (SexPushManager)
                sendBroadcast(new Intent("wifi.intent.action.sex.CLICKPUSH").setPackage(getPackageName())
                        .putExtra("sexData", (Parcelable) getIntent().getParcelableExtra("sexData")));
            }
            getIntent().removeExtra("sexData");
        }
        in2.putExtra("mainintent", getIntent());
        in2.setClassName(this, "com.elbebex.launcher.ui.MainActivityICS");
        try {
            startActivity(in2);
        } catch (Exception e2) {
            Logger.error(e2);
        }
        finish();
    }

    private void openHome() {
        launchTarget();
    }

    /**
     * Builds an explicit intent from this context's package name and the given class name, with
     * fixed launch flags.
     */
    private static void startActivityByName(Context context, String cls) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), cls);
        intent.addFlags(268468224);
        context.startActivity(intent);
    }
}
