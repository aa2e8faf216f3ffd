/*
 * Static helpers about the running app: its files directory, the current process name, and the
 * package of the innermost base context; they read only the given context and system services and
 * keep no state.
 */
package com.belvodor.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.util.List;

public class AppRuntime {
    public static File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }

    public static String getCurrentProcessName(Context context) {
        // Finds this process's pid in the system's list of running app processes; returns null
        // when the activity service or the list is unavailable, or when no entry has this pid.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = manager.getRunningAppProcesses();
            if (appProcessInfoList != null && appProcessInfoList.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Package of the app the code runs in: that of the innermost base context, whichever wrapper
     * (a plugin's, for instance) the given context is.
     */
    public static String getHostPackageName(Context context) {
        Context base = context;
        // Unwraps until the context is not a wrapper or a wrapper has a null base; in that case
        // the wrapper itself is asked for its package.
        while (base instanceof ContextWrapper && ((ContextWrapper) base).getBaseContext() != null) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        return base.getPackageName();
    }
}
