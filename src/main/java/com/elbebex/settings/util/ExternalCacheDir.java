/*
 * Returns the context's external cache directory, which the platform may report as null when
 * shared storage is unavailable.
 */
package com.elbebex.settings.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;

public class ExternalCacheDir {
    
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCache(Context context) {
        return context.getExternalCacheDir();
    }
}
