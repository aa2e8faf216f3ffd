/*
 * Wraps an existing Instrumentation and forwards every overridden call to it unchanged, so a
 * subclass can override only the hooks it needs while everything else keeps the wrapped object's
 * behaviour. The wrapped instance is fixed in the constructor and shared by all methods.
 * Subclasses such as PluginInstrumentation do their own work and then call super to reach it.
 * Because each method carries @Override, its signature must match Instrumentation's exactly to
 * compile.
 */
package com.belvodor.appara.instrument;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class InstrumentationDelegate extends Instrumentation {
    /**
     * Must be non-null, since every method dereferences it without a check; calls made inside it
     * dispatch to its own methods, not to this wrapper's overrides.
     */
    private Instrumentation delegate;

    public InstrumentationDelegate(Instrumentation delegate) {
        this.delegate = delegate;
    }

    /**
     * @see android.app.Instrumentation#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle arguments) {
        // The arguments bundle goes to the wrapped object, which keeps whatever state it derives
        // from it.
        delegate.onCreate(arguments);
    }

    /**
     * @see android.app.Instrumentation#start()
     */
    @Override
    public void start() {
        // The wrapped start() spawns its own instrumentation thread, which calls the wrapped
        // onStart, so an onStart override in a subclass is not reached through this path.
        delegate.start();
    }

    /**
     * @see android.app.Instrumentation#onStart()
     */
    @Override
    public void onStart() {
        // A direct call runs the wrapped onStart on the caller's thread.
        delegate.onStart();
    }

    /**
     * @see android.app.Instrumentation#onException(java.lang.Object,
     *      java.lang.Throwable)
     */
    @Override
    public boolean onException(Object obj, Throwable e) {
        // The result is the wrapped object's decision: true tells the platform the exception was
        // handled and it should continue, false lets it propagate.
        return delegate.onException(obj, e);
    }

    /**
     * @see android.app.Instrumentation#sendStatus(int, android.os.Bundle)
     */
    @Override
    public void sendStatus(int resultCode, Bundle results) {
        // Status reports of an instrumentation run pass through with the same code and bundle.
        delegate.sendStatus(resultCode, results);
    }

    /**
     * @see android.app.Instrumentation#finish(int, android.os.Bundle)
     */
    @Override
    public void finish(int resultCode, Bundle results) {
        // Ends the instrumentation run through the wrapped object with its result code and bundle.
        delegate.finish(resultCode, results);
    }

    /**
     * @see android.app.Instrumentation#setAutomaticPerformanceSnapshots()
     */
    @Override
    public void setAutomaticPerformanceSnapshots() {
        // Snapshot settings are stored in the wrapped object.
        delegate.setAutomaticPerformanceSnapshots();
    }

    /**
     * @see android.app.Instrumentation#startPerformanceSnapshot()
     */
    @Override
    public void startPerformanceSnapshot() {
        // A snapshot started here is held by the wrapped object, which endPerformanceSnapshot then
        // reads.
        delegate.startPerformanceSnapshot();
    }

    /**
     * @see android.app.Instrumentation#endPerformanceSnapshot()
     */
    @Override
    public void endPerformanceSnapshot() {
        // Closes the snapshot begun on the wrapped object; both calls must reach the same instance
        // for the numbers to pair up.
        delegate.endPerformanceSnapshot();
    }

    /**
     * @see android.app.Instrumentation#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Tear-down is done entirely by the wrapped object.
        delegate.onDestroy();
    }

    /**
     * @see android.app.Instrumentation#getContext()
     */
    @Override
    public Context getContext() {
        // Returns the wrapped object's own instrumentation context, not a plugin context.
        return delegate.getContext();
    }

    /**
     * @see android.app.Instrumentation#getComponentName()
     */
    @Override
    public ComponentName getComponentName() {
        // Reports the wrapped instrumentation's component name, so the wrapper is not visible
        // here.
        return delegate.getComponentName();
    }

    /**
     * @see android.app.Instrumentation#getTargetContext()
     */
    @Override
    public Context getTargetContext() {
        // The target context is the application context the wrapped object was initialised with.
        return delegate.getTargetContext();
    }

    /**
     * @see android.app.Instrumentation#isProfiling()
     */
    @Override
    public boolean isProfiling() {
        // Profiling state belongs to the wrapped object, so start and stop below affect the same
        // flag this reads.
        return delegate.isProfiling();
    }

    /**
     * @see android.app.Instrumentation#startProfiling()
     */
    @Override
    public void startProfiling() {
        // Starts profiling in the wrapped object.
        delegate.startProfiling();
    }

    /**
     * @see android.app.Instrumentation#stopProfiling()
     */
    @Override
    public void stopProfiling() {
        // Stops the profiling begun by the wrapped object.
        delegate.stopProfiling();
    }

    /**
     * @see android.app.Instrumentation#setInTouchMode(boolean)
     */
    @Override
    public void setInTouchMode(boolean inTouch) {
        // Touch mode is changed through the wrapped instrumentation.
        delegate.setInTouchMode(inTouch);
    }

    /**
     * @see android.app.Instrumentation#waitForIdle(java.lang.Runnable)
     */
    @Override
    public void waitForIdle(Runnable recipient) {
        // The runnable is queued by the wrapped object to run once the main thread goes idle.
        delegate.waitForIdle(recipient);
    }

    /**
     * @see android.app.Instrumentation#waitForIdleSync()
     */
    @Override
    public void waitForIdleSync() {
        // Blocks the caller until the main looper is idle, as measured by the wrapped object.
        delegate.waitForIdleSync();
    }

    /**
     * @see android.app.Instrumentation#runOnMainSync(java.lang.Runnable)
     */
    @Override
    public void runOnMainSync(Runnable runner) {
        // Runs the runnable on the main thread and blocks until it finishes; the wrapped object
        // does the posting.
        delegate.runOnMainSync(runner);
    }

    /**
     * @see android.app.Instrumentation#startActivitySync(android.content.Intent)
     */
    @Override
    public Activity startActivitySync(Intent intent) {
        // The wrapped object blocks until the launched activity has started and returns it; its
        // internal launch calls go to its own methods, so this wrapper's execStartActivity
        // overrides are bypassed.
        return delegate.startActivitySync(intent);
    }

    /**
     * @see android.app.Instrumentation#addMonitor(android.app.Instrumentation.ActivityMonitor)
     */
    @Override
    public void addMonitor(ActivityMonitor monitor) {
        // Monitors live in the wrapped object's list, so every monitor method below forwards too,
        // letting add, check, wait and remove all see the same list.
        delegate.addMonitor(monitor);
    }

    /**
     * @see android.app.Instrumentation#addMonitor(android.content.IntentFilter,
     *      android.app.Instrumentation.ActivityResult, boolean)
     */
    @Override
    public ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block) {
        // The monitor is built inside the wrapped object; with block true a matching launch
        // returns the given result instead of starting the activity.
        return delegate.addMonitor(filter, result, block);
    }

    /**
     * @see android.app.Instrumentation#addMonitor(java.lang.String,
     *      android.app.Instrumentation.ActivityResult, boolean)
     */
    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
        // Same as the filter form, but matching is by activity class name.
        return delegate.addMonitor(cls, result, block);
    }

    /**
     * @see android.app.Instrumentation#checkMonitorHit(android.app.Instrumentation.ActivityMonitor,
     *      int)
     */
    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        // Compares minHits against hits counted by the wrapped object.
        return delegate.checkMonitorHit(monitor, minHits);
    }

    /**
     * @see android.app.Instrumentation#waitForMonitor(android.app.Instrumentation.ActivityMonitor)
     */
    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        // Waits inside the wrapped object until a matching activity appears.
        return delegate.waitForMonitor(monitor);
    }

    /**
     * @see android.app.Instrumentation#waitForMonitorWithTimeout(android.app.Instrumentation.ActivityMonitor,
     *      long)
     */
    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        // timeOut is in milliseconds; the wrapped object returns null when it passes with no
        // match.
        return delegate.waitForMonitorWithTimeout(monitor, timeOut);
    }

    /**
     * @see android.app.Instrumentation#removeMonitor(android.app.Instrumentation.ActivityMonitor)
     */
    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        // Removes the monitor from the wrapped object's list.
        delegate.removeMonitor(monitor);
    }

    /**
     * @see android.app.Instrumentation#invokeMenuActionSync(android.app.Activity,
     *      int, int)
     */
    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        // The menu item is invoked through the wrapped object, which reports whether it was
        // handled.
        return delegate.invokeMenuActionSync(targetActivity, id, flag);
    }

    /**
     * @see android.app.Instrumentation#invokeContextMenuAction(android.app.Activity,
     *      int, int)
     */
    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        // Same as the options menu call but for the activity's context menu.
        return delegate.invokeContextMenuAction(targetActivity, id, flag);
    }

    /**
     * @see android.app.Instrumentation#sendStringSync(java.lang.String)
     */
    @Override
    public void sendStringSync(String text) {
        // Each character of the text is turned into key events and sent by the wrapped object.
        delegate.sendStringSync(text);
    }

    /**
     * @see android.app.Instrumentation#sendKeySync(android.view.KeyEvent)
     */
    @Override
    public void sendKeySync(KeyEvent event) {
        // Key events are injected synchronously through the wrapped object.
        delegate.sendKeySync(event);
    }

    /**
     * @see android.app.Instrumentation#sendKeyDownUpSync(int)
     */
    @Override
    public void sendKeyDownUpSync(int keyCode) {
        // Sends a down then an up event for the key code.
        delegate.sendKeyDownUpSync(keyCode);
    }

    /**
     * @see android.app.Instrumentation#sendCharacterSync(int)
     */
    @Override
    public void sendCharacterSync(int keyCode) {
        // Sends one character's key events synchronously.
        delegate.sendCharacterSync(keyCode);
    }

    /**
     * @see android.app.Instrumentation#sendPointerSync(android.view.MotionEvent)
     */
    @Override
    public void sendPointerSync(MotionEvent event) {
        // Touch events are injected through the wrapped object.
        delegate.sendPointerSync(event);
    }

    /**
     * @see android.app.Instrumentation#sendTrackballEventSync(android.view.MotionEvent)
     */
    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        // Trackball events are injected through the wrapped object.
        delegate.sendTrackballEventSync(event);
    }

    /**
     * @see android.app.Instrumentation#newApplication(java.lang.ClassLoader,
     *      java.lang.String, android.content.Context)
     */
    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The Application class is loaded from the given loader, so a subclass can swap the loader
        // before calling super.
        return delegate.newApplication(cl, className, context);
    }

    /**
     * @see android.app.Instrumentation#callApplicationOnCreate(android.app.Application)
     */
    @Override
    public void callApplicationOnCreate(Application app) {
        // Application onCreate is dispatched by the wrapped object.
        delegate.callApplicationOnCreate(app);
    }

    /**
     * @see android.app.Instrumentation#newActivity(java.lang.Class,
     *      android.content.Context, android.os.IBinder, android.app.Application,
     *      android.content.Intent, android.content.pm.ActivityInfo,
     *      java.lang.CharSequence, android.app.Activity, java.lang.String,
     *      java.lang.Object)
     */
    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token,
            Application application, Intent intent, ActivityInfo info, CharSequence title,
            Activity parent, String id, Object lastNonConfigurationInstance)
            throws InstantiationException, IllegalAccessException {
        // This form takes an already resolved class, so no class loader choice is made here.
        return delegate.newActivity(clazz, context, token, application, intent, info, title,
                parent, id, lastNonConfigurationInstance);
    }

    /**
     * @see android.app.Instrumentation#newActivity(java.lang.ClassLoader,
     *      java.lang.String, android.content.Intent)
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Instantiates className from cl; PluginInstrumentation overrides this to change both
        // before calling super.
        return delegate.newActivity(cl, className, intent);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnCreate(android.app.Activity,
     *      android.os.Bundle)
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        // Subclasses can prepare the activity before this forward, so onCreate runs on an already
        // modified activity.
        delegate.callActivityOnCreate(activity, icicle);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnDestroy(android.app.Activity)
     */
    @Override
    public void callActivityOnDestroy(Activity activity) {
        // Destroy is dispatched by the wrapped object.
        delegate.callActivityOnDestroy(activity);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnRestoreInstanceState(android.app.Activity,
     *      android.os.Bundle)
     */
    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        // Restored state is applied by the wrapped object.
        delegate.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnPostCreate(android.app.Activity,
     *      android.os.Bundle)
     */
    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        // Post-create callback is dispatched by the wrapped object.
        delegate.callActivityOnPostCreate(activity, icicle);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnNewIntent(android.app.Activity,
     *      android.content.Intent)
     */
    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        // The new intent is delivered through the wrapped object.
        delegate.callActivityOnNewIntent(activity, intent);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnStart(android.app.Activity)
     */
    @Override
    public void callActivityOnStart(Activity activity) {
        // Start callback is dispatched by the wrapped object.
        delegate.callActivityOnStart(activity);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnRestart(android.app.Activity)
     */
    @Override
    public void callActivityOnRestart(Activity activity) {
        // Restart callback is dispatched by the wrapped object.
        delegate.callActivityOnRestart(activity);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnResume(android.app.Activity)
     */
    @Override
    public void callActivityOnResume(Activity activity) {
        // Resume callback is dispatched by the wrapped object.
        delegate.callActivityOnResume(activity);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnStop(android.app.Activity)
     */
    @Override
    public void callActivityOnStop(Activity activity) {
        // Stop callback is dispatched by the wrapped object.
        delegate.callActivityOnStop(activity);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnSaveInstanceState(android.app.Activity,
     *      android.os.Bundle)
     */
    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        // outState is filled in by the wrapped object's call into the activity.
        delegate.callActivityOnSaveInstanceState(activity, outState);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnPause(android.app.Activity)
     */
    @Override
    public void callActivityOnPause(Activity activity) {
        // Pause callback is dispatched by the wrapped object.
        delegate.callActivityOnPause(activity);
    }

    /**
     * @see android.app.Instrumentation#callActivityOnUserLeaving(android.app.Activity)
     */
    @Override
    @TargetApi(3)
    public void callActivityOnUserLeaving(Activity activity) {
        // The user-leaving hint is dispatched by the wrapped object.
        delegate.callActivityOnUserLeaving(activity);
    }

    /**
     * @see android.app.Instrumentation#startAllocCounting()
     */
    @Override
    public void startAllocCounting() {
        // Allocation counting is kept in the wrapped object.
        delegate.startAllocCounting();
    }

    /**
     * @see android.app.Instrumentation#stopAllocCounting()
     */
    @Override
    public void stopAllocCounting() {
        // Stops the counting begun in the wrapped object.
        delegate.stopAllocCounting();
    }

    /**
     * @see android.app.Instrumentation#getAllocCounts()
     */
    @Override
    public Bundle getAllocCounts() {
        // Returns the counts gathered by the wrapped object.
        return delegate.getAllocCounts();
    }

    /**
     * @see android.app.Instrumentation#getBinderCounts()
     */
    @Override
    public Bundle getBinderCounts() {
        // Binder counts come from the wrapped object.
        return delegate.getBinderCounts();
    }

    /**
     * @see android.app.Instrumentation#execStartActivity(android.content.Context,
     *      android.os.IBinder, android.os.IBinder, android.app.Activity,
     *      android.content.Intent, int, android.os.Bundle)
     */
    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        // Launches from an Activity end here; subclasses can edit the intent before forwarding.
        return delegate.execStartActivity(who, contextThread, token, target, intent, requestCode,
                options);
    }

    /**
     * @see android.app.Instrumentation#execStartActivity(android.content.Context,
     *      android.os.IBinder, android.os.IBinder, java.lang.String,
     *      android.content.Intent, int, android.os.Bundle)
     */
    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            String target, Intent intent, int requestCode, Bundle options) {
        // Same as the Activity form, but the caller is identified by a string target.
        return delegate.execStartActivity(who, contextThread, token, target, intent, requestCode,
                options);
    }

}
