/*
 * Picks the host stub Activity or Service class to launch for a plugin component, using useDefault
 * and the component's process name, theme, task affinity, launch mode and config changes. Each
 * branch returns a nested class of StubActivity, StubTranslucentActivity or StubService, or one of
 * those classes itself. A single shared instance is exposed through getInstance.
 */
package com.belvodor.appara.plugin;

import android.app.Activity;
import android.app.Service;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;

import com.belvodor.appara.stub.StubActivity;
import com.belvodor.appara.stub.StubService;
import com.belvodor.appara.stub.StubTranslucentActivity;
import com.belvodor.log.Logger;

public class StubComponentResolver implements ComponentResolver {
    /**
     * Created eagerly when the class loads and never replaced.
     */
    private static ComponentResolver instance = new StubComponentResolver();

    /**
     * @see com.belvodor.appara.plugin.ComponentResolver#resolveActivity(android.content.pm.ActivityInfo,
     *      boolean)
     */
    @Override
    public Class<? extends Activity> resolveActivity(ActivityInfo info, boolean useDefault) {
        // useDefault ignores process and launch mode; only the theme chooses between the two P0
        // classes.
        if (useDefault) {
            // Only an exact match with Theme_Translucent_NoTitleBar selects the translucent stub;
            // other translucent themes do not.
            if (info.getThemeResource() == android.R.style.Theme_Translucent_NoTitleBar) {
                return StubTranslucentActivity.P0.class;
            } else {
                return StubActivity.P0.class;
            }
        } else {
            // Any colon in processName counts as a separate process: "app:remote" gives a P1
            // class, while "app" or null falls to the main-process classes.
            boolean isP1 = info.processName != null && info.processName.contains(":");
            if (isP1) {
                if (info.getThemeResource() == android.R.style.Theme_Translucent_NoTitleBar) {
                    return StubTranslucentActivity.P1.class;
                } else {
                    return StubActivity.P1.class;
                }
            } else {
                if (info.getThemeResource() == android.R.style.Theme_Translucent_NoTitleBar) {
                    return StubTranslucentActivity.class;
                } else {
                    Logger.info("taskAffinity:%s configChanges:%s launchmode:%s",
                            info.taskAffinity, info.configChanges, info.launchMode);

                    // Checks run in order and the first match wins, so a singleTask activity with
                    // affinity "a.sdk" gets SDK rather than SINGLETASK.
                    if (info.taskAffinity != null && info.taskAffinity.contains(".sdk")) {
                        return StubActivity.SDK.class;
                    } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                        return StubActivity.SINGLETOP.class;
                    } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
                        return StubActivity.SINGLEINSTANCE.class;
                    } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                        return StubActivity.SINGLETASK.class;
                    } else if (info.configChanges > 0) {
                        return StubActivity.CONFIG.class;
                    } else {
                        return StubActivity.class;
                    }
                }
            }

        }
    }

    public static ComponentResolver getInstance() {
        return instance;
    }

    /**
     * @see com.belvodor.appara.plugin.ComponentResolver#resolveService(android.content.pm.ServiceInfo,
     *      boolean)
     */
    @Override
    public Class<? extends Service> resolveService(ServiceInfo info, boolean useDefault) {
        if (useDefault) {
            // useDefault always gives P0, whatever the process name.
            return StubService.P0.class;
        } else {
            // ":push" is tested before the plain colon, so "app:push" gives Push, "app:remote"
            // gives P1 and a null name gives StubService.
            if (info.processName != null && info.processName.contains(":push")) {
                return StubService.Push.class;
            } else if (info.processName != null && info.processName.contains(":")) {
                return StubService.P1.class;
            } else {
                return StubService.class;
            }
        }
    }

}
