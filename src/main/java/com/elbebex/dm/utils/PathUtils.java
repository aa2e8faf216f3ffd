package com.elbebex.dm.utils;

import com.belvodor.app.AppInfo;

import java.io.File;

public class PathUtils {

    /**
     * The image cache directory in the app's cache dir, ending with a separator.
     */
    public static String getCacheDirectory() {
        File directory = new File(AppInfo.getAppContext().getCacheDir(), "images");
        return directory.getAbsolutePath() + File.separator;
    }
}
