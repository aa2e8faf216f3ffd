/*
 * Wraps a context so that resources, assets, theme, class loader and application context come from
 * a PluginPackage, while other calls go to the wrapped context. Activity and service intents are
 * first handed to AraManager to be rewritten in place, then started normally. Layout inflation
 * uses an inflater cloned onto this wrapper, so views inflated through it resolve against the
 * plugin's resources.
 */
package com.belvodor.appara.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.belvodor.appara.AraManager;
import com.belvodor.appara.intent.PluginPackage;
import com.belvodor.util.ObjectStore;

public class PluginContextWrapper extends ContextWrapper {
    private PluginPackage pluginInfo;
    /**
     * Built on the first inflater request and reused afterwards.
     */
    private LayoutInflater inflater;

    public PluginContextWrapper(Context base, PluginPackage info) {
        super(base);
        // Failing here means the getters below can dereference pluginInfo without checks.
        if (info == null) {
            throw new IllegalStateException("Create a ara context, but no ara info");
        }
        this.pluginInfo = info;
    }

    @Override
    public Resources.Theme getTheme() {
        return pluginInfo.getTheme();
    }

    @Override
    public Resources getResources() {
        return pluginInfo.getResources();
    }

    @Override
    public AssetManager getAssets() {
        return pluginInfo.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        return pluginInfo.getClassLoader();
    }

    @Override
    public Context getBaseContext() {
        // Returns the innermost context rather than the direct base; for example a
        // ContextThemeWrapper around a ContextImpl yields the ContextImpl.
        Context base = super.getBaseContext();
        return unwrapContext(base);
    }

    private Context unwrapContext(Context base) {
        while (base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        return base;
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // Cloning keeps the base inflater's settings but binds the copy to this wrapper,
                // so inflation uses the plugin's resources and class loader.
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        } else if (name != null && name.startsWith("host")) {
            return ObjectStore.getObject(name);
        }
        return super.getSystemService(name);
    }

    @Override
    public void startActivity(Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK is added because this may not be an Activity context; it is set
        // before AraManager rewrites the intent.
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        AraManager.getInstance().replaceActivityIntent(this, intent);
        super.startActivity(intent);
    }

    @Override
    public ComponentName startService(Intent service) {
        // The intent is rewritten in place before super sees it.
        AraManager.getInstance().replaceServiceIntent(this, service);
        return super.startService(service);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Bound services get the same rewriting as started ones.
        AraManager.getInstance().replaceServiceIntent(this, service);
        return super.bindService(service, conn, flags);
    }

    @Override
    public Context getApplicationContext() {
        // Returns the plugin's Application, not the host's.
        return pluginInfo.getApplication();
    }

    public PluginPackage getPluginInfo() {
        return pluginInfo;
    }

}
