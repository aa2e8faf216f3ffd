package com.elbebex.settings.util;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folders (the folders stay).
 */
public class CacheCleaner {

    /**
     * Deletes everything under the app's internal cache folder.
     */
    public static void cleanAppCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    /**
     * Deletes the files and folders under dir; a null or missing dir is left alone.
     */
    public static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFiles(f);
            }
            f.delete();
        }
    }
}
