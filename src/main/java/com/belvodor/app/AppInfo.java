package com.belvodor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.belvodor.log.Logger;
import com.belvodor.msg.MessageObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context (set by the Application at start) and the app's message bus.
 * An observer added with addListener gets, on the main thread, every message dispatched with one
 * of its ids until it is removed. A sticky message is also kept and handed once to each observer
 * that listens for its id later, with arg2 set to 1.
 */
public class AppInfo {
    private static final AppInfo sInstance = new AppInfo();
    private static Context sContext;

    private final List<MessageObserver> observers = new ArrayList<MessageObserver>();
    private final SparseArray<Message> stickyMessages = new SparseArray<Message>();
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    public static AppInfo getInstance() {
        return sInstance;
    }

    /** Called by the Application before anything reads the context. */
    public static void setAppContext(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : "";
    }

    public static Bitmap.Config getImageConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
            return null;
        }
    }

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return activityLifecycleCallbacks;
    }

    /** The callbacks the host registers; plugin applications get them too. */
    public void setActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        activityLifecycleCallbacks = callbacks;
    }

    /**
     * Counts the app's started activities: the first to start dispatches 158000012 (the app came to
     * the front), the last to stop 158000013 (it went to the back); the push and badge timers run
     * on these. Registered once, at the Application's start.
     */
    public static class ActivityCounter implements Application.ActivityLifecycleCallbacks {
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                EventTracker.dispatch(158000012);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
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
    }

    /** Adds the observer once and hands it the kept sticky messages of its ids. */
    public void addListener(MessageObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            if (observers.contains(observer)) {
                return;
            }
            observers.add(observer);
            for (int i = 0; i < stickyMessages.size(); i++) {
                Message sticky = stickyMessages.valueAt(i);
                if (observer.hasMessageId(sticky.what)) {
                    deliverSticky(observer, sticky);
                }
            }
        }
    }

    public void removeListener(MessageObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public boolean isListening(MessageObserver observer) {
        synchronized (observers) {
            return observers.contains(observer);
        }
    }

    /** Hands the observer the kept sticky message with this id, unless it already had it. */
    public void notifySticky(MessageObserver observer, int what) {
        synchronized (observers) {
            Message sticky = stickyMessages.get(what);
            if (sticky != null) {
                deliverSticky(observer, sticky);
            }
        }
    }

    public void dispatch(Message msg) {
        List<MessageObserver> targets = new ArrayList<MessageObserver>();
        synchronized (observers) {
            for (MessageObserver observer : observers) {
                if (observer.hasMessageId(msg.what)) {
                    targets.add(observer);
                }
            }
        }
        for (MessageObserver observer : targets) {
            observer.deliver(msg);
        }
    }

    public void dispatchDelayed(Message msg, long delayMillis) {
        final Message copy = Message.obtain(msg);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatch(copy);
            }
        }, delayMillis);
    }

    /**
     * Keeps the message as the last one of its id, then dispatches it. Observers added later get
     * it once, with arg2 = 1.
     */
    public void dispatchSticky(Message msg) {
        Message sticky = Message.obtain(msg);
        sticky.arg2 = 1;
        synchronized (observers) {
            stickyMessages.put(sticky.what, sticky);
            for (MessageObserver observer : observers) {
                if (observer.hasMessageId(sticky.what) && observer.markDelivered(sticky)) {
                    observer.deliver(msg);
                }
            }
        }
    }

    private void deliverSticky(MessageObserver observer, Message sticky) {
        if (observer.markDelivered(sticky)) {
            observer.deliver(sticky);
        }
    }
}
