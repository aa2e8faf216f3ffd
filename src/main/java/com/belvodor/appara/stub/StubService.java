/*
 * Stands in for plug-in services inside the host. Each incoming intent carries a ChannelKey extra,
 * which selects a plug-in service object. That object is created and started on first use, kept in
 * a map, and sent the same lifecycle calls as this service. Intents without a usable key fall back
 * to plain Service behaviour.
 */
package com.belvodor.appara.stub;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.IBinder;

import com.belvodor.appara.AraManager;
import com.belvodor.appara.intent.ChannelKey;
import com.belvodor.appara.intent.PluginPackage;
import com.belvodor.appara.io.ApplicationInjectException;
import com.belvodor.appara.io.Reflector;
import com.belvodor.appara.plugin.PluginContextWrapper;
import com.belvodor.log.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Host-declared service that runs the plug-in service named by the "ara_flag_srv" extra
 * (see AraManager.replaceServiceIntent) and forwards the lifecycle calls to it.
 */
public class StubService extends Service {
    /**
     * One plug-in service instance per key, living as long as this stub.
     */
    private final Map<ChannelKey, Service> services = new HashMap<ChannelKey, Service>();

    @Override
    public IBinder onBind(Intent intent) {
        // With no key or a failed load, binding returns null.
        Service service = getPluginService(intent);
        return service != null ? service.onBind(intent) : null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Service service = getPluginService(intent);
        // Falls back to the default Service result when there is no plug-in service.
        return service != null ? service.onUnbind(intent) : super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Service service = getPluginService(intent);
        if (service != null) {
            return service.onStartCommand(intent, flags, startId);
        }
        // Without a plug-in service, ask the system not to restart this stub.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Destroying the stub destroys every plug-in service it created, then drops them.
        for (Service service : services.values()) {
            service.onDestroy();
        }
        services.clear();
        super.onDestroy();
    }

    /**
     * Returns the cached service for the key, or loads, attaches and creates it; null on any
     * failure.
     */
    private Service getPluginService(Intent intent) {
        if (intent == null) {
            return null;
        }
        // The extras are read with this class's loader so the ChannelKey can be deserialized.
        intent.setExtrasClassLoader(getClass().getClassLoader());
        ChannelKey key = (ChannelKey) intent.getSerializableExtra("ara_flag_srv");
        if (key == null) {
            return null;
        }
        // A repeat intent for the same key reuses the service, so onCreate runs once per key.
        Service service = services.get(key);
        if (service != null) {
            return service;
        }
        try {
            // The package is looked up by key.secondary; if it is not loaded yet, it is loaded
            // from the file at key.tertiary.
            PluginPackage pluginPackage = AraManager.getInstance().getPlugin(key.secondary);
            if (pluginPackage == null) {
                pluginPackage = AraManager.getInstance().loadPlugin(new File(key.tertiary), key.enabled);
            }
            // The plug-in application is started before the service is built, so it can be
            // injected below.
            pluginPackage.startApplication();
            service = (Service) pluginPackage.getClassLoader().loadClass(key.primary).newInstance();
            // attachBaseContext is protected, so it is called reflectively to give the service a
            // context wrapping this stub's base context and the plug-in package.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, new PluginContextWrapper(getBaseContext(), pluginPackage));
            try {
                // Fills the field read by getApplication. If this fails, only a warning is logged
                // and the service still starts.
                Reflector.on(service).set("mApplication", pluginPackage.getApplication());
            } catch (ApplicationInjectException e) {
                Logger.warn("Application not inject success into : " + service);
            }
            // onCreate runs only after the context and application are in place. The service is
            // cached only if onCreate returns normally.
            service.onCreate();
            services.put(key, service);
            return service;
        } catch (Throwable e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Separate subclasses, each with its own map, so several stub services can be declared.
     */
    public static class P0 extends StubService {
    }

    public static class P1 extends StubService {
    }

    public static class Push extends StubService {
    }
}
