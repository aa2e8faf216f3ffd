/*
 * Carries what an upgrade check needs: device id, app version code, package name, user id, an
 * attempt limit and a fixed server address. AraUpdater.configure sets the values; the attempt
 * limit and server address have no getters.
 */
package com.zennora.appara.upgrade;

public class UpgradeRequest {

    private int maxAttempts;

    /**
     * Fixed default with no setter, so every request uses this address.
     */
    private String serverUrl = "http://q.tinkerpatch.com";

    private String packageName;

    private String userId;

    private int versionCode;

    private String deviceId;

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUserId() {
        return userId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
