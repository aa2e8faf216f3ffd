package belvodor.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The market channel the package was built for.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /**
     * The value of the application's meta-data "channel" in the manifest, or null when the
     * package declares none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get("channel");
                return channel != null ? String.valueOf(channel) : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always found
        }
        return null;
    }
}
