/*
 * Parses a plug-in file name of the form package-version.apk into a package name and an integer
 * version; a name that doesn't fit leaves isValid false.
 */
package com.zennora.appara.upgrade.model;

import com.belvodor.log.Logger;

import java.io.File;

public class ApkName {
    private String packageName;
    private int version;

    public ApkName(File file) {
        this(file.getName());
    }

    public ApkName(String fileName) {
        if (fileName != null && fileName.endsWith(".apk")) {
            // The last dash splits package from version, so a dashed package still parses:
            // "a-b-12.apk" gives package "a-b" and version 12.
            int defaultPos = fileName.lastIndexOf("-");
            int versionPos = fileName.lastIndexOf(".");
            if (defaultPos > 0 && versionPos > defaultPos) {
                packageName = fileName.substring(0, defaultPos);
                String versionStr = fileName.substring(defaultPos + 1, versionPos);
                try {
                    // A non-numeric version leaves version at 0, which isValid rejects.
                    version = Integer.parseInt(versionStr);
                } catch (NumberFormatException e) {
                    Logger.error(e);
                }
            }
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }

    public boolean isValid() {
        return packageName != null && version > 0;
    }

    @Override
    public String toString() {
        return String.format("pkg:%s ver:%s", packageName, version);
    }
}
