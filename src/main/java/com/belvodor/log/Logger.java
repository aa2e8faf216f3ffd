package com.belvodor.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The app's log. Messages at or above the current level go to android.util.Log under one tag,
 * prefixed with the calling class and method. A message with arguments is a String.format
 * pattern; a Throwable as the last argument is logged with its stack trace.
 */
public class Logger {
    private static final String TAG = "belvodor";
    private static volatile int level = Log.INFO;

    /** Android log levels: 2 verbose ... 6 error. Anything at or below debug enables debug output. */
    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static boolean isDebugEnabled() {
        return level <= Log.DEBUG;
    }

    public static void verbose(String msg) {
        log(Log.VERBOSE, msg, null);
    }

    public static void debug(String msg) {
        log(Log.DEBUG, msg, null);
    }

    public static void debug(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    public static void info(String msg) {
        log(Log.INFO, msg, null);
    }

    public static void info(String format, Object... args) {
        log(Log.INFO, format, args);
    }

    public static void warn(String msg) {
        log(Log.WARN, msg, null);
    }

    public static void error(String msg) {
        log(Log.ERROR, msg, null);
    }

    public static void error(Throwable e) {
        if (level <= Log.ERROR) {
            Log.e(TAG, caller() + String.valueOf(e), e);
        }
    }

    private static void log(int priority, String format, Object[] args) {
        if (priority < level) {
            return;
        }
        Throwable tr = null;
        String msg = format;
        if (args != null && args.length > 0) {
            if (args[args.length - 1] instanceof Throwable) {
                tr = (Throwable) args[args.length - 1];
            }
            if (format != null) {
                try {
                    msg = String.format(format, args);
                } catch (IllegalFormatException e) {
                    msg = format;
                }
            }
        }
        msg = caller() + msg;
        if (tr != null) {
            msg = msg + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, TAG, msg);
    }

    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement e : trace) {
            if (!Logger.class.getName().equals(e.getClassName())) {
                String cls = e.getClassName();
                return cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName() + ": ";
            }
        }
        return "";
    }
}
