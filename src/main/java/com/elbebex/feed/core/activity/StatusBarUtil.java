/*
 * Static helpers that color the status bar, switch its icons between light and dark, or make it
 * transparent, using window flags and reflection. Dark icons are tried through a MIUI window flag,
 * then a Meizu layout field, then the platform light-status-bar flag on API 23 and above, and the
 * returned code says which path worked. setStatusBarColor joins these: it paints the requested
 * color, asks for dark icons, and repaints with a dark color when no path worked. Each reflective
 * call sits in a try block whose failure is swallowed.
 */
package com.elbebex.feed.core.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.util.FeedLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * 状态栏字体高亮
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // Below API 21 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor(activity, colorId);
            int darkMode = setDarkMode(activity); // 1-MIUI 2-FlymeUI 3-M,other-X
            // A result of 0 means no dark-icon path applied, so the bar is repainted with
            // feed_status_dark instead of the requested color.
            if (darkMode == 0) {
                // 设置成深色
                try {
                    applyStatusBarColor(activity, FeedResources.ColorAndDrawableIds.feed_status_dark);
                } catch (Exception e) {
                    FeedLog.error(e.getMessage());
                }
            }
        }
    }

    /**
     * 设置状态栏的颜色
     */
    public static void applyStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = activity.getWindow();
                // Drawing system bar backgrounds and clearing translucency are both needed for a
                // solid status bar color to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Called through reflection inside a catch of Throwable, so a missing method or a
                // bad color id silently leaves the bar unchanged.
                Method method = window.getClass().getMethod("setStatusBarColor", int.class);
                method.invoke(window, activity.getResources().getColor(colorId));
            } catch (Throwable e) {
                // ignore everything
            }
        }
    }

    /**
     * 设置亮色模式 up to M
     */
    public static int setDarkMode(Activity activity) {
        // Order matters: a MIUI success returns 1 before Meizu is tried, and the platform flag is
        // set only when both ROM-specific attempts fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiDarkMode(activity.getWindow(), true)) {
                return 1;
            } else if (setMeizuDarkMode(activity.getWindow(), true)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces the whole system UI visibility value, so any other flags set earlier on
                // the decor view are dropped.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return 0;
    }

    /**
     * 清除亮色模式 up to M
     */
    public static int clearDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiDarkMode(activity.getWindow(), false)) {
                return 1;
            } else if (setMeizuDarkMode(activity.getWindow(), false)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // SYSTEM_UI_FLAG_VISIBLE is zero, so this also clears the layout-fullscreen flag
                // that setDarkMode set.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                return 3;
            }
        }
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Layout-fullscreen plus stable lets content draw under the bar, which is then
                // colored transparent.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                Method method = window.getClass().getMethod("setStatusBarColor", int.class);
                method.invoke(window, Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and 20 only the translucent flag is available, giving a translucent
                // rather than fully transparent bar.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Throwable t) {
            // ignore everything
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentFlag(Activity activity) {
        try {
            // Despite the annotation, the flag is added only on API 23 and above; lower levels are
            // left as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Throwable t) {
            // ignore everything
        }
    }

    public static boolean setMiuiDarkMode(Window window, boolean darkmode) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // On ROMs without this class, forName throws and the method returns false, which
                // is how setDarkMode moves on to the next path.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static boolean setMeizuDarkMode(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are private to the platform class, hence setAccessible; on builds
                // without them getDeclaredField throws and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Sets or clears only the dark-icon bit, e.g. value 0b0100 with bit 0b0001
                    // becomes 0b0101 when dark and returns to 0b0100 when cleared.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited attributes take effect only once they are handed back to the window.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

}
