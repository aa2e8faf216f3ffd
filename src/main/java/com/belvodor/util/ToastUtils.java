/*
 * Gathers unrelated Android helpers. They show toasts from any thread, start activities that
 * report failure instead of throwing, round dp to pixels, look up manifest meta-data, encode
 * upper-case hex (used by HashUtils), kill the current process, and use reflection for fields and
 * methods. Failures are logged through Logger and answered with false or null. The only shared
 * state is the lazily created main-thread Handler that showToast uses.
 */
package com.belvodor.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.TypedValue;
import android.widget.Toast;

import com.belvodor.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Small helpers the app uses everywhere: toasts, safe activity starts, dp conversion, meta-data,
 * reflection, hex and process exit.
 */
public class ToastUtils {
    /**
     * Created on the first off-main-thread toast, under the class lock, then reused by all later
     * ones.
     */
    private static Handler mainHandler;

    /** Shows a short toast; safe to call from any thread. */
    public static void showToast(final Context context, final String text) {
        if (context == null || text == null) {
            return;
        }
        // On the main thread the toast is shown at once. On any other thread it is posted to the
        // main looper, because Toast needs a thread with a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (ToastUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    /** Starts the activity from any context; returns false when nothing can handle the intent. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            // Starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes the
            // platform throw. The flag is added to the caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(e);
        } catch (SecurityException e) {
            Logger.error(e);
        }
        return false;
    }

    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel, e.g. 3 dp at density 1.5
        // gives 4.5, then 5.0, then 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** The application's meta-data from the manifest, or null. */
    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
            return null;
        }
    }

    /** Upper-case hex of the bytes. */
    public static String bytesToHex(byte[] bytes) {
        char[] digits = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, and the mask keeps the high nibble right even for
            // negative bytes, e.g. (byte) 0xAB is -85, -85 >> 4 is -6, and -6 & 0xF is 10 ('A'),
            // while -85 & 0xF is 11 ('B').
            sb.append(digits[(b >> 4) & 0xF]).append(digits[b & 0xF]);
        }
        return sb.toString();
    }

    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }

    /** Value of the declared field of cls on obj (null obj for a static field), or null. */
    public static Object getFieldValue(Object obj, Class<?> cls, String name) {
        try {
            // getDeclaredField finds only fields declared on cls itself, not inherited ones. Any
            // failure, such as a missing field or an obj of the wrong class, is logged and gives
            // null.
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static boolean setFieldValue(Object obj, Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(obj, value);
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    /** The method of cls or a superclass with these parameter types, made accessible; or null. */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        // Walks from cls up the superclass chain, so the most derived declaration wins. Private
        // and protected methods are found too.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // try the superclass
            }
        }
        return null;
    }

    /**
     * Calls the public method of that name whose parameters take the arguments (boxed
     * primitives match their primitive types). Returns its result, or null when there is none or
     * the call fails.
     */
    public static Object invokeMethod(Object obj, String name, Object... args) {
        if (obj == null) {
            return null;
        }
        // getMethods lists public methods, inherited ones included, in no fixed order, so when two
        // overloads both accept the arguments either may be called. A void method yields null,
        // just as a failure does.
        for (Method method : obj.getClass().getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                try {
                    return method.invoke(obj, args);
                } catch (Exception e) {
                    Logger.error(e);
                    return null;
                }
            }
        }
        Logger.warn("no method " + name + " in " + obj.getClass().getName());
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = wrap(types[i]);
            // A null argument fits any reference parameter but no primitive. Otherwise the
            // argument must be an instance of the wrapped type, with no widening, e.g. an Integer
            // matches int, Integer, Number or Object but not long.
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        // Reached only by void.class, which is primitive but not wrapped above.
        return type;
    }
}
