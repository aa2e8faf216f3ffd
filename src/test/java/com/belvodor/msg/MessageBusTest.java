/*
 * Checks under Robolectric how AppInfo delivers Messages to MessageObserver listeners, using a
 * Recorder that logs each message's what and whether it arrived on the main looper. Messages
 * dispatched from a worker thread reach the listener only for the ids it registered, only once the
 * main looper runs, and no longer after the listener is removed. A delayed message waits out its
 * delay, and a sticky message sent before a listener exists still reaches that listener once.
 */
package com.belvodor.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.belvodor.app.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MessageBusTest {

    static class Recorder extends MessageObserver {
        final List<Integer> got = new ArrayList<Integer>();
        /**
         * Starts true and is ANDed on each delivery, so a single delivery off the main looper
         * leaves it false for good.
         */
        boolean onMainThread = true;

        Recorder(int[] ids) {
            super(ids);
        }

        @Override
        public void handleMessage(Message msg) {
            got.add(msg.what);
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    private static void dispatch(int what) {
        AppInfo.getInstance().dispatch(Message.obtain(null, what));
    }

    @Test
    public void observerGetsItsIdsOnTheMainThreadUntilRemoved() throws Exception {
        Recorder observer = new Recorder(new int[]{1001, 1002});
        AppInfo.getInstance().addListener(observer);
        Thread worker = new Thread(() -> {
            dispatch(1001);
            dispatch(1003);
            dispatch(1002);
        });
        worker.start();
        worker.join();
        // Deliveries are queued on the main looper, so nothing arrives until the looper runs.
        ShadowLooper.idleMainLooper();
        // 1003 is not among the registered ids and is dropped, while 1001 and 1002 keep their
        // order.
        assertEquals(List.of(1001, 1002), observer.got);
        assertTrue(observer.onMainThread);

        AppInfo.getInstance().removeListener(observer);
        dispatch(1001);
        ShadowLooper.idleMainLooper();
        // The count stays at 2 because the 1001 sent after removal is not delivered.
        assertEquals(2, observer.got.size());
    }

    @Test
    public void delayedDispatchWaits() {
        Recorder observer = new Recorder(new int[]{2001});
        AppInfo.getInstance().addListener(observer);
        AppInfo.getInstance().dispatchDelayed(Message.obtain(null, 2001), 500);
        // After 400 ms of a 500 ms delay the message is not yet due.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(observer.got.isEmpty());
        // Another 200 ms brings the total to 600 ms, which is past the delay.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(List.of(2001), observer.got);
    }

    @Test
    public void lateObserverGetsAStickyMessageOnce() {
        AppInfo.getInstance().dispatchSticky(Message.obtain(null, 3001));
        Recorder late = new Recorder(new int[]{3001});
        AppInfo.getInstance().addListener(late);
        // The late listener's notifyMessage call, followed by idling, yields exactly one 3001.
        late.notifyMessage(3001);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3001), late.got);
    }
}
