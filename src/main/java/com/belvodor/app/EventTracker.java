package com.belvodor.app;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;

import com.belvodor.log.Logger;

import java.io.Serializable;

/**
 * Static entry to the app's message bus (AppInfo.getInstance()), and to the bus of a service
 * (dispatchTo: the message goes in the start intent, see com.belvodor.service.MsgService).
 */
public class EventTracker {
    public static final String EXTRA_WHAT = "msg_what";
    public static final String EXTRA_ARG1 = "msg_arg1";
    public static final String EXTRA_ARG2 = "msg_arg2";
    public static final String EXTRA_OBJ = "msg_obj";

    public static void dispatch(int what) {
        dispatch(what, 0, 0, null);
    }

    public static void dispatch(int what, int arg1, int arg2) {
        dispatch(what, arg1, arg2, null);
    }

    public static void dispatch(int what, int arg1, int arg2, Object obj) {
        AppInfo.getInstance().dispatch(obtain(what, arg1, arg2, obj));
    }

    /** Kept for observers that start listening later; see AppInfo.dispatchSticky. */
    public static void dispatchSticky(int what) {
        AppInfo.getInstance().dispatchSticky(obtain(what, 0, 0, null));
    }

    /**
     * Starts the service with the message in the intent; the service dispatches it on the bus of
     * its process. obj must be a String, Parcelable or Serializable to travel.
     */
    public static void dispatchTo(ComponentName component, int what, int arg1, int arg2, Object obj) {
        Intent intent = new Intent();
        intent.setComponent(component);
        intent.putExtra(EXTRA_WHAT, what);
        intent.putExtra(EXTRA_ARG1, arg1);
        intent.putExtra(EXTRA_ARG2, arg2);
        if (obj instanceof Parcelable) {
            intent.putExtra(EXTRA_OBJ, (Parcelable) obj);
        } else if (obj instanceof Serializable) {
            intent.putExtra(EXTRA_OBJ, (Serializable) obj);
        }
        try {
            AppInfo.getAppContext().startService(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private static Message obtain(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        // Receivers read the object from the data as "arg3" too.
        if (obj instanceof Parcelable) {
            msg.getData().putParcelable("arg3", (Parcelable) obj);
        } else if (obj instanceof Serializable) {
            msg.getData().putSerializable("arg3", (Serializable) obj);
        }
        return msg;
    }
}
