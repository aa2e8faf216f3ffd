package com.belvodor.service;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;

/**
 * Background service base. A start intent that carries a message (EventTracker.dispatchTo) is
 * dispatched on the bus of the service's process. Only an enabled service asks to be restarted.
 * While it runs, the app coming to the front is dispatched as 158000012 and the app going to the
 * back (no started activity left) as 158000013; the push and badge timers run on these.
 */
public class MsgService extends Service {

    private int startedActivities;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                EventTracker.dispatch(158000012);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The service may start while an activity is already started; its stop still means
            // the app went to the back.
            startedActivities = Math.max(0, startedActivities - 1);
            if (startedActivities == 0) {
                EventTracker.dispatch(158000013);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    protected boolean isEnabled() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getApplication().registerActivityLifecycleCallbacks(lifecycle);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EventTracker.EXTRA_WHAT)) {
            Message msg = Message.obtain();
            msg.what = intent.getIntExtra(EventTracker.EXTRA_WHAT, 0);
            msg.arg1 = intent.getIntExtra(EventTracker.EXTRA_ARG1, 0);
            msg.arg2 = intent.getIntExtra(EventTracker.EXTRA_ARG2, 0);
            msg.obj = intent.getExtras().get(EventTracker.EXTRA_OBJ);
            AppInfo.getInstance().dispatch(msg);
        }
        return isEnabled() ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
