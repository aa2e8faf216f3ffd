/*
 * Main-thread callers register listeners under a provider name; each is stored as a
 * ProviderListener carrying that name, its interval and a one-shot flag. The provider is found by
 * name: first in the cache, then among loaded plugins, then by loading the highest-versioned APK
 * from the app directory. Only the shared internal listener is ever handed to a provider. It is
 * re-registered whenever a request asks for an interval no longer than every existing one for that
 * name. The provider's updates are removed once no entry for its name remains, either after a
 * one-shot delivery or on removeUpdates.
 */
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
    /**
     * Created providers keyed by short name; filled only on success, so a failed lookup searches
     * again on the next call.
     */
    private HashMap<String, LocationProvider> providers;
    /**
     * ProviderListener overrides hashCode but not equals, so entries compare by identity:
     * registering the same plain listener twice adds two wrappers, and removeUpdates drops both.
     */
    private HashSet<ProviderListener> listeners;
    /**
     * The one listener handed to every provider; it routes each fix to the entries whose name
     * equals location.getProvider().
     */
    private ProviderListener locationListener;
    
    public LocationProviderManager() {
        this.locationListener = new ProviderListener() {
            @Override
            public void onLocationChanged(final Location location) {
                if (location != null) {
                    // Becomes true only if a matching entry stays registered after this fix.
                    boolean stillListening = false;
                    final Iterator<ProviderListener> iterator = LocationProviderManager.this.listeners.iterator();
                    while (iterator.hasNext()) {
                        final ProviderListener providerListener = iterator.next();
                        if (providerListener.getProvider().equals(location.getProvider())) {
                            Logger.debug("next:" + providerListener);
                            providerListener.onLocationChanged(location);
                            // One-shot entries are removed through the iterator, so the loop
                            // continues without a ConcurrentModificationException.
                            if (providerListener.isRequestOnce()) {
                                iterator.remove();
                            }
                            else {
                                stillListening = true;
                            }
                        }
                    }
                    // stop the provider once no listener is left for it
                    if (!stillListening) {
                        // null is passed because providers are only ever given the internal
                        // listener. A fix whose provider matched no entry also leaves
                        // stillListening false and stops updates.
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
    private static File findApk(final String packageName) {
        return pickLatestApk(AraManager.getInstance().getAppDir().listFiles(new FileFilter() {
            @Override
            public boolean accept(final File file) {
                // For package P this accepts "P.apk" and any file starting with "P-" and ending in
                // ".apk"; directories are rejected.
                return file.isFile() && (file.getName().startsWith(packageName + "-") || file.getName().equals(packageName + ".apk")) && file.getName().endsWith(".apk");
            }
        }));
    }
    
    /**
     * Compares as integers; text that is not a number, including "", is logged and counts as 0.
     * Equal values give false. Example: "12" vs "9" is true, where a string comparison would give
     * false.
     */
    private static boolean isNewerVersion(final String versionText, final String otherVersionText) {
        int version = 0;
        try {
            version = Integer.parseInt(versionText);
        }
        catch (NumberFormatException ex) {
            Logger.error(ex);
        }
        int otherVersion = 0;
        try {
            otherVersion = Integer.parseInt(otherVersionText);
        }
        catch (NumberFormatException ex) {
            Logger.error(ex);
        }
        Logger.debug("s1:%d s2:%d", version, otherVersion);
        return version > otherVersion;
    }
    
    /**
     * A single file is returned without reading its version. With several, a file wins only if its
     * version beats the best so far, starting from 0. Example: "P-2.apk", "P-10.apk", "P.apk" give
     * P-10; files whose versions all parse to 0 leave the result null.
     */
    private static File pickLatestApk(final File[] files) {
        if (files == null) {
            return null;
        }
        if (files.length == 0) {
            return null;
        }
        if (files.length == 1) {
            return files[0];
        }
        File latest = null;
        String maxVersion = "";
        for (final File file : files) {
            final String name = file.getName();
            // the version is the part between the last '-' and the last '.'
            String version = "";
            final int dashIndex = name.lastIndexOf("-");
            final int dotIndex = name.lastIndexOf(".");
            // Names without '-' keep the version "" and so count as 0.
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
     * Loads "com.elbebex.location.<providerName>.Provider" through the plugin's class loader and
     * calls its (Context) constructor. Any listed reflection failure is logged and gives null.
     */
    private LocationProvider createProvider(final String providerName, final Context context) {
        try {
            // The cast sits outside the caught types, so a class not implementing LocationProvider
            // throws ClassCastException to the caller.
            return (LocationProvider)context.getClassLoader().loadClass("com.elbebex.location." + providerName + "." + "Provider").getConstructor(Context.class).newInstance(context);
        }
        catch (ClassNotFoundException ex) {
            Logger.error(ex);
        }
        catch (NoSuchMethodException ex) {
            Logger.error(ex);
        }
        catch (InstantiationException ex) {
            Logger.error(ex);
        }
        catch (IllegalAccessException ex) {
            Logger.error(ex);
        }
        catch (IllegalArgumentException ex) {
            Logger.error(ex);
        }
        catch (InvocationTargetException ex) {
            Logger.error(ex);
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
            // An empty plugin collection leaves list null, just like a missing one.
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
                // The keys of the stored config are taken as package names.
                final Set<String> names = ConfigRegistry.getStoredConfigForFile(file).keySet();
                if (names != null) {
                    list = new ArrayList<String>();
                    final Iterator<String> iterator = names.iterator();
                    while (iterator.hasNext()) {
                        final String name = iterator.next();
                        if (name.startsWith("com.elbebex.location")) {
                            Logger.debug("str:" + name);
                            list.add(name.substring("com.elbebex.location".length() + 1));
                        }
                    }
                    // Returns here even if no key matched, so the result can be an empty list.
                    return list;
                }
            }
            // Without the file or its keys the result is null, not the empty list from the plugin
            // pass.
            list = null;
        }
        return list;
    }
    
    /**
     * The flag is ignored; the result is the same as getProviderNames().
     */
    public List<String> getProviderNames(final boolean b) {
        return this.getProviderNames();
    }
    
    /**
     * Returns null when there are no names; otherwise the first in the plugin collection's or key
     * set's iteration order.
     */
    public String getFirstProviderName(final boolean b) {
        final List<String> providerNames = this.getProviderNames(b);
        if (providerNames == null || providerNames.size() <= 0) {
            return null;
        }
        return providerNames.get(0);
    }
    
    /**
     * Looks in the cache, then the loaded plugins, then the APK picked by findApk and loaded
     * through AraManager. Load failures are logged and give null, which is not cached.
     */
    private LocationProvider findProvider(final String providerName) {
        final String packageName = "com.elbebex.location." + providerName;
        Logger.info("findProvider:" + packageName);
        LocationProvider provider = this.providers.get(providerName);
        if (provider == null) {
            PluginPackage plugin = AraManager.getInstance().getPlugin(packageName);
            if (plugin == null) {
                final File apk = findApk(packageName);
                if (apk != null) {
                    Logger.info("file:" + apk);
                    try {
                        plugin = AraManager.getInstance().loadPlugin(apk);
                    }
                    catch (Exception ex) {
                        Logger.error(ex);
                    }
                }
            }
            if (plugin != null) {
                // createProvider uses this context's class loader, so the provider class is
                // resolved from the plugin.
                provider = this.createProvider(providerName, plugin.getApplication().getBaseContext());
                if (provider != null) {
                    Logger.info("ara locationprovider:" + provider);
                    this.providers.put(providerName, provider);
                }
            }
        }
        return provider;
    }
    
    /**
     * Returns false if any listener for this provider asks for a shorter interval than minTime.
     * Example: with 60000 registered, 30000 is allowed and re-registers the provider, while 120000
     * only adds its listener.
     */
    private boolean isRequestAllowed(final String providerName, final long minTime) {
        final Iterator<ProviderListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            final ProviderListener providerListener = iterator.next();
            if (providerListener.getProvider().equals(providerName) && providerListener.getMinTime() < minTime) {
                Logger.debug("next:" + providerListener);
                return false;
            }
        }
        return true;
    }
    
    /**
     * Throws if providerName is null or the call is off the main thread. A ProviderListener
     * argument is stored itself, with its name, interval and requestOnce=false overwritten; any
     * other listener is wrapped. If no provider is found, only a warning is logged and nothing is
     * stored.
     */
    public void requestLocationUpdates(final String providerName, final long minTime, final float minDistance, final LocationListener listener) {
        if (providerName == null) {
            throw new IllegalArgumentException("provider==null");
        }
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalThreadStateException("Must called in UI Thread!");
        }
        final LocationProvider provider = this.findProvider(providerName);
        if (provider != null) {
            // The check runs before the new entry is added, so the first listener for a name
            // always registers the provider.
            if (this.isRequestAllowed(providerName, minTime)) {
                if (listener instanceof ProviderListener) {
                    final ProviderListener providerListener = (ProviderListener)listener;
                    providerListener.setProvider(providerName);
                    providerListener.setRequestOnce(false);
                    providerListener.setMinTime(minTime);
                    this.listeners.add(providerListener);
                }
                else {
                    final ProviderListener providerListener = new ProviderListener();
                    providerListener.setProvider(providerName);
                    providerListener.setRequestOnce(false);
                    providerListener.setMinTime(minTime);
                    providerListener.setListener(listener);
                    this.listeners.add(providerListener);
                }
                // When the check fails, this call's minDistance never reaches the provider.
                provider.requestLocationUpdates(minTime, minDistance, this.locationListener);
            }
            else if (listener instanceof ProviderListener) {
                final ProviderListener providerListener = (ProviderListener)listener;
                providerListener.setProvider(providerName);
                providerListener.setRequestOnce(false);
                providerListener.setMinTime(minTime);
                this.listeners.add(providerListener);
            }
            else {
                final ProviderListener providerListener = new ProviderListener();
                providerListener.setProvider(providerName);
                providerListener.setRequestOnce(false);
                providerListener.setMinTime(minTime);
                providerListener.setListener(listener);
                this.listeners.add(providerListener);
            }
        }
        else {
            Logger.warn("requestLocationUpdates no provider:" + providerName);
        }
    }
    
    /**
     * True if any entry for the name remains, one-shot or not.
     */
    private boolean hasListeners(final String providerName) {
        for (final ProviderListener providerListener : this.listeners) {
            if (providerListener.getProvider().equals(providerName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * A null listener removes nothing, but it still stops the provider when no entry for that name
     * remains.
     */
    public void removeUpdates(final String providerName, final LocationListener listener) {
        if (providerName == null) {
            throw new IllegalArgumentException("provider==null");
        }
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalThreadStateException("Must called in UI Thread!");
        }
        final LocationProvider provider = this.findProvider(providerName);
        if (provider != null) {
            if (listener != null) {
                // A plain listener is stored inside the wrapper that requestLocationUpdates made.
                final Iterator<ProviderListener> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    final ProviderListener providerListener = iterator.next();
                    // The provider name is not checked here, so the listener is removed from every
                    // provider it was registered with, not just providerName.
                    if (providerListener == listener || providerListener.getListener() == listener) {
                        iterator.remove();
                    }
                }
            }
            // Stops the provider once no listener for it remains.
            if (!this.hasListeners(providerName)) {
                provider.removeUpdates(null);
            }
        }
        else {
            Logger.warn("removeUpdates no provider:" + providerName);
        }
    }
}
