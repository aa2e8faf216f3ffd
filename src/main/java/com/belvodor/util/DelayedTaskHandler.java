/*
 * Handler bound to the Looper of the thread that constructs it; it runs posted Runnables there and
 * re-sends repeat messages until their count runs out. cancelAndQuit drops pending repeats and
 * stops a non-main looper.
 */
package com.belvodor.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvodor.log.Logger;

public class DelayedTaskHandler extends Handler {
    private static final int MSG_RUN_DELAYED_TASK = 1000;

    @Override
    public void handleMessage(Message msg) {
        if (MSG_RUN_DELAYED_TASK == msg.what) {
            Runnable runnable = (Runnable) msg.obj;
            runnable.run();
            // arg2 counts the remaining runs and arg1 holds the period in ms: with arg2 of 3 the
            // task runs, then is reposted with 2 and then 1, so it runs three times in all.
            int repeat = msg.arg2 - 1;
            if (repeat > 0) {
                int period = msg.arg1;
                Message newMsg = obtainMessage(MSG_RUN_DELAYED_TASK);
                newMsg.arg1 = period;
                newMsg.arg2 = repeat;
                newMsg.obj = runnable;
                sendMessageDelayed(newMsg, period);
            }
        }
    }

    public void postDelayedTask(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void cancelAndQuit() {
        removeMessages(MSG_RUN_DELAYED_TASK);
        Looper looper = getLooper();
        // The main looper is left running, since Android does not allow quitting it.
        if (looper != null && looper != Looper.getMainLooper()) {
            Logger.debug("looper quit:" + looper.getThread().getName());
            looper.quit();
        }
    }
}
