/*
 * Builds a plug-in package description from an archive file on disk. parse first asks the
 * PackageManager for the archive's PackageInfo and stores it in the PluginPackage. It then reads
 * the compiled manifest a second time to collect intent filters, which that PackageInfo does not
 * hold. Each filter is attached to a component that parse already stored, so parseIntentFilters
 * depends on that order.
 */
package com.belvodor.appara.io;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.PatternMatcher;

import com.belvodor.appara.intent.PluginPackage;
import com.belvodor.log.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;

/**
 * Reads an ara file: its PackageInfo through the PackageManager, and the intent filters of its
 * activities, receivers and services from the compiled AndroidManifest.xml.
 */
public final class PluginParser {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Asks for every component kind plus meta-data, signatures and configurations, so later
     * lookups by component name can succeed.
     */
    private static final int FLAGS = PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
            | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS
            | PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES
            | PackageManager.GET_CONFIGURATIONS;

    private PluginParser() {
    }

    public static void parse(Context context, String apkPath, PluginPackage pluginPackage) throws Exception {
        // A null result means the archive could not be read as a package, and parse stops here
        // with an exception.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, FLAGS);
        if (packageInfo == null) {
            throw new IllegalArgumentException("Cannot parse ara file:" + apkPath);
        }
        // Points both source dirs at the archive, so code that reads them from applicationInfo
        // opens this file.
        if (packageInfo.applicationInfo != null) {
            packageInfo.applicationInfo.sourceDir = apkPath;
            packageInfo.applicationInfo.publicSourceDir = apkPath;
        }
        pluginPackage.setPackageInfo(packageInfo);
        parseIntentFilters(apkPath, pluginPackage);
    }

    private static void parseIntentFilters(String apkPath, PluginPackage pluginPackage) throws Exception {
        // AssetManager's public constructor and addAssetPath are not open to apps, so both are
        // reached through reflection. The returned cookie names the added archive, so the manifest
        // is read from that archive and not from the host.
        AssetManager assets = AssetManager.class.newInstance();
        Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
        int cookie = (Integer) addAssetPath.invoke(assets, apkPath);
        XmlResourceParser parser = assets.openXmlResourceParser(cookie, "AndroidManifest.xml");
        try {
            String pkg = pluginPackage.getPackageName();
            String componentTag = null;
            String componentName = null;
            IntentFilter filter = null;
            int event;
            // A small state machine over the binary XML: the component name and the open filter
            // carry over between events until their end tags. getName is null for non-tag events,
            // and the string tests below then simply fail.
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if (isComponent(tag)) {
                        componentTag = tag;
                        // Null when the component has no android:name attribute. Filters inside
                        // such a component are then skipped.
                        componentName = className(pkg, parser.getAttributeValue(ANDROID_NS, "name"));
                    } else if ("intent-filter".equals(tag) && componentName != null) {
                        filter = new IntentFilter();
                        filter.setPriority(parser.getAttributeIntValue(ANDROID_NS, "priority", 0));
                    } else if (filter != null) {
                        if ("action".equals(tag)) {
                            filter.addAction(parser.getAttributeValue(ANDROID_NS, "name"));
                        } else if ("category".equals(tag)) {
                            filter.addCategory(parser.getAttributeValue(ANDROID_NS, "name"));
                        } else if ("data".equals(tag)) {
                            addData(filter, parser);
                        }
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // The finished filter is attached on its end tag, then cleared so a later one
                    // starts fresh.
                    if ("intent-filter".equals(tag) && filter != null) {
                        addResolveInfo(pluginPackage, componentTag, componentName, filter);
                        filter = null;
                    } else if (isComponent(tag)) {
                        componentTag = null;
                        componentName = null;
                    }
                }
            }
        } finally {
            // Both are closed even when parsing throws.
            parser.close();
            assets.close();
        }
    }

    private static boolean isComponent(String tag) {
        return "activity".equals(tag) || "activity-alias".equals(tag) || "receiver".equals(tag)
                || "service".equals(tag);
    }

    /**
     * For package "com.x", ".Main" becomes "com.x.Main", "Main" becomes "com.x.Main", and "a.b.C"
     * stays as is.
     */
    private static String className(String pkg, String name) {
        if (name == null) {
            return null;
        }
        if (name.startsWith(".")) {
            return pkg + name;
        }
        if (name.indexOf('.') < 0) {
            return pkg + "." + name;
        }
        return name;
    }

    /**
     * Each data attribute is added on its own, so several data tags widen the same filter.
     */
    private static void addData(IntentFilter filter, XmlResourceParser parser) {
        String scheme = parser.getAttributeValue(ANDROID_NS, "scheme");
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        String host = parser.getAttributeValue(ANDROID_NS, "host");
        if (host != null) {
            // port may be null, which leaves the authority without a port.
            filter.addDataAuthority(host, parser.getAttributeValue(ANDROID_NS, "port"));
        }
        String path = parser.getAttributeValue(ANDROID_NS, "path");
        if (path != null) {
            filter.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
        }
        String pathPrefix = parser.getAttributeValue(ANDROID_NS, "pathPrefix");
        if (pathPrefix != null) {
            filter.addDataPath(pathPrefix, PatternMatcher.PATTERN_PREFIX);
        }
        String pathPattern = parser.getAttributeValue(ANDROID_NS, "pathPattern");
        if (pathPattern != null) {
            // pathPattern is matched as a simple glob, not a regular expression.
            filter.addDataPath(pathPattern, PatternMatcher.PATTERN_SIMPLE_GLOB);
        }
        String mimeType = parser.getAttributeValue(ANDROID_NS, "mimeType");
        if (mimeType != null) {
            // A malformed mime type is logged and dropped, and the rest of the filter is kept.
            try {
                filter.addDataType(mimeType);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                Logger.warn("bad mimeType:" + mimeType);
            }
        }
    }

    /**
     * The filter is kept only when its component appears in the PackageInfo stored by parse. An
     * unknown name drops the filter without any error.
     */
    private static void addResolveInfo(PluginPackage pluginPackage, String componentTag,
            String componentName, IntentFilter filter) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.filter = filter;
        resolveInfo.priority = filter.getPriority();
        // Services fill serviceInfo. Receivers and activities both fill activityInfo, but they are
        // stored in separate lists.
        if ("service".equals(componentTag)) {
            resolveInfo.serviceInfo = pluginPackage.findService(componentName);
            if (resolveInfo.serviceInfo != null) {
                pluginPackage.addService(resolveInfo);
            }
        } else if ("receiver".equals(componentTag)) {
            resolveInfo.activityInfo = pluginPackage.findReceiver(componentName);
            if (resolveInfo.activityInfo != null) {
                pluginPackage.addReceiver(resolveInfo);
            }
        } else {
            resolveInfo.activityInfo = pluginPackage.findActivity(componentName);
            if (resolveInfo.activityInfo != null) {
                pluginPackage.addActivity(resolveInfo);
            }
        }
    }
}
