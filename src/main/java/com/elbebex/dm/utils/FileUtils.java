package com.elbebex.dm.utils;

import java.io.File;

public class FileUtils {

    /**
     * Creates the directory and its missing parents; true if it exists afterwards.
     */
    public static boolean createDirectory(String path) {
        File directory = new File(path);
        return directory.isDirectory() || directory.mkdirs();
    }
}
