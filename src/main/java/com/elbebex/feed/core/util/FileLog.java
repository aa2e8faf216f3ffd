/*
 * Appends log lines to text files split by process and day under the app's external files
 * directory, and in debug mode also mirrors each line to FeedLog. write checks that external
 * storage is mounted, creates the log directory once, and mirrors the line synchronously. It then
 * queues a LogWriter on a single-thread executor, so file writes happen off the caller's thread in
 * call order. Each LogWriter records the time and the calling thread when it is created. It holds
 * fileLock while it opens, appends to and closes the file.
 */
package com.elbebex.feed.core.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FileLog {

    private static final Object fileLock = new Object();
    /**
     * A single worker thread keeps queued lines in submission order.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Indexed by the level argument of write, from 0 for verbose to 4 for error. A level outside 0
     * to 4 throws.
     */
    private static final String[] levelNames = {
        "V", // Verbose
        "D", // Debug
        "I", // Informative
        "W", // Warning
        "E" // Error
    };

    public static String pushSuffix = ":push";

    public static String syncSuffix = ":sync";


    public static void verbose(String tag, String log) {
        write(0, tag, log);
    }

    public static void debug(String tag, String log) {
        write(1, tag, log);
    }

    public static void debug(String log) {
        write(1, "", log);
    }

    public static void error(String tag, String log) {
        write(4, tag, log);
    }

    public static void error(String log) {
        write(4, "", log);
    }

    public static void write(int level, String tag, String message) {

        // When external storage is not mounted, nothing is logged, not even to FeedLog.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.e("LOG", "sdCard unmounted!");
            return;
        }

        // The unsynchronized null check skips the lock on later calls. ensureLogDir checks again
        // under the class lock, so the directory is set up once.
        if (logDir == null) {
            ensureLogDir();
        }

        dispatch(levelNames[level], tag, message);

        executor.execute(new LogWriter(levelNames[level], tag, message));
    }

    private static volatile File logDir;
    private static synchronized void ensureLogDir() {

        if(logDir == null) {
            try {
                logDir = new File(com.belvodor.app.AppInfo.getAppContext().getExternalFilesDir(null), "onlineLog");
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Maps the level letter back to the matching FeedLog method. Unknown letters are dropped.
     */
    private static void dispatch(String level, String tag, String message) {
        if (!CommonUtils.isDebugMode()) {
            return;
        }
        if (!TextUtils.isEmpty(level)) {
            if (level.equals("E")) {
                FeedLog.error(tag, message);
            } else if (level.equals("W")) {
                FeedLog.warn(tag, message);
            } else if (level.equals("I")) {
                FeedLog.info(tag, message);
            } else if (level.equals("D")) {
                FeedLog.debug(tag, message);
            } else if (level.equals("V")) {
                FeedLog.verbose(tag, message);
            }
        }
    }

    /**
     * Chooses the file name prefix: "push" or "sync" when the process name contains that suffix,
     * otherwise "main", which also covers an empty process name.
     */
    private static String currentProcessName() {
        String processName = com.belvodor.util.AppRuntime.getCurrentProcessName(com.belvodor.app.AppInfo.getAppContext());
        String filenamePrefix = "main";
        if (!TextUtils.isEmpty(processName)) {
            if (processName.contains(pushSuffix)) {
                filenamePrefix = "push";
            } else if (processName.contains(syncSuffix)) {
                filenamePrefix = "sync";
            }
        }
        return filenamePrefix;
    }

    private static class LogWriter implements Runnable {

        private String level;
        private String tag;
        private String message;
        private String timestamp;
        private String threadInfo;

        public LogWriter(String level, String tag, String message) {
            // Captured on the calling thread, so the line shows when write was called, not when
            // the worker got to it.
            timestamp = DateUtils2.formatDate(System.currentTimeMillis(), "HH:mm:ss:SSS");
            this.level = level;
            this.tag = tag;
            this.message = message;

            threadInfo = Thread.currentThread().getId() + "-" + Thread.currentThread().getPriority();
        }

        @Override
        public void run() {

            synchronized (fileLock) {

                // The file date is taken at write time, so a line queued just before midnight can
                // land in the next day's file with the earlier timestamp.
                String logDate = DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");

                BufferedWriter writer = null;
                try {
                    File logFile = new File(logDir, currentProcessName() + "_" + logDate + ".txt");
                    writer = new BufferedWriter(new FileWriter(logFile, true));
                    // Line format example: "09:15:02:007 12-5 E/[net]:timeout", that is, time,
                    // thread id and priority, level, tag and message.
                    writer.append(timestamp).append(" ").append(threadInfo).append(" ").append(level)
                            .append("/[").append(tag).append("]:").append(message).append("\n");

                    writer.flush();
                } catch (Throwable e) {
                    // A failed write is reported only through FeedLog, and that line is not
                    // written to the file.
                    FeedLog.error("Write: " + e);
                } finally {
                    CommonUtils.closeQuietly(writer);
                }
            }
        }
    }
}
