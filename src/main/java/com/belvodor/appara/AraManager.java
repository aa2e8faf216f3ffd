/*
 * Loads plugin APK files at runtime and routes their activities and services through stub
 * components of the host app. A single instance, created by init on the main thread, sets up a
 * private directory tree and wraps the host Instrumentation. loadPlugin parses an APK, can check
 * its signature hash, builds merged Resources, a class loader and an Application, then stores the
 * result in a map keyed by package name. The lookup methods search that map, and the replace
 * methods rewrite an outgoing intent so it names a stub class, with the real target carried in an
 * extra. getInstance throws until init has run.
 */
package com.belvodor.appara;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.belvodor.app.AppInfo;
import com.belvodor.appara.instrument.HostInstrumentationHolder;
import com.belvodor.appara.intent.ChannelKey;
import com.belvodor.appara.intent.ItemKey;
import com.belvodor.appara.intent.PluginPackage;
import com.belvodor.appara.io.PluginParser;
import com.belvodor.appara.plugin.ComponentResolver;
import com.belvodor.appara.plugin.PluginClassLoader;
import com.belvodor.appara.plugin.PluginContextWrapper;
import com.belvodor.appara.plugin.PluginInstrumentation;
import com.belvodor.appara.plugin.StubComponentResolver;
import com.belvodor.log.Logger;
import com.belvodor.util.PackageUtils;
import com.belvodor.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AraManager {
    /**
     * Set once by init; later init calls keep this first instance and only log a warning.
     */
    private static AraManager instance;
    /**
     * Loaded plugins keyed by package name. Writes go through addPlugin and removePlugin under the
     * instance lock, while the lookup methods iterate without it, which the concurrent map allows
     * even during a put or remove.
     */
    private final Map<String, PluginPackage> plugins = new ConcurrentHashMap();
    /**
     * Parent for the class loader of non-preloaded plugins. It starts as the parent of the system
     * class loader rather than the host app's loader, and setParentClassLoader can replace it.
     */
    private ClassLoader parentClassLoader = ClassLoader.getSystemClassLoader().getParent();
    /**
     * Maps a plugin ActivityInfo or ServiceInfo to the host stub class that Android actually
     * starts in its place.
     */
    private ComponentResolver proxyMapper = StubComponentResolver.getInstance();
    private Context context;
    private File baseDir;
    private File dataDir;
    private File odexDir;
    private File appDir;
    private File configDir;
    /**
     * volatile so that a markStopped call on one thread is seen by isStopped on another.
     */
    private volatile boolean stopped = false;
    /**
     * When true, loadPlugin throws IllegalAccessException for a plugin whose signature hash
     * matches none of the accepted ones.
     */
    private boolean verifySignature;
    /**
     * Accepted signature hashes; if still null when a check runs, it is filled with the host app's
     * own signature.
     */
    private String[] signatures;

    public void setVerifySignature(boolean verifySignature) {
        this.verifySignature = verifySignature;
    }

    public void setSignatures(String[] signatures) {
        this.signatures = signatures;
    }

    /**
     * Throws IllegalStateException if init has not been called yet.
     */
    public static AraManager getInstance() {
        checkInitialized();
        return instance;
    }

    private static void checkInitialized() {
        if (instance == null) {
            throw new IllegalStateException("Please init the AraManager first!");
        }
    }

    public static void init(Context context) {
        init(context, "ara");
    }

    /**
     * baseDir is a directory name handed to Context.getDir, not a path; a second call leaves the
     * existing instance and its directories unchanged.
     */
    public static void init(Context context, String baseDir) {
        if (instance != null) {
            Logger.warn("AraManager have been initialized, You needn't initialize it again!");
        } else {
            instance = new AraManager(context, baseDir);
        }
    }

    /**
     * Throws unless called on the main thread. It then creates the base directory and its four
     * subdirectories: app, odex for optimized dex output of plugin class loaders, data for
     * per-plugin data and native libs, and config.
     */
    private AraManager(Context context, String baseDir) {
        if (!this.isMainThread()) {
            throw new IllegalThreadStateException("AraManager must init in UI Thread!");
        } else {
            this.context = context;
            // getDir with mode 0 creates a private directory whose name gets the "app_" prefix, so
            // init(context) yields a directory named app_ara.
            this.baseDir = context.getDir(baseDir, 0);
            if (!this.baseDir.exists()) {
                this.baseDir.mkdirs();
            }

            this.appDir = new File(this.baseDir, "app");
            if (!this.appDir.exists()) {
                this.appDir.mkdir();
            }

            this.odexDir = new File(this.baseDir, "odex");
            if (!this.odexDir.exists()) {
                this.odexDir.mkdir();
            }

            this.dataDir = new File(this.baseDir, "data");
            if (!this.dataDir.exists()) {
                this.dataDir.mkdir();
            }

            this.configDir = new File(this.baseDir, "config");
            if (!this.configDir.exists()) {
                this.configDir.mkdir();
            }

            // Wrap the host instrumentation once so plugin activities can be intercepted
            HostInstrumentationHolder holder = HostInstrumentationHolder.getInstance();
            Instrumentation mInstrumentation = holder.getInstrumentation();
            // The type check stops a later construction from wrapping an Instrumentation that is
            // already a PluginInstrumentation, which would nest the wrappers.
            if (!(mInstrumentation instanceof PluginInstrumentation)) {
                holder.setInstrumentation(new PluginInstrumentation(mInstrumentation));
            }
        }
    }

    public File getDataDir() {
        return this.dataDir;
    }

    public File getAppDir() {
        return this.appDir;
    }

    public File getConfigDir() {
        return this.configDir;
    }

    /**
     * Per-plugin data lives in data/<package name> under the base directory.
     */
    public File getPluginDataDir(PluginPackage pluginInfo) {
        return new File(this.dataDir, pluginInfo.getPackageName());
    }

    /**
     * A plugin context resolves to its own plugin's directory; any other context, such as the
     * host's, maps to data/<that context's package name>.
     */
    public File getPluginDataDirFor(Context context) {
        if (context instanceof PluginContextWrapper) {
            PluginContextWrapper pluginContext = (PluginContextWrapper) context;
            return this.getPluginDataDir(pluginContext.getPluginInfo());
        } else {
            return new File(this.dataDir, context.getPackageName());
        }
    }

    /**
     * Native libraries go in data/<package name>/lib, and loadPlugin passes this path to
     * PluginClassLoader as its library path.
     */
    public File getPluginLibDir(PluginPackage pluginInfo) {
        return new File(this.getPluginDataDir(pluginInfo), "lib");
    }

    public PluginPackage getPlugin(String appId) {
        return plugins.get(appId);
    }

    /**
     * Returns the first plugin whose resolveActivity matches the intent, or null once the iterator
     * runs out. Map iteration order is not defined, so when several plugins match, which one is
     * returned is not fixed.
     */
    public PluginPackage getPluginByIntent(Intent intent) {
        Iterator iterator = this.plugins.entrySet().iterator();

        PluginPackage appInfo;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            Map.Entry<String, PluginPackage> entry = (Map.Entry) iterator.next();
            appInfo = (PluginPackage) entry.getValue();
        } while (appInfo.resolveActivity(intent) == null);

        return appInfo;
    }

    /**
     * Same scan as getPluginByIntent, matching on a service declared for the action; a null action
     * returns null without scanning.
     */
    public PluginPackage getPluginByAction(String action) {
        if (action != null) {
            Iterator appInfo = this.plugins.entrySet().iterator();

            PluginPackage ai;
            do {
                if (!appInfo.hasNext()) {
                    return null;
                }

                Map.Entry<String, PluginPackage> entry = (Map.Entry) appInfo.next();
                ai = (PluginPackage) entry.getValue();
            } while (ai.findServiceForAction(action) == null);

            return ai;
        } else {
            return null;
        }
    }

    /**
     * Finds the plugin that declares an activity with this class name; null input or no match
     * gives null.
     */
    public PluginPackage getPluginByActivity(String cls) {
        if (cls != null) {
            Iterator appInfo = this.plugins.entrySet().iterator();

            PluginPackage ai;
            do {
                if (!appInfo.hasNext()) {
                    return null;
                }

                Map.Entry<String, PluginPackage> entry = (Map.Entry) appInfo.next();
                ai = (PluginPackage) entry.getValue();
            } while (ai.findActivity(cls) == null);

            return ai;
        } else {
            return null;
        }
    }

    /**
     * Finds the plugin that declares a service with this class name; null input or no match gives
     * null.
     */
    public PluginPackage getPluginByService(String cls) {
        if (cls != null) {
            Iterator appInfo = this.plugins.entrySet().iterator();

            PluginPackage ai;
            do {
                if (!appInfo.hasNext()) {
                    return null;
                }

                Map.Entry<String, PluginPackage> entry = (Map.Entry) appInfo.next();
                ai = (PluginPackage) entry.getValue();
            } while (ai.findService(cls) == null);

            return ai;
        } else {
            return null;
        }
    }

    /**
     * Live view of the map's values, so later loads and unloads show through in the returned
     * collection.
     */
    public Collection<PluginPackage> getPlugins() {
        return this.plugins.values();
    }

    /**
     * Removes the entry first so lookups stop finding it, then calls onTerminate on its
     * Application and unregisters the lifecycle callbacks that loadPlugin registered. An unknown
     * id does nothing.
     */
    public void unloadPlugin(String appId) {
        PluginPackage appInfo = this.removePlugin(appId);
        if (appInfo != null) {
            Application mInitialApplication = appInfo.getApplication();
            if (mInitialApplication != null) {
                mInitialApplication.onTerminate();
                if (AppInfo.getInstance().getActivityLifecycleCallbacks() != null) {
                    mInitialApplication.unregisterActivityLifecycleCallbacks(AppInfo.getInstance().getActivityLifecycleCallbacks());
                }
            }
        }
    }

    private PluginPackage removePlugin(String appId) {
        synchronized (this) {
            return this.plugins.remove(appId);
        }
    }

    /**
     * Only sets the flag; within this class it is read back solely by isStopped.
     */
    public void markStopped() {
        this.stopped = true;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    private void addPlugin(PluginPackage pluginPackage) {
        synchronized (this) {
            this.plugins.put(pluginPackage.getPackageName(), pluginPackage);
        }
    }

    /**
     * Parses the file and launches its activity through a stub, but builds no class loader,
     * resources or Application and does not add the plugin to the map. A null or missing file
     * throws FileNotFoundException, and a plugin with no launcher ResolveInfo throws even when an
     * intent is supplied.
     */
    public void startPlugin(Context context, File file, Intent intent) throws Exception {
        if (file != null && file.exists()) {
            String appName = file.getName();
            PluginPackage pluginPackage = new PluginPackage();
            pluginPackage.setAppName(file.getAbsolutePath());
            pluginPackage.setAppId(appName);
            pluginPackage.setReady(true);
            PluginParser.parse(context, file.getAbsolutePath(), pluginPackage);
            ResolveInfo launcherInfo = pluginPackage.getLauncherInfo();
            if (launcherInfo == null) {
                throw new ActivityNotFoundException("Cannot find Main Activity resolveInfo from plugin and no intent");
            }

            ActivityInfo launcherActivity = launcherInfo.activityInfo;
            // With an intent supplied, the launch can continue even though the launcher entry has
            // no activityInfo.
            if (launcherActivity == null && intent == null) {
                throw new ActivityNotFoundException("Cannot find Main Activity activityInfo from plugin and no intent");
            }

            ItemKey key;
            // An explicit component names the target class in the key; if the launcher had no
            // ActivityInfo, that class's declared activity is used to pick the stub.
            if (intent != null && intent.getComponent() != null) {
                key = new ItemKey(intent.getComponent().getClassName(), intent.getComponent().getPackageName(), pluginPackage.getAppName(), true);
                if (launcherActivity == null) {
                    launcherActivity = pluginPackage.findActivity(intent.getComponent().getClassName());
                }
            } else {
                // Without a component, the key targets the launcher activity, and a fresh intent
                // is made when none was given.
                if (intent == null) {
                    intent = new Intent();
                }
                key = new ItemKey(launcherActivity.name, pluginPackage.getPackageName(), pluginPackage.getAppName(), true);
            }

            // The intent now points at the stub class; the "ara_flag_act" extra carries the
            // ItemKey from which the stub side learns the real activity and plugin. Keys built
            // here are marked standalone true.
            intent.setClass(context, this.proxyMapper.resolveActivity(launcherActivity, true));
            intent.putExtra("ara_flag_act", key);
            context.startActivity(intent);
        } else {
            throw new FileNotFoundException("could not find file:" + file);
        }
    }

    /**
     * Returns true as soon as any accepted hash equals the plugin's hash; an empty array returns
     * false.
     */
    private boolean checkPluginSignature(PluginPackage appInfo) {
        // Without configured signatures, only plugins signed like the host are accepted
        if (this.signatures == null) {
            // The host signature is stored in the field, so later checks reuse it without looking
            // it up again.
            this.signatures = new String[]{PackageUtils.getAppSignature(context)};
        }

        String[] signatures1 = this.signatures;
        int count = signatures1.length;

        for (int index = 0; index < count; ++index) {
            String signature = signatures1[index];
            if (this.matchesSignature(appInfo, signature)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null on either side counts as no match, so a plugin with no signature hash never passes.
     */
    private boolean matchesSignature(PluginPackage appInfo, String signature) {
        String appSignature = appInfo.getSignatureHash();
        return signature != null && appSignature != null ? signature.equals(appSignature) : false;
    }

    /**
     * The order of steps matters: parsing fills the package name and applicationInfo used later,
     * the class loader must exist before createApplication loads the Application class, and the
     * map insert comes last so lookups never see a half-built plugin. Loading a package name
     * already in the map replaces the old entry without terminating its Application.
     */
    public PluginPackage loadPlugin(File appFile, String signature, boolean isPreload) throws Exception {
        if (appFile == null || !appFile.exists()) {
            throw new FileNotFoundException("could not find file:" + appFile);
        }

        String appName = appFile.getName();
        PluginPackage pluginPackage = new PluginPackage();
        // isPreload is stored as the ready flag and also decides the parent class loader below.
        pluginPackage.setReady(isPreload);
        pluginPackage.setAppName(appFile.getAbsolutePath());
        pluginPackage.setAppId(appName);
        String appFilePath = appFile.getAbsolutePath();
        PluginParser.parse(context, appFilePath, pluginPackage);
        // A signature passed in takes precedence over the accepted list; without verification
        // neither is consulted.
        if (this.verifySignature) {
            if (signature != null) {
                if (!this.matchesSignature(pluginPackage, signature)) {
                    throw new IllegalAccessException("Ara signature invalid!");
                }
            } else if (!this.checkPluginSignature(pluginPackage)) {
                throw new IllegalAccessException("Ara signature invalid!");
            }
        }

        try {
            // Build an AssetManager holding both the host and the plugin resources
            AssetManager assetManager = (AssetManager) AssetManager.class.newInstance();
            Method mMethod = assetManager.getClass().getMethod("addAssetPath", new Class[]{String.class});
            mMethod.invoke(assetManager, new Object[]{this.context.getPackageResourcePath()});
            mMethod.invoke(assetManager, new Object[]{appFilePath});
            pluginPackage.setAssets(assetManager);
            Resources hostResources = this.context.getResources();
            // Uses the host's display metrics and configuration so plugin resources resolve for
            // the current screen and locale.
            Resources mResources = new Resources(assetManager, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
            pluginPackage.setResources(mResources);
            int defaultTheme = this.context.getApplicationInfo().theme;
            Resources.Theme mTheme = mResources.newTheme();
            // The plugin theme starts as a copy of the host's current theme, then the host
            // manifest theme is applied over it; a value of 0 means none is declared, so that step
            // is skipped.
            mTheme.setTo(this.context.getTheme());
            if (defaultTheme > 0) {
                mTheme.applyStyle(defaultTheme, true);
            }

            pluginPackage.setTheme(mTheme);
        } catch (Exception ex) {
            throw new RuntimeException("Unable to create Resources&Assets for " + pluginPackage.getPackageName() + " : " + ex.getMessage());
        }

        // Preloaded plugins always get the system class loader's parent, ignoring any value set
        // through setParentClassLoader.
        pluginPackage.setClassLoader(new PluginClassLoader(pluginPackage, appFilePath, this.odexDir.getAbsolutePath(), this.getPluginLibDir(pluginPackage).getAbsolutePath(), isPreload ? ClassLoader.getSystemClassLoader().getParent() : this.parentClassLoader));
        // The Application is only instantiated here; onCreate is not called by this class.
        Application application = this.createApplication(pluginPackage, pluginPackage.getPackageInfo().applicationInfo);
        this.injectBaseContext(pluginPackage, application);
        pluginPackage.setApplication(application);
        // The same shared callbacks are unregistered in unloadPlugin.
        if (AppInfo.getInstance().getActivityLifecycleCallbacks() != null) {
            application.registerActivityLifecycleCallbacks(AppInfo.getInstance().getActivityLifecycleCallbacks());
        }

        this.addPlugin(pluginPackage);
        return pluginPackage;
    }

    public PluginPackage loadPlugin(File appFile, boolean isPreload) throws Exception {
        return this.loadPlugin(appFile, null, isPreload);
    }

    public PluginPackage loadPlugin(File appFile) throws Exception {
        return this.loadPlugin(appFile, false);
    }

    // Attaches a plugin context to the plugin application and copies the host's mLoadedApk
    private void injectBaseContext(PluginPackage pluginInfo, Application application) {
        // Sets ContextWrapper.mBase by reflection so the plugin Application's context calls go to
        // a PluginContextWrapper over the host application context. Any Throwable is caught and
        // only its message logged, so loadPlugin goes on even when injection fails.
        try {
            PluginContextWrapper pluginContext = new PluginContextWrapper(this.context.getApplicationContext(), pluginInfo);
            Field filed = ContextWrapper.class.getDeclaredField("mBase");
            filed.setAccessible(true);
            filed.set(application, pluginContext);
            // The host Application's mLoadedApk is copied only when it could be read and is
            // non-null.
            Object value = ToastUtils.getFieldValue(this.context.getApplicationContext(), Application.class, "mLoadedApk");

            if (value != null) {
                Logger.debug("loadapk:" + value);
                ToastUtils.setFieldValue(application, Application.class, "mLoadedApk", value);
            }
        } catch (Throwable ex) {
            Logger.warn(ex.getMessage());
        }

    }

    /**
     * Passing null restores the default parent.
     */
    public void setParentClassLoader(ClassLoader parentCl) {
        if (parentCl != null) {
            this.parentClassLoader = parentCl;
        } else {
            this.parentClassLoader = ClassLoader.getSystemClassLoader().getParent();
        }

    }

    /**
     * A null className means the plugin manifest declares no Application subclass, so the plain
     * Application class is used. The class is loaded through the plugin class loader, which must
     * already be set, and needs a public no-argument constructor.
     */
    private Application createApplication(PluginPackage pluginInfo, ApplicationInfo applicationInfo) {
        String clz = applicationInfo.className;
        if (clz == null) {
            clz = Application.class.getName();
        }

        try {
            Application application = (Application) pluginInfo.getClassLoader().loadClass(clz).newInstance();
            return application;
        } catch (Throwable ex) {
            throw new RuntimeException("Unable to create Application for " + pluginInfo.getPackageName() + ": " + ex.getMessage());
        }
    }

    /**
     * Does nothing unless the plugin's package name is in the map; a plugin without a launcher
     * ResolveInfo or ActivityInfo throws ActivityNotFoundException.
     */
    public void startPluginActivity(Context context, PluginPackage pluginInfo, Intent intent) {
        if (this.plugins.containsKey(pluginInfo.getPackageName())) {
            ResolveInfo launcherInfo = pluginInfo.getLauncherInfo();
            if (launcherInfo == null) {
                throw new ActivityNotFoundException("Cannot find MainActivity ResolveInfo from plugin.");
            }

            ActivityInfo activityInfo = launcherInfo.activityInfo;
            if (activityInfo == null) {
                throw new ActivityNotFoundException("Cannot find MainActivity ActivityInfo from plugin.");
            }

            this.startActivityInPlugin(context, pluginInfo, activityInfo, intent);
        }

    }

    /**
     * Keys built here are marked standalone false. Setting the extras class loader to the plugin's
     * loader lets Parcelable extras of plugin classes be unmarshalled.
     */
    public void startActivityInPlugin(Context context, PluginPackage pluginInfo, ActivityInfo activityInfo, Intent intent) {
        if (activityInfo == null) {
            throw new ActivityNotFoundException("Cannot find ActivityInfo from plugin, could you declare this Activity in plugin?");
        } else {
            if (intent == null) {
                intent = new Intent();
            }

            ItemKey key = new ItemKey(activityInfo.name, pluginInfo.getPackageName(), pluginInfo.getAppName(), false);
            intent.setClass(context, this.proxyMapper.resolveActivity(activityInfo, false));
            intent.putExtra("ara_flag_act", key);
            intent.setExtrasClassLoader(pluginInfo.getClassLoader());
            context.startActivity(intent);
        }
    }

    public void dumpPlugins() {
        Logger.info(this.plugins.size() + " Plugins is loaded, " + Arrays.toString(this.plugins.values().toArray()));
    }

    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Shorthand for the non-standalone case.
     */
    public void replaceActivityIntent(Context proxyActivity, Intent targetIntennt) {
        this.replaceActivityIntent(proxyActivity, targetIntennt, false);
    }

    public void replaceServiceIntent(Context proxyService, Intent targetIntennt) {
        this.replaceServiceIntent(proxyService, targetIntennt, false);
    }

    /**
     * Resolves the target in order: an explicit package names the plugin or aborts; a component
     * aborts unless its package is the host's or a loaded plugin's, then matches by package and
     * then by class name; if still no activity, an action resolves through the plugin intent
     * filters. When nothing resolves, the intent is left unchanged. For a component
     * com.example.p/.Main with that plugin loaded, the plugin is found by package, findActivity
     * gives the ActivityInfo, and the intent is redirected to a stub.
     */
    public void replaceActivityIntent(Context proxyActivity, Intent targetIntennt, PluginPackage pluginPackage, boolean standalone) {
        Logger.info("replaceActivityIntent from:" + proxyActivity + " intent:" + targetIntennt);
        ActivityInfo ai = null;
        String componentPkg = targetIntennt.getPackage();
        // An intent whose package is the host's own is not treated as a plugin target here and
        // falls through to the component checks.
        if (componentPkg != null && !componentPkg.equals(this.context.getPackageName())) {
            pluginPackage = getInstance().getPlugin(componentPkg);
            if (pluginPackage == null) {
                Logger.info("Can not find arainfo with pkg:" + componentPkg);
                return;
            }
        }

        ComponentName componentName = targetIntennt.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            String clsName = componentName.getClassName();
            // The host's own package passes this check, so a host-package component can still be
            // matched to a plugin by its class name below.
            if (!this.context.getPackageName().equals(packageName) && getInstance().getPlugin(packageName) == null) {
                Logger.info("Can not find arainfo with ComponentName:" + componentName);
                return;
            }

            if (pluginPackage == null) {
                pluginPackage = getInstance().getPlugin(packageName);
                Logger.info("find plugin:" + pluginPackage + " pkg:" + packageName);
            }

            // The class-name search covers components whose package is the host's rather than the
            // plugin's.
            if (pluginPackage == null) {
                pluginPackage = getInstance().getPluginByActivity(clsName);
                Logger.info("find plugin:" + pluginPackage + " cls:" + clsName);
            }

            if (pluginPackage != null) {
                ai = pluginPackage.findActivity(clsName);
                Logger.info("activityInfo:" + ai);
            }
        }

        // The action fallback runs only when no activity was resolved from the component.
        if (ai == null) {
            String action = targetIntennt.getAction();
            if (action != null) {
                if (pluginPackage == null) {
                    pluginPackage = getInstance().getPluginByIntent(targetIntennt);
                    Logger.info("find plugin:" + pluginPackage + " action:" + action);
                }

                if (pluginPackage != null) {
                    ai = pluginPackage.resolveActivity(targetIntennt);
                    Logger.info("activityInfo:" + ai);
                }
            }
        }

        // Redirect to the stub activity and pass the real target along as an extra
        if (pluginPackage != null && ai != null) {
            ItemKey key = new ItemKey(ai.name, pluginPackage.getPackageName(), pluginPackage.getAppName(), standalone);
            targetIntennt.setClass(this.context, this.proxyMapper.resolveActivity(ai, standalone));
            targetIntennt.putExtra("ara_flag_act", key);
            targetIntennt.setExtrasClassLoader(pluginPackage.getClassLoader());
        }
    }

    /**
     * Starts the resolution with no preselected plugin.
     */
    public void replaceActivityIntent(Context proxyActivity, Intent targetIntennt, boolean standalone) {
        this.replaceActivityIntent(proxyActivity, targetIntennt, null, standalone);
    }

    /**
     * Mirrors replaceActivityIntent for services: same package and component checks, class lookup
     * through getPluginByService and findService, and an action fallback through
     * findServiceForAction. Unresolved intents are left unchanged.
     */
    public void replaceServiceIntent(Context proxyService, Intent targetIntennt, PluginPackage pluginPackage, boolean standalone) {
        Logger.info("replaceServiceIntent from:" + proxyService + " intent:" + targetIntennt);
        ServiceInfo si = null;
        String componentPkg = targetIntennt.getPackage();
        if (componentPkg != null && !componentPkg.equals(this.context.getPackageName())) {
            pluginPackage = getInstance().getPlugin(componentPkg);
            if (pluginPackage == null) {
                Logger.info("Can not find arainfo with pkg:" + componentPkg);
                return;
            }
        }

        ComponentName componentName = targetIntennt.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            String clsName = componentName.getClassName();
            if (!this.context.getPackageName().equals(packageName) && getInstance().getPlugin(packageName) == null) {
                Logger.info("Can not find arainfo with ComponentName:" + componentName);
                return;
            }

            if (pluginPackage == null) {
                pluginPackage = getInstance().getPlugin(packageName);
                Logger.info("find plugin:" + pluginPackage + " pkg:" + packageName);
            }

            if (pluginPackage == null) {
                pluginPackage = getInstance().getPluginByService(clsName);
                Logger.info("find plugin:" + pluginPackage + " cls:" + clsName);
            }

            if (pluginPackage != null) {
                si = pluginPackage.findService(clsName);
                Logger.info("ServiceInfo:" + si);
            }
        }

        // The action fallback runs only when the component gave no ServiceInfo.
        if (si == null) {
            String action = targetIntennt.getAction();
            if (action != null) {
                if (pluginPackage == null) {
                    pluginPackage = getInstance().getPluginByAction(action);
                    Logger.info("find plugin:" + pluginPackage + " action:" + action);
                }

                if (pluginPackage != null) {
                    si = pluginPackage.findServiceForAction(action);
                    Logger.info("ServiceInfo:" + si);
                }
            }
        }

        // Redirect to the stub service and pass the real target along as an extra
        if (pluginPackage != null && si != null) {
            // Services carry a ChannelKey under "ara_flag_srv" rather than an ItemKey, and the
            // stub comes from resolveService.
            ChannelKey key = new ChannelKey(si.name, pluginPackage.getPackageName(), pluginPackage.getAppName(), standalone);
            targetIntennt.setClass(this.context, this.proxyMapper.resolveService(si, standalone));
            targetIntennt.putExtra("ara_flag_srv", key);
            targetIntennt.setExtrasClassLoader(pluginPackage.getClassLoader());
        }
    }

    /**
     * Starts the resolution with no preselected plugin.
     */
    public void replaceServiceIntent(Context proxyService, Intent targetIntennt, boolean standalone) {
        this.replaceServiceIntent(proxyService, targetIntennt, null, standalone);
    }
}
