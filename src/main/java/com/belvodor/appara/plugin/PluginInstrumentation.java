/*
 * Lets plugin activities be created and set up inside the host. When a launch intent carries an
 * ItemKey under "ara_flag_act", newActivity finds or loads the plugin, starts its application and
 * instantiates the named plugin class from the plugin's class loader. callActivityOnCreate then,
 * for activities whose class came from a PluginClassLoader, swaps in plugin resources, base
 * context and application and applies the manifest orientation and theme before the normal
 * onCreate. Outgoing activity launches are passed to AraManager for rewriting when it reports
 * being stopped.
 */
package com.belvodor.appara.plugin;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.ContextThemeWrapper;

import com.belvodor.appara.AraManager;
import com.belvodor.appara.instrument.InstrumentationDelegate;
import com.belvodor.appara.intent.ItemKey;
import com.belvodor.appara.intent.PluginPackage;
import com.belvodor.appara.io.ApplicationInjectException;
import com.belvodor.appara.io.Reflector;
import com.belvodor.log.Logger;

import java.io.File;
import java.lang.reflect.Field;

public class PluginInstrumentation extends InstrumentationDelegate {

    public PluginInstrumentation(Instrumentation delegate) {
        super(delegate);
    }

    /**
     * @see com.belvodor.appara.instrument.InstrumentationDelegate#newActivity(java.lang.ClassLoader,
     *      java.lang.String, android.content.Intent)
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Setting the extras loader lets the custom Serializable extra be read; without it
        // unpacking the bundle can fail with ClassNotFoundException.
        intent.setExtrasClassLoader(getClass().getClassLoader());
        ItemKey pkg = (ItemKey) intent.getSerializableExtra("ara_flag_act");

        if (pkg != null) {
            // 如果intent中存在ARA flag，需要切换cl
            PluginPackage pluginPackage = null;
            try {
                // pkg.secondary is looked up first; only when nothing is found is pkg.tertiary
                // used as a file path to load the plugin, with pkg.enabled passed along.
                pluginPackage = AraManager.getInstance().getPlugin(pkg.secondary);
                if (pluginPackage == null) {
                    File f = new File(pkg.tertiary);
                    pluginPackage = AraManager.getInstance().loadPlugin(f, pkg.enabled);
                }
                if (pluginPackage != null) {
                    // The plugin application is started before any plugin activity is created,
                    // whether the plugin was already loaded or just loaded.
                    pluginPackage.startApplication();
                }
            } catch (Exception e) {
                Logger.error(e);
                // Any lookup or load failure is rethrown as IllegalAccessException, which this
                // method is declared to throw.
                throw new IllegalAccessException("Cannot get plugin Info : " + pkg.secondary);
            }

            // Without pkg.primary the requested class and loader are kept, even though the plugin
            // was prepared above.
            if (pkg.primary != null) {
                if (pluginPackage == null) {
                    throw new IllegalAccessException("Cannot get plugin Info : " + pkg.secondary);
                }
                // For example, a launch naming a host class becomes an instance of pkg.primary
                // loaded by the plugin's loader.
                className = pkg.primary;
                cl = pluginPackage.getClassLoader();
            }

        }
        return super.newActivity(cl, className, intent);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {

        // Activities not loaded by a PluginClassLoader get null here and go straight to the normal
        // onCreate.
        PluginPackage info = findPluginInfo(activity);
        if (info != null) {
            Context base = activity.getBaseContext();
            PluginContextWrapper pluginContext = new PluginContextWrapper(base, info);
            try {
                try {
                    // Kept in its own try so a failure to replace resources still lets the mBase
                    // swap go ahead.
                    Reflector.on(activity).set("mResources", pluginContext.getResources());
                } catch (Throwable e) {
                    Logger.warn(e + "");
                }
                // mBase is set by reflection because attachBaseContext refuses a second base
                // context.
                Field field = ContextWrapper.class.getDeclaredField("mBase");
                field.setAccessible(true);
                field.set(activity, pluginContext);
                try {
                    // Only ApplicationInjectException is handled here; other failures reach the
                    // outer catch and are logged.
                    Reflector.on(activity).set("mApplication", info.getApplication());
                } catch (ApplicationInjectException e) {
                    Logger.warn("Application not inject success into : " + activity);
                }
            } catch (Throwable t) {
                Logger.warn(t.getMessage());
            }
            
            // When the plugin manifest has no entry for this class, orientation and theme are left
            // untouched.
            ActivityInfo manifestInfo = info.findActivity(activity.getClass().getName());
            if (manifestInfo != null) {
                activity.setRequestedOrientation(manifestInfo.screenOrientation);
                int theme = manifestInfo.getThemeResource();
                // themeUsed starts true and stays true if reading mTheme fails, so the theme is
                // still applied in that case.
                if (theme != 0) {
                    boolean themeUsed = true;
                    try {
                        Field mThemeF = ContextThemeWrapper.class.getDeclaredField("mTheme");
                        mThemeF.setAccessible(true);
                        themeUsed = mThemeF.get(activity) == null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 仅在 mTheme 尚未创建时注入 ActivityInfo 并设置主题
                    if (themeUsed) {
                        injectActivityInfo(manifestInfo, activity);
                        activity.setTheme(theme);
                    }
                } else {
                    // With no theme resource the manifest info is still injected, but setTheme is
                    // not called.
                    injectActivityInfo(manifestInfo, activity);
                }
            }
        }

        // Runs last so the activity's own onCreate already sees the plugin context, resources and
        // application.
        super.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        super.callActivityOnResume(activity);

    }

    private static void injectActivityInfo(final ActivityInfo info, final Activity activity) {
        try {
            // Failures are printed and ignored, leaving the activity's original ActivityInfo in
            // place.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            field.set(activity, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {

        super.callActivityOnDestroy(activity);
    }

    private PluginPackage findPluginInfo(Activity activity) {
        // Host activities and anything from another loader give null.
        ClassLoader cl = activity.getClass().getClassLoader();
        if (cl instanceof PluginClassLoader) {
            PluginClassLoader pluginCL = (PluginClassLoader) cl;
            return pluginCL.getPluginInfo();
        }
        return null;
    }

    private void prepareIntent(Context context, Intent intent) {
        // Intents already tagged with "ara_flag_act" pass through unchanged, and rewriting happens
        // only while AraManager reports isStopped.
        if (!intent.hasExtra("ara_flag_act") && AraManager.getInstance().isStopped()) {
            AraManager.getInstance().replaceActivityIntent(context, intent);
        }
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        // The intent is changed in place before the wrapped instrumentation starts it.
        prepareIntent(who, intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode,
                options);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            String target, Intent intent, int requestCode, Bundle options) {
        // Same rewriting as the Activity form, for callers identified by a string target.
        prepareIntent(who, intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode,
                options);
    }

}
