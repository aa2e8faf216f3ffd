/*
 * Static lookups of device, OS, locale and app facts, most read from android.os.Build, the package
 * manager or the telephony service. Lookups that can fail log the error and return a fallback
 * instead of throwing: "0.0" or 0 for the app version, and an empty string for telephony ids. The
 * VM version check runs once when the class loads, and its result is cached.
 */
package com.belvodor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import belvodor.channel.ChannelUtils;

import com.belvodor.log.Logger;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class containing static functions that provide basic device information.
 */
public class DeviceInfo {

    /**
     * Evaluated once at class initialization; a missing java.vm.version property yields false.
     */
    private static final boolean jvmVersionSupported = 
        isVmVersionSupported(System.getProperty("java.vm.version"));


    /** True when the VM version (java.vm.version) is 2.1 or later. */
    public static boolean isSupported() {
        return jvmVersionSupported;
    }

    public static boolean isIceCreamSandwichOrLater() {
        return (android.os.Build.VERSION.SDK_INT >= 14);
    }

    public static boolean isJellyBeanOrLater() {
        return (android.os.Build.VERSION.SDK_INT >= 16);
    }
    
    public static boolean isKitKatOrLater() {
        return android.os.Build.VERSION.SDK_INT >= 19;
    }
    
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getLocaleTag() {
        // Lower-cases the language, upper-cases the country and joins them with a hyphen, so
        // language "en" with country "us" gives "en-US".
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if (language != null) {
            language = language.toLowerCase();
        }
        String country = locale.getCountry();
        if (country != null) {
            country = country.toUpperCase();
        }
        if (country != null) {
            language += ("-" + country);
        }
        return language;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getAppVersionName(Context context) {
        // Returned as is when the package manager cannot find this app's own package.
        String versionName = "0.0";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pinfo.versionName;

        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            Logger.error(e);
            Logger.error("No app version found");
        }

        return versionName;
    }

    public static int getAppVersionCode(Context context) {
        // Falls back to 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = pinfo.versionCode;

        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            Logger.error(e);
            Logger.error("No app version found");
        }

        return versionCode;
    }

    public static String getDeviceId(Context context) {
        String result = null;
        try {
            // Any exception, such as a SecurityException when the phone-state permission is
            // missing, is logged; like a null id, it ends as an empty string.
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                result = tm.getDeviceId();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return result == null ? "" : result;
    }

    public static String getSimSerialNumber(Context context) {
        String result = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                result = tm.getSimSerialNumber();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return result == null ? "" : result;
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }
    
    public static String getMarketChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }

    /**
     * Parses a VM version String and returns whether it is version 2.1 or later.
     * 
     * @param versionStr String to parse
     * @return true if the version is 2.1 or later
     */
    private static boolean isVmVersionSupported(String versionStr) {
        if (versionStr == null) {
            return false;
        }

        // The whole string must match two or three dot-separated numbers: "2.1.0" passes with
        // major 2 and minor 1, "1.6" fails, and "2.1.0-rc" fails because matches() needs the
        // entire string.
        Pattern p = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?");
        Matcher matcher = p.matcher(versionStr);
        if (!matcher.matches()) {
            return false;
        }

        try {
            // Get the first 2 numbers of the version
            int major = Integer.parseInt(matcher.group(1));
            // Digits too long for an int throw NumberFormatException, which is caught below.
            int minor = Integer.parseInt(matcher.group(2));
            // 3.0 passes on major alone; 2.0 fails on minor.
            return ((major > 2) || (major == 2 && minor >= 1));
        } catch (NumberFormatException e) {
            // if parse error, regard it as not supported
            return false;
        }
    }
    
    /**
     * 测试是否是MIUI OS
     */
    public static boolean isMiui(Context context) {
        boolean result = false;
        try {
            // The result depends only on whether this class can be loaded; if it is not found, the
            // result stays false.
            Class.forName("android.content.res.MiuiResources");
            result = true;
        } catch (ClassNotFoundException e) {
        }
        return result;
    }

    /**
     * Generate a random id of 16 upper-case hex digits<br/>
     * eg: 598BF6C66E285B6C
     */
    public static String generateRandomHexId() {
        SecureRandom rdm = new SecureRandom();
        long id = rdm.nextLong();
        // %016x prints the long's 64 bits as unsigned hex padded with zeros, so both negative and
        // small values give exactly 16 digits; for example, 255 gives 00000000000000FF.
        return String.format("%016x", id).toUpperCase();
    }

}
