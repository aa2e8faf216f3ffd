/*
 * Describes one installed package, either a plug-in or the host itself, and carries what is needed
 * to run it. That includes its PackageInfo, the activity, receiver and service ResolveInfo lists
 * registered through the add methods, and the Application, resources and class loader supplied by
 * setters or loadResources. Lookups either scan the PackageInfo arrays by class name or match
 * intents against the collected filters, and startApplication runs onCreate and registers
 * receivers once. Identity rests on appId alone, and Java serialization keeps the ids plus a
 * Parcel snapshot of the package description.
 */
package com.belvodor.appara.intent;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.net.Uri;
import android.os.Parcel;

import com.belvodor.common.HashUtils;
import com.belvodor.log.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PluginPackage implements Serializable {
    private String appId;
    private String appName;
    /**
     * Default serialization skips transient fields; readObject restores packageInfo and the three
     * lists from a Parcel, and the rest come back null or false.
     */
    private transient Application application;
    private transient PackageInfo packageInfo;
    private transient List<ResolveInfo> activities;
    private transient List<ResolveInfo> receivers;
    private transient List<ResolveInfo> serviceInfos;
    private transient boolean initialized;
    private transient boolean ready;
    private transient AssetManager assets;
    private transient Resources resources;
    private transient Theme theme;
    private transient ClassLoader classLoader;
    /**
     * This is the only flag that survives serialization; setup treats false as the already running
     * host.
     */
    private boolean plugin = true;

    /**
     * Expects packageInfo to have been set first, by setPackageName or setPackageInfo.
     */
    public String getPackageName() {
        return this.packageInfo.packageName;
    }

    /**
     * False for the host's own package description (MainActivityICS.loadHostPlugin).
     */
    public void setPlugin(boolean plugin) {
        this.plugin = plugin;
    }

    /**
     * Names the package before its PackageInfo is known; setPackageInfo replaces it.
     */
    public void setPackageName(String packageName) {
        // Creates a blank PackageInfo so the name has somewhere to live until the real one
        // arrives.
        if (this.packageInfo == null) {
            this.packageInfo = new PackageInfo();
        }
        this.packageInfo.packageName = packageName;
    }

    /**
     * Fills id and file name from the PackageInfo. The host package is already running, so it is
     * ready and needs no application start.
     */
    public void setup() {
        // Only missing values are filled, so an id or name set earlier through setAppId or
        // setAppName is kept; appName becomes the APK path from sourceDir.
        if (this.appId == null) {
            this.appId = getPackageName();
        }
        if (this.appName == null && this.packageInfo.applicationInfo != null) {
            this.appName = this.packageInfo.applicationInfo.sourceDir;
        }
        // Marking the host as initialized makes startApplication return at once, so it never calls
        // the host application's onCreate.
        if (!this.plugin) {
            this.ready = true;
            this.initialized = true;
        }
    }

    /**
     * A plug-in gets its resources in AraManager.loadPlugin; a package without them (the host)
     * uses those of its application.
     */
    public void loadResources() {
        // Runs only while no resources are set and an application exists, so resources from
        // setResources are never overwritten; a class loader set earlier is also kept.
        if (this.resources == null && this.application != null) {
            this.resources = this.application.getResources();
            this.assets = this.application.getAssets();
            this.theme = this.application.getTheme();
            if (this.classLoader == null) {
                this.classLoader = this.application.getClassLoader();
            }
        }
    }

    public String getSignatureHash() {
        // Only the first signature is hashed, through HashUtils; without a signatures array the
        // result is null.
        Signature[] signatures = this.packageInfo.signatures;
        if (signatures != null && signatures[0] != null) {
            return HashUtils.hash(signatures[0].toByteArray());
        }
        return null;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Matches the fully qualified class name exactly against the PackageInfo arrays, not the
     * ResolveInfo lists; returns null when the array is absent or no entry matches.
     */
    public ActivityInfo findActivity(String className) {
        ActivityInfo[] activities = this.packageInfo.activities;
        if (activities != null) {
            for (ActivityInfo activity : activities) {
                if (activity.name.equals(className)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * PackageInfo stores receivers as ActivityInfo, hence the return type.
     */
    public ActivityInfo findReceiver(String className) {
        ActivityInfo[] receivers = this.packageInfo.receivers;
        if (receivers != null) {
            for (ActivityInfo receiver : receivers) {
                if (receiver.name.equals(className)) {
                    return receiver;
                }
            }
        }
        return null;
    }

    public ServiceInfo findService(String className) {
        ServiceInfo[] services = this.packageInfo.services;
        if (services != null) {
            for (ServiceInfo service : services) {
                if (service.name.equals(className)) {
                    return service;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first collected activity whose intent filter accepts the intent, or null if none
     * does.
     */
    public ActivityInfo resolveActivity(Intent intent) {
        if (this.activities != null && !this.activities.isEmpty()) {
            String action = intent.getAction();
            String type = intent.getType();
            String scheme = intent.getScheme();
            Uri data = intent.getData();
            for (ResolveInfo info : this.activities) {
                if (info.filter != null) {
                    // When type, scheme or data is present, the full IntentFilter.match is used,
                    // with categories passed as null and "WkApp" as the log tag; otherwise only
                    // the action is compared.
                    if (type != null || scheme != null || data != null) {
                        CharSequence reason;
                        int match = info.filter.match(action, type, scheme, data, null, "WkApp");
                        // Non-negative results are match-quality codes, and negative ones are
                        // IntentFilter no-match codes; for example, -3 means the action differed,
                        // which is logged before the next filter is tried.
                        if (match >= 0) {
                            return info.activityInfo;
                        }
                        switch (match) {
                            case -4:
                                reason = "category";
                                break;
                            case -3:
                                reason = "action";
                                break;
                            case -2:
                                reason = "data";
                                break;
                            case -1:
                                reason = "type";
                                break;
                            default:
                                reason = "unknown reason";
                                break;
                        }
                        Logger.error("Filter did not match: " + reason);
                    } else if (info.filter.hasAction(intent.getAction())) {
                        return info.activityInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first service whose filter lists the action; entries with a null filter are
     * skipped.
     */
    public ServiceInfo findServiceForAction(String actionName) {
        if (this.serviceInfos == null || this.serviceInfos.isEmpty()) {
            return null;
        }
        for (ResolveInfo info : this.serviceInfos) {
            if (info.filter != null && info.filter.hasAction(actionName)) {
                return info.serviceInfo;
            }
        }
        return null;
    }

    /**
     * Lists are created lazily, so lookups treat a null list as having no entries.
     */
    public void addActivity(ResolveInfo resolveInfo) {
        Logger.debug("ResolveInfo:" + resolveInfo);
        if (this.activities == null) {
            this.activities = new ArrayList();
        }
        this.activities.add(resolveInfo);
    }

    public void addReceiver(ResolveInfo resolveInfo) {
        Logger.debug("ResolveInfo:" + resolveInfo);
        if (this.receivers == null) {
            this.receivers = new ArrayList();
        }
        this.receivers.add(resolveInfo);
    }

    public void addService(ResolveInfo resolveInfo) {
        Logger.debug("ResolveInfo:" + resolveInfo);
        if (this.serviceInfos == null) {
            this.serviceInfos = new ArrayList();
        }
        this.serviceInfos.add(resolveInfo);
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    /**
     * A null argument is ignored, keeping any PackageInfo created by setPackageName.
     */
    public void setPackageInfo(PackageInfo packageInfo) {
        if (packageInfo != null) {
            this.packageInfo = packageInfo;
        }
    }

    /**
     * Returns 0 when no PackageInfo is set.
     */
    public int getVersionCode() {
        if (this.packageInfo != null) {
            return this.packageInfo.versionCode;
        }
        return 0;
    }

    public Application getApplication() {
        return this.application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public AssetManager getAssets() {
        return this.assets;
    }

    public void setAssets(AssetManager assets) {
        this.assets = assets;
    }

    public Resources getResources() {
        return this.resources;
    }

    public Theme getTheme() {
        return this.theme;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * Returns the first activity that declares both the MAIN action and the LAUNCHER category.
     */
    public ResolveInfo getLauncherInfo() {
        if (this.activities == null || this.activities.size() == 0) {
            return null;
        }
        for (ResolveInfo info : this.activities) {
            if (info.filter != null && info.filter.hasAction("android.intent.action.MAIN") && info.filter.hasCategory("android.intent.category.LAUNCHER")) {
                return info;
            }
        }
        return null;
    }

    public ClassLoader getClassLoader() {
        return this.classLoader;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Hashes appId alone to match equals; a null id gives 31, and two packages without ids are
     * equal and share that hash.
     */
    public int hashCode() {
        int hashCode;
        if (this.appId == null) {
            hashCode = 0;
        } else {
            hashCode = this.appId.hashCode();
        }
        return hashCode + 31;
    }

    /**
     * Other fields, including the package name, play no part in equality.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PluginPackage other = (PluginPackage) o;
        if (this.appId == null) {
            if (other.appId != null) {
                return false;
            }
            return true;
        } else if (this.appId.equals(other.appId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lets a caller skip the onCreate call and receiver registration in startApplication.
     */
    public void markInitialized() {
        this.initialized = true;
    }

    /**
     * Synchronizing on this makes concurrent callers run the body once. The application and
     * classLoader must be set first, and initialized is set even when onCreate throws, so a failed
     * start is not attempted again.
     */
    public void startApplication() {
        synchronized (this) {
            if (!this.initialized) {
                try {
                    this.application.onCreate();
                    Logger.info("%s:application onCreate OK", this);
                    if (this.receivers != null && this.receivers.size() > 0) {
                        for (ResolveInfo resolveInfo : this.receivers) {
                            if (resolveInfo.activityInfo != null) {
                                try {
                                    // Each receiver class is loaded through the package's class
                                    // loader, created with its no-argument constructor and
                                    // registered with its stored filter; a failing receiver is
                                    // logged and the rest still register.
                                    this.application.registerReceiver((BroadcastReceiver) this.classLoader.loadClass(resolveInfo.activityInfo.name).newInstance(), resolveInfo.filter);
                                } catch (Throwable e) {
                                    Logger.error(e.getMessage());
                                    Logger.error("Unable to create Receiver : " + resolveInfo.activityInfo.name);
                                }
                            }
                        }
                    }
                } catch (Throwable e2) {
                    Logger.error(e2.getMessage());
                }
                this.initialized = true;
            }
        }
    }

    public String toString() {
        return super.toString() + "[ id=" + this.appId + ", pkg=" + getPackageName() + " ]";
    }

    /**
     * After the default fields (appId, appName, plugin), the package description and the three
     * lists are written as one marshalled Parcel byte array; readObject must read them back in the
     * same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(this.packageInfo, 0);
            parcel.writeTypedList(this.activities);
            parcel.writeTypedList(this.receivers);
            parcel.writeTypedList(this.serviceInfos);
            out.writeObject(parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Lists written as null come back as null from createTypedArrayList; application, resources,
     * class loader and the transient flags stay unset, so the object needs preparing again after
     * it is read.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            this.packageInfo = parcel.readParcelable(PackageInfo.class.getClassLoader());
            this.activities = parcel.createTypedArrayList(ResolveInfo.CREATOR);
            this.receivers = parcel.createTypedArrayList(ResolveInfo.CREATOR);
            this.serviceInfos = parcel.createTypedArrayList(ResolveInfo.CREATOR);
        } finally {
            parcel.recycle();
        }
    }
}
