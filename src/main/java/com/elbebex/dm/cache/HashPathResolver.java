/*
 * Names each cache file after the URL's hashCode, so URLs with equal hash codes share one file.
 */
package com.elbebex.dm.cache;

import android.content.Context;

import com.elbebex.dm.utils.PathUtils;

public class HashPathResolver extends FilePathResolver {

    public HashPathResolver(Context context) {
        super(context);
    }

    @Override
    public String getFilePath(String url) {
        String name = String.valueOf(url.hashCode());
        // No separator is added, and a hash can be negative, e.g. -1234.
        String filePath = getDirectory() + name;
        return filePath;
    }

    @Override
    public String getDirectory() {
        return PathUtils.getCacheDirectory();
    }
}
