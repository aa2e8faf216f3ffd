// A stand-in for the sign-in SDK's helpers (com.elbebex.sdk).
package com.elbebex.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Any exception from startActivity becomes a false result.
 */
public class SdkHelper {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
