/*
 * Formats play times as clock text and keeps play positions per URL in one private preferences
 * file: savePlayPosition writes an entry, and saveState drops one entry or all of them.
 */
package com.elbebex.feed.video;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Helpers of the player: time text and saved play positions.
 */
public class VideoUtils {

    /**
     * savePlayPosition and saveState both open this file, so clearing it removes every saved
     * position.
     */
    private static final String PREFS_PROGRESS = "JCVD_PROGRESS";

    /** 65000 ms gives "01:05", 3725000 gives "01:02:05". */
    public static String formatTime(int ms) {
        // Zero, negative and day-long or longer times all give "00:00"; 999 ms gives it too, since
        // it rounds down to 0 s below.
        if (ms <= 0 || ms >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        // Minutes wrap at 60 because hours take the rest: 3725 s is 1 h, 62 % 60 = 2 min and 5 s.
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static void savePlayPosition(Context context, String url, int ms) {
        if (context == null || url == null) {
            return;
        }
        context.getSharedPreferences(PREFS_PROGRESS, Context.MODE_PRIVATE).edit().putInt(url, ms).apply();
    }

    /** Drops the saved play position of url, or every saved position when url is null. */
    public static void saveState(Context context, String url) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_PROGRESS, Context.MODE_PRIVATE).edit();
        if (url == null) {
            editor.clear();
        } else {
            editor.remove(url);
        }
        editor.apply();
    }
}
