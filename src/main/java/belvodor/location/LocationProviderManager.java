package belvodor.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;

import com.belvodor.appara.AraManager;
import com.belvodor.appara.intent.PluginPackage;
import com.belvodor.log.Logger;
import com.belvodor.util.ThreadUtils;
import com.belvodor.util.ConfigRegistry;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Loads providers from plugins named "com.elbebex.location.<name>", caches them by name, and fans
 * out every fix to registered listeners through one internal listener.
 */
public class LocationProviderManager
{
    private HashMap<String, LocationProvider> providers;
    private HashSet<ProviderListener> listeners;
    private ProviderListener locationListener;
    
    public LocationProviderManager() {
        // One dispatcher is shared by all providers. Each fix goes only to the listeners
        // registered for the provider that produced it.
        this.locationListener = new ProviderListener() {
            @Override
            public void onLocationChanged(final Location location) {
                if (location != null) {
                    boolean stillListening = false;
                    final Iterator<ProviderListener> iterator = LocationProviderManager.this.listeners.iterator();
                    while (iterator.hasNext()) {
                        final ProviderListener providerListener = iterator.next();
                        if (providerListener.getProvider().equals(location.getProvider())) {
                            Logger.debug("next:" + providerListener);
                            providerListener.onLocationChanged(location);
                            if (providerListener.isRequestOnce()) {
                                // The set may only be changed through the iterator during the
                                // loop, or the next call to next() throws
                                // ConcurrentModificationException.
                                iterator.remove();
                            }
                            else {
                                stillListening = true;
                            }
                        }
                    }
                    // stop the provider once no listener is left for it
                    if (!stillListening) {
                        final LocationProvider provider = LocationProviderManager.this.findProvider(location.getProvider());
                        if (provider != null) {
                            provider.removeUpdates(null);
                        }
                    }
                }
                else {
                    Logger.warn("location is null, not happened");
                }
            }
        };
        this.providers = new HashMap<String, LocationProvider>();
        this.listeners = new HashSet<ProviderListener>();
    }
    
    /**
     * Picks among files in the APK directory named "<package>-<version>.apk" or "<package>.apk". A
     * null listing is passed on and turned into null.
     */
    private static File findApk(final String s) {
        return pickLatestApk(AraManager.getInstance().getAppDir().listFiles(new FileFilter() {
            @Override
            public boolean accept(final File file) {
                return file.isFile() && (file.getName().startsWith(s + "-") || file.getName().equals(s + ".apk")) && file.getName().endsWith(".apk");
            }
        }));
    }
    
    /**
     * Compares as integers, so "12" beats "9" even though a string comparison would not.
     * Unparsable text counts as 0 and is logged.
     */
    private static boolean isNewerVersion(final String s, final String s2) {
        int version = 0;
        try {
            version = Integer.parseInt(s);
        }
        catch (NumberFormatException ex) {
            Logger.error(ex);
        }
        int otherVersion = 0;
        try {
            otherVersion = Integer.parseInt(s2);
        }
        catch (NumberFormatException ex2) {
            Logger.error(ex2);
        }
        Logger.debug("s1:%d s2:%d", version, otherVersion);
        return version > otherVersion;
    }
    
    /**
     * A single file is returned without checking its version. With several files, only a version
     * above 0 can win, and ties keep the earlier file. If none qualifies, the result is null.
     */
    private static File pickLatestApk(final File[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return null;
        }
        if (array.length == 1) {
            return array[0];
        }
        File latest = null;
        String maxVersion = "";
        for (final File file : array) {
            final String name = file.getName();
            // the version is the part between the last '-' and the last '.'
            String version = "";
            final int dashIndex = name.lastIndexOf("-");
            final int dotIndex = name.lastIndexOf(".");
            if (dashIndex > 0) {
                // Example: "com.elbebex.location.foo-12.apk" yields "12".
                version = name.substring(dashIndex + 1, dotIndex);
            }
            Logger.debug("max:%s, ver:%s", maxVersion, version);
            if (isNewerVersion(version, maxVersion)) {
                latest = file;
                maxVersion = version;
            }
        }
        return latest;
    }
    
    /**
     * Loads "com.elbebex.location.<s>.Provider" through the plugin's class loader and calls its
     * (Context) constructor. Any listed reflection failure is logged and gives null.
     */
    private LocationProvider createProvider(final String s, final Context context) {
        try {
            return (LocationProvider)context.getClassLoader().loadClass("com.elbebex.location." + s + "." + "Provider").getConstructor(Context.class).newInstance(context);
        }
        catch (ClassNotFoundException ex) {
            Logger.error(ex);
        }
        catch (NoSuchMethodException ex2) {
            Logger.error(ex2);
        }
        catch (InstantiationException ex3) {
            Logger.error(ex3);
        }
        catch (IllegalAccessException ex4) {
            Logger.error(ex4);
        }
        catch (IllegalArgumentException ex5) {
            Logger.error(ex5);
        }
        catch (InvocationTargetException ex6) {
            Logger.error(ex6);
        }
        return null;
    }
    
    /**
     * Returns suffixes after "com.elbebex.location.", for example "foo" from
     * "com.elbebex.location.foo". Installed plugins come first, and the version file is used only
     * if none match.
     */
    public List<String> getProviderNames() {
        final Collection<PluginPackage> plugins = AraManager.getInstance().getPlugins();
        List<String> list = null;
        if (plugins != null) {
            if (plugins.size() > 0) {
                list = new ArrayList<String>();
                for (final PluginPackage pluginPackage : plugins) {
                    if (pluginPackage.getPackageName().startsWith("com.elbebex.location")) {
                        Logger.debug("info:" + pluginPackage.getPackageName());
                        list.add(pluginPackage.getPackageName().substring("com.elbebex.location".length() + 1));
                    }
                }
            }
        }
        // fall back to the installed version list
        if (list == null || list.size() <= 0) {
            final File file = new File(AraManager.getInstance().getDataDir(), "version");
            if (file.exists()) {
                final Set<String> names = ConfigRegistry.getStoredConfigForFile(file).keySet();
                if (names != null) {
                    list = new ArrayList<String>();
                    final Iterator<String> iterator2 = names.iterator();
                    while (iterator2.hasNext()) {
                        final String s = iterator2.next();
                        if (s.startsWith("com.elbebex.location")) {
                            Logger.debug("str:" + s);
                            list.add(s.substring("com.elbebex.location".length() + 1));
                        }
                    }
                    return list;
                }
            }
            // With no plugin match and no usable version file, the result is null rather than an
            // empty list.
            list = null;
        }
        return list;
    }
    
    /**
     * The flag is ignored.
     */
    public List<String> getProviderNames(final boolean b) {
        return this.getProviderNames();
    }
    
    public String getFirstProviderName(final boolean b) {
        final List<String> providerNames = this.getProviderNames(b);
        if (providerNames == null || providerNames.size() <= 0) {
            return null;
        }
        return providerNames.get(0);
    }
    
    /**
     * Cached by short name. On a miss it uses the installed plugin, or else installs the newest
     * matching APK. Only a created provider is cached, so a failure is retried on the next call.
     */
    private LocationProvider findProvider(final String s) {
        final String packageName = "com.elbebex.location." + s;
        Logger.info("findProvider:" + packageName);
        LocationProvider result;
        final LocationProvider provider = result = this.providers.get(s);
        if (provider == null) {
            PluginPackage pluginPackage = AraManager.getInstance().getPlugin(packageName);
            PluginPackage plugin;
            if ((plugin = pluginPackage) == null) {
                final File apk = findApk(packageName);
                plugin = pluginPackage;
                if (apk != null) {
                    Logger.info("file:" + apk);
                    try {
                        plugin = AraManager.getInstance().loadPlugin(apk);
                    }
                    catch (Exception ex) {
                        Logger.error(ex);
                        plugin = pluginPackage;
                    }
                }
            }
            result = provider;
            if (plugin != null) {
                result = this.createProvider(s, plugin.getApplication().getBaseContext());
                if (result != null) {
                    Logger.info("ara locationprovider:" + result);
                    this.providers.put(s, result);
                }
                else {
                    result = provider;
                }
            }
        }
        return result;
    }
    
    /**
     * Returns false if any listener for this provider asks for a shorter interval than n. Example:
     * with 60000 registered, 30000 is allowed and re-registers the provider, while 120000 only
     * adds its listener.
     */
    private boolean isRequestAllowed(final String anObject, final long n) {
        final Iterator<ProviderListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            final ProviderListener providerListener = iterator.next();
            if (providerListener.getProvider().equals(anObject) && providerListener.getMinTime() < n) {
                Logger.debug("next:" + providerListener);
                return false;
            }
        }
        return true;
    }
    
    /**
     * The provider name must not be null, and the call must be on the main thread. An unknown
     * provider is only logged.
     */
    public void requestLocationUpdates(final String s, final long n, final float n2, final LocationListener locationListener) {
        if (s == null) {
            throw new IllegalArgumentException("provider==null");
        }
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalThreadStateException("Must called in UI Thread!");
        }
        final LocationProvider provider = this.findProvider(s);
        if (provider != null) {
            if (this.isRequestAllowed(s, n)) {
                // A ProviderListener is registered as itself, and its provider, one-shot flag and
                // minimum time are overwritten. Any other listener gets a new wrapper.
                if (locationListener instanceof ProviderListener) {
                    final ProviderListener providerListener = (ProviderListener)locationListener;
                    providerListener.setProvider(s);
                    providerListener.setRequestOnce(false);
                    providerListener.setMinTime(n);
                    this.listeners.add(providerListener);
                }
                else {
                    final ProviderListener providerListener2 = new ProviderListener();
                    providerListener2.setProvider(s);
                    providerListener2.setRequestOnce(false);
                    providerListener2.setMinTime(n);
                    providerListener2.setListener(locationListener);
                    this.listeners.add(providerListener2);
                }
                // The provider always receives the shared dispatcher, never the caller's listener.
                provider.requestLocationUpdates(n, n2, this.locationListener);
            }
            else if (locationListener instanceof ProviderListener) {
                final ProviderListener providerListener3 = (ProviderListener)locationListener;
                providerListener3.setProvider(s);
                providerListener3.setRequestOnce(false);
                providerListener3.setMinTime(n);
                this.listeners.add(providerListener3);
            }
            else {
                final ProviderListener providerListener4 = new ProviderListener();
                providerListener4.setProvider(s);
                providerListener4.setRequestOnce(false);
                providerListener4.setMinTime(n);
                providerListener4.setListener(locationListener);
                this.listeners.add(providerListener4);
            }
        }
        else {
            Logger.warn("requestLocationUpdates no provider:" + s);
        }
    }
    
    private boolean hasListeners(final String s) {
        for (final ProviderListener providerListener : this.listeners) {
            if (providerListener.getProvider().equals(s)) {
                return true;
            }
        }
        return false;
    }
    
    public void removeUpdates(final String s, final LocationListener locationListener) {
        if (s == null) {
            throw new IllegalArgumentException("provider==null");
        }
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalThreadStateException("Must called in UI Thread!");
        }
        final LocationProvider provider = this.findProvider(s);
        if (provider != null) {
            if (locationListener != null) {
                this.listeners.remove(locationListener);
            }
            // Stops the provider once no listener for it remains.
            if (!this.hasListeners(s)) {
                provider.removeUpdates(null);
            }
        }
        else {
            Logger.warn("removeUpdates no provider:" + s);
        }
    }
}
