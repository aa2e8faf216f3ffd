/*
 * Maps a URL to a cache file: subclasses supply the directory and the per-URL path, and the
 * constructor creates the directory once.
 */
package com.elbebex.dm.cache;

import android.content.Context;

import com.elbebex.dm.utils.FileUtils;

import java.io.File;

public abstract class FilePathResolver {
    private String directory;

    public FilePathResolver(Context context) {
        directory = getDirectory();
        FileUtils.createDirectory(directory);
    }
    public abstract String getDirectory();
    public abstract String getFilePath(String url);

    public File getFile(String url) {
        String filePath = getFilePath(url);
        File file = new File(filePath);
        return file;
    }

}
