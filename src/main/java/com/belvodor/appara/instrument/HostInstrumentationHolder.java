/*
 * Reaches the running process's ActivityThread through reflection once, when the eager singleton
 * is built, and reads or replaces that thread's mInstrumentation field. getInstance hands out the
 * shared holder, and both accessors go through the same Reflector bound to the thread object, so a
 * wrapper such as InstrumentationDelegate can be read back or swapped in.
 */
package com.belvodor.appara.instrument;

import android.app.Instrumentation;

import com.belvodor.appara.io.Reflector;
import com.belvodor.log.Logger;

import java.lang.reflect.Method;

/**
 * 操作Host App的Instrumentation，其Instrumentation会接收 start activity, destroy activity 等系统回调
 */
public final class HostInstrumentationHolder {
    private static HostInstrumentationHolder instance = new HostInstrumentationHolder();
    private Reflector helper;

    public HostInstrumentationHolder() {

        // Stays null if any reflective step throws; the exception is only logged and helper is
        // then left unset.
        Object thread = null;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method m = clazz.getMethod("currentActivityThread");
            thread = m.invoke(null);
        } catch (Exception ex) {
            Logger.error(ex);
        }
        if (thread != null) {
            helper = Reflector.on(thread);
        }
    }

    public static HostInstrumentationHolder getInstance() {
        return instance;
    }

    public Instrumentation getInstrumentation() {
        return (Instrumentation) helper.get("mInstrumentation");
    }

    public void setInstrumentation(Instrumentation instrumentation) {
        helper.set("mInstrumentation", instrumentation);
    }
}
