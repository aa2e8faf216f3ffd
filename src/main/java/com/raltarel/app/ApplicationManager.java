/*
 * Creates a set of embedded Application objects inside the host process and forwards lifecycle
 * calls to them. The constructor picks class names by a feature code. Each class is loaded through
 * the host context's class loader and remembered in a static cache. It is instantiated with its
 * no-argument constructor and, by reflection, given the host's application context and loaded-apk
 * object before it is kept. The dispatch methods then call each kept instance in creation order;
 * WkApp calls dispatchCreate right after construction, before any other dispatch.
 */
package com.raltarel.app;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplicationManager {
    /**
     * Static map from class name to loaded class, shared by every manager in the process, so each
     * name goes through a class loader only on first use.
     */
    private static final HashMap<String, Class<?>> CLASS_CACHE = new HashMap<>();
    /**
     * Only apps that were created without error are added, so the dispatch loops never meet a null
     * entry.
     */
    private List<Application> applications = new ArrayList<>();

    public ApplicationManager(Context context, int feature) {
        initApplications(context, feature);
    }

    /**
     * Joins package and process name with a colon, e.g. ("com.x", "tools") gives "com.x:tools";
     * WkApp compares this form against the current process name.
     */
    public static String buildKey(String pkgName, String procName) {
        return String.format("%s:%s", new Object[]{pkgName, procName});
    }

    private void initApplications(Context context, int feature) {
        // Feature 1 yields up to three apps and feature 7 up to one; any other value leaves the
        // list empty and makes every dispatch a no-op.
        if (feature == 1) {
            Application application = createApplication(context, "com.elbebex.launcher.LauncherApp", null);
            if (application != null) {
                this.applications.add(application);
            }
            Application application2 = createApplication(context, "com.elbebex.feed.FeedApp", null);
            if (application2 != null) {
                this.applications.add(application2);
            }
            Application application3 = createApplication(context, "com.elbebex.settings.SettingsApp", null);
            if (application3 != null) {
                this.applications.add(application3);
            }
        } else if (feature == 7) {
            Application application4 = createApplication(context, "com.elbebex.browser.BrowserApp", null);
            if (application4 != null) {
                this.applications.add(application4);
            }
        }
    }

    public void dispatchCreate() {
        for (Application a : this.applications) {
            a.onCreate();
        }
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (Application a : this.applications) {
            a.onConfigurationChanged(newConfig);
        }
    }

    public void dispatchLowMemory() {
        for (Application a : this.applications) {
            a.onLowMemory();
        }
    }

    public void dispatchTerminate() {
        for (Application a : this.applications) {
            a.onTerminate();
        }
    }

    /**
     * Points the hidden mBase field of ContextWrapper at the parent's application context, so the
     * new app's Context calls go to the host. It then copies the host Application's mLoadedApk
     * onto the target when that value is non-null. Any reflective failure is logged and swallowed,
     * and the app is still returned to the caller.
     */
    private static void injectBaseContext(Context base, Application target) {
        try {
            Field field = ContextWrapper.class.getDeclaredField("mBase");
            field.setAccessible(true);
            field.set(target, base.getApplicationContext());
            Object obj = ToastUtils.getFieldValue(base.getApplicationContext(), Application.class, "mLoadedApk");
            if (obj != null) {
                Logger.debug("loadapk:" + obj);
                ToastUtils.setFieldValue(target, Application.class, "mLoadedApk", obj);
            }
        } catch (Throwable t) {
            Logger.error(t.getMessage());
        }
    }

    /**
     * Returns null when the class is missing, cannot be instantiated, or has no accessible
     * no-argument constructor. A class that is not an Application fails the cast with a
     * ClassCastException, which is not caught here. When args is given, its class loader is set to
     * the app's loader so parcelables inside it can be unpacked.
     */
    public static Application createApplication(Context parent, String className, Bundle args) {
        try {
            Class<?> appClass = CLASS_CACHE.get(className);
            if (appClass == null) {
                appClass = parent.getClassLoader().loadClass(className);
                CLASS_CACHE.put(className, appClass);
            }
            Application app = (Application) appClass.newInstance();
            injectBaseContext(parent, app);
            if (args == null) {
                return app;
            }
            args.setClassLoader(app.getClass().getClassLoader());
            return app;
        } catch (ClassNotFoundException e) {
            Logger.debug("Unable to instantiate app " + className + ": make sure class name exists, is public, and has an" + " empty constructor that is public", e);
            return null;
        } catch (InstantiationException e2) {
            Logger.debug("Unable to instantiate app " + className + ": make sure class name exists, is public, and has an" + " empty constructor that is public", e2);
            return null;
        } catch (IllegalAccessException e3) {
            Logger.debug("Unable to instantiate app " + className + ": make sure class name exists, is public, and has an" + " empty constructor that is public", e3);
            return null;
        }
    }
}
