package com.elbebex.core;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belvodor.util.ConnectivityUtils;

/**
 * Device values the request parameters carry.
 */
public class ChannelHelper {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** "w" on Wi-Fi, "g" on mobile data, "" without a network. */
    public static String getNetworkType(Context context) {
        if (ConnectivityUtils.isWifiConnected(context)) {
            return "w";
        }
        return ConnectivityUtils.isMobileConnected(context) ? "g" : "";
    }

    /** The mobile operator's code (MCC+MNC), or "" without a SIM. */
    public static String getIsp(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }
}
