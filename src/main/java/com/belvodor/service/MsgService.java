package com.belvodor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;

/**
 * Background service base. A start intent that carries a message (EventTracker.dispatchTo) is
 * dispatched on the bus of the service's process. Only an enabled service asks to be restarted.
 */
public class MsgService extends Service {

    protected boolean isEnabled() {
        return false;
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
    public IBinder onBind(Intent intent) {
        return null;
    }
}
