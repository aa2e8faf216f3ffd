package com.elbebex.feed.core.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.elbebex.feed.core.layout.ApkUtils;

/**
 * The host window around a full-screen player: blurred (system bars hidden) while the player
 * covers it, focused (bars back) when the player returns to its place.
 */
public class ActivityHelper {

    private static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void onWindowFocus(Context context) {
        Activity activity = ApkUtils.getActivity(context);
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~FULLSCREEN_FLAGS);
        }
    }

    public static void onWindowBlur(Context context) {
        Activity activity = ApkUtils.getActivity(context);
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | FULLSCREEN_FLAGS);
        }
    }
}
