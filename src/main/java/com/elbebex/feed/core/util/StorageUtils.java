/*
 * Caches the CPU core count and a writable external storage path in static fields, and offers a
 * check for calls repeated in quick succession. The storage path search tries the standard
 * external directory first, then a fixed list of common mount directories, then mount points
 * parsed from the vold table. It takes the first candidate that exists, is a directory, and is
 * readable and writable.
 */
package com.elbebex.feed.core.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class StorageUtils {

    private static long lastCallTime;
    private static int cpuCount;

    /**
     * Each call records the current time and compares it with the previous call. Two calls 200 ms
     * apart return true on the second, while the very first call compares against 0 and returns
     * false.
     */
    public static boolean isRapidRepeat() {
        long now = System.currentTimeMillis();
        long delta = now - lastCallTime;
        lastCallTime = now;
        return delta < 300;
    }

    public static int getCpuCount() {
        // After the first call the count is at least 1, so the directory is scanned only once.
        if (cpuCount > 0) {
            return cpuCount;
        }

        int result = 0;
        try {

            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file == null) {
                        continue;
                    }
                    String name = file.getName();
                    // Counts entries such as cpu0 and cpu1, while names such as cpufreq or cpuidle
                    // do not match.
                    if (!TextUtils.isEmpty(name) && name.matches("cpu[0-9]+")) {
                        result++;
                    }
                }
            }
        } catch (Throwable ignore) {
        }

        // Falls back to 4 when the directory is unreadable or has no matching entries.
        if (result <= 0) {
            result = 4;
        }

        cpuCount = result;

        return cpuCount;
    }

    private static String externalPath;

    public static String getStoragePath() {
        // A null result is not cached, so the next call searches again.
        if (TextUtils.isEmpty(externalPath)) {
            externalPath = findWritablePath();
        }

        return externalPath;
    }

    private static String findWritablePath() {
        // standard way to check SD card
        String state = Environment.getExternalStorageState();
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            path = Environment.getExternalStorageDirectory().getPath();
            if (!TextUtils.isEmpty(path)) {
                File sdRoot = new File(path);
                if (sdRoot.exists() && sdRoot.isDirectory() && sdRoot.canRead() && sdRoot.canWrite()) {
                    return path;
                }
            }
        }

        File sdcard = new File("/storage/sdcard");
        if (sdcard.exists() && sdcard.isDirectory() && sdcard.canRead() && sdcard.canWrite()) {
            return sdcard.getPath();
        }

        sdcard = new File("/storage/sdcard0");
        if (sdcard.exists() && sdcard.isDirectory() && sdcard.canRead() && sdcard.canWrite()) {
            return sdcard.getPath();
        }

        sdcard = new File("/storage/sdcard1");
        if (sdcard.exists() && sdcard.isDirectory() && sdcard.canRead() && sdcard.canWrite()) {
            return sdcard.getPath();
        }

        sdcard = new File("/storage/sdcard2");
        if (sdcard.exists() && sdcard.isDirectory() && sdcard.canRead() && sdcard.canWrite()) {
            return sdcard.getPath();
        }

        sdcard = new File("/mnt/sdcard2");
        if (sdcard.exists() && sdcard.isDirectory() && sdcard.canRead() && sdcard.canWrite()) {
            return sdcard.getPath();
        }

        sdcard = new File("/mnt/sdcard");
        if (sdcard.exists() && sdcard.isDirectory() && sdcard.canRead() && sdcard.canWrite()) {
            return sdcard.getPath();
        }

        sdcard = new File("/mnt/internal");
        if (sdcard.exists() && sdcard.isDirectory() && sdcard.canRead() && sdcard.canWrite()) {
            return sdcard.getPath();
        }

        for (String mountPoint : getVoldMountPoints()) {
            sdcard = new File(mountPoint);
            if (sdcard.exists() && sdcard.isDirectory() && sdcard.canRead() && sdcard.canWrite()) {
                return sdcard.getAbsolutePath();
            }
        }

        return null;
    }

    private static ArrayList<String> getVoldMountPoints() {
        File vold = new File("/etc/vold.fstab");

        byte[] data = com.belvodor.core.FileUtils.readFile(vold.getAbsolutePath());
        // The bytes are decoded with the platform default charset, and a missing or unreadable
        // table gives an empty string and no paths.
        String content = data != null ? new String(data) : "";

        // Splits on single spaces only. A line break stays inside a token, and contains still
        // finds "dev_mount" there.
        String[] strRows = content.split(" ");

        ArrayList<String> paths = new ArrayList<String>();

        for (int i = 0; i < strRows.length; i++) {
            // Takes the token two places after dev_mount, so "dev_mount sdcard /mnt/sdcard auto"
            // yields /mnt/sdcard. That path is kept only if it exists.
            if (strRows[i].contains("dev_mount") && i + 2 < strRows.length) {
                if (new File(strRows[i + 2]).exists()) {
                    paths.add(strRows[i + 2]);
                }
            }
        }

        return paths;
    }
}
