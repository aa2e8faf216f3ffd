package com.raltarel.app;

import com.belvodor.appara.AraManager;
import com.belvodor.common.Config;
import com.belvodor.log.Logger;
import com.belvodor.util.ConfigRegistry;
import com.belvodor.app.AppInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Counts an uncaught exception as one crash of this version in the ara config "crashinfo" (the
 * count WkApp and MainActivity read for safe mode) and keeps its stack trace for CrashReportTask,
 * then hands the exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /** Installing again replaces the earlier CrashHandler, so a crash is never counted twice. */
    public static void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            current = ((CrashHandler) current).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current));
    }

    public static Config getCrashInfo() {
        return ConfigRegistry.getStoredConfigForFile(new File(AraManager.getInstance().getConfigDir(), "crashinfo"));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String key = String.valueOf(AppInfo.getVersionCode());
            Config config = getCrashInfo();
            config.setInt(key, config.getInt(key, 0) + 1);
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            config.setString("trace", trace.toString());
            config.save();
        } catch (Throwable e) {
            Logger.error(e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
