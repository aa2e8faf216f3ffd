/*
 * Holds one upgrade answer as plain fields with accessors and no logic. The version code is an
 * int. The notes, the popup and force flags and the APK url are strings, kept exactly as the
 * answer carried them.
 */
package com.elbebex.core.upgrade;

/**
 * The upgrade answer: the offered version, its notes, whether to pop up or force it, and the APK url.
 */
public class UpgradeModel {
    /**
     * An int, unlike the other fields, so it can be compared numerically.
     */
    private int versionCode;
    private String versionName;
    private String description;
    /**
     * Popup and force are strings, not booleans, so any check on them has to compare text.
     */
    private String popup;
    private String force;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
