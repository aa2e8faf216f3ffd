package com.elbebex.core.model;

import android.content.Context;
import android.net.Uri;

/**
 * The app's own download table. Its content URI is notified on every change of a download row,
 * so observers registered on it see progress and status changes.
 */
public class DownloadTable {

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".downloads/my_downloads");
    }
}
