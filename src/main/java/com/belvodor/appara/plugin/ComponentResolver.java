/*
 * Maps a plugin activity's or service's manifest info to a host Activity or Service class to
 * launch in its place, with useDefault selecting the fallback choice.
 */
package com.belvodor.appara.plugin;

import android.app.Activity;
import android.app.Service;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;

public interface ComponentResolver {
    Class<? extends Activity> resolveActivity(ActivityInfo activityInfo, boolean useDefault);

    Class<? extends Service> resolveService(ServiceInfo serviceInfo, boolean useDefault);

}
