/*
 * Calls the non-public android.os.FileUtils.setPermissions through reflection, caching the class
 * and method in static fields after the first lookup. It returns the method's integer result, or
 * -1 when the class is missing, the invocation fails, or the result is not an Integer.
 */
package com.belvodor.util;

import com.belvodor.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FileUtilsCompat {

    // cached reflect class and method
    private static Class<?> fileUtilsClass;
    private static Method setPermissionsMethod;

    public static int setFilePermissions(String file, int mode, int uid, int gid) {
        try {
            loadFileUtilsClass();
            if (setPermissionsMethod == null) {
                setPermissionsMethod = ToastUtils.getMethod(fileUtilsClass, "setPermissions",
                        String.class, int.class, int.class, int.class);
            }

            // The method is static, so the receiver is null; mode, uid and gid are passed through
            // unchanged.
            Object result = setPermissionsMethod.invoke(null, file, mode, uid, gid);
            if (result != null && (result instanceof Integer)) {
                return (Integer) result;
            }
        } catch (ClassNotFoundException e) {
            Logger.error(e);
        } catch (InvocationTargetException e) {
            Logger.error(e);
        } catch (IllegalAccessException e) {
            Logger.error(e);
        }
        
        return -1;
    }
    
    private static void loadFileUtilsClass() throws ClassNotFoundException {
        if (fileUtilsClass == null) {
            fileUtilsClass = Class.forName("android.os.FileUtils");
        }
    }
}
