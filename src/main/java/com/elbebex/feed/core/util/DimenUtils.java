/*
 * Converts sizes between dp, sp and pixels, and multiplies sizes by width and height scale factors
 * derived from the screen's pixel size and density. The scale factors are cached in static fields
 * the first time each getter runs and are not recomputed after that. Screen size, status bar
 * height and the large-screen check all read from the application context.
 */
package com.elbebex.feed.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Field;

public class DimenUtils {
    public static Float widthScale;
    public static Float heightScale;

    /**
     * Dispatches on the unit code. The seven handled codes are DIP, SP and the custom codes 6 to
     * 10; any other unit returns 0.
     */
    private static float convertDimension(Context context, int unit, float size, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, size, metrics);

            // custom units 6 and 7 convert pixels back to dp and sp
            case 6:
                return size / metrics.density;
            case 7:
                return size / metrics.scaledDensity;

            // custom units 8 to 10 apply the screen scale factors
            case 8:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * getHeightScale(context), metrics);
            case 9:
                return size * getHeightScale(context);
            case 10:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * getWidthScale(context), metrics);
        }
        return 0;
    }

    /**
     * The cast truncates the fraction: 1.5 dp at density 3 gives 4.5 and returns 4.
     */
    public static int dpToPx(float dpValue) {
        return (int)convertDimension(com.belvodor.app.AppInfo.getAppContext(), TypedValue.COMPLEX_UNIT_DIP, dpValue, com.belvodor.app.AppInfo.getAppContext().getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float spValue) {
        return (int)convertDimension(context, TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public static float getWidthScale(Context ctx) {
        if (widthScale == null) {
            // For example, a screen 1080 px wide at density 3 gives 1080*2/(3*720) = 1.0. The
            // width comes from the application context, while the density comes from ctx.
            widthScale = getScreenWidth() * 2.0f / (getDensity(ctx) * 720f);
        }
        return widthScale;
    }

    public static float getHeightScale(Context ctx) {
        if (heightScale == null) {
            heightScale = getScreenHeight() * 2.0f / (getDensity(ctx) * 1280f);
        }
        return heightScale;
    }

    public static int getScreenWidth() {
        return com.belvodor.app.AppInfo.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return com.belvodor.app.AppInfo.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // Reads the status bar dimension id by reflection on an internal resource class. Any
            // failure is printed and leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = com.belvodor.app.AppInfo.getAppContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public static boolean isLargeScreen() {
        // True for the large and extra-large size classes, which have the highest values in the
        // masked screenLayout bits.
        return (com.belvodor.app.AppInfo.getAppContext().getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
