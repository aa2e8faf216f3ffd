/*
 * Loads a plugin's dex code as an ordinary DexClassLoader and keeps the PluginPackage it belongs
 * to, so PluginInstrumentation can find an activity's plugin from the loader of its class.
 */
package com.belvodor.appara.plugin;

import dalvik.system.DexClassLoader;

import com.belvodor.appara.intent.PluginPackage;

public class PluginClassLoader extends DexClassLoader {
    private PluginPackage info;

    public PluginClassLoader(PluginPackage info, String dexPath, String optimizedDirectory,
            String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
        this.info = info;
    }

    public PluginPackage getPluginInfo() {
        return info;
    }
}
