package com.elbebex.launcher.bindapp.model;

/**
 * An app offered along with this one: its picture (url, cached under the app cache folder by
 * file name), title and description, and the APK to fetch when the user ticks it.
 */
public class BindAppInfo {
    public String url;
    public String title;
    public String desc;
    public String apkUrl;
}
