/*
 * Converts between timestamps and display strings for feed items. Each method builds its own
 * SimpleDateFormat, so no formatter is shared between threads. parseDate reads the "yyyy-MM-dd
 * HH:mm" pattern and returns 0 for empty or unparsable input; the fixed-pattern formatters use the
 * default locale and timezone. formatRelativeTime2 and formatTimeAgo express a timestamp's age
 * relative to now, the latter with string resources.
 */
package com.elbebex.feed.core.layout;

import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.util.DateUtils2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter extends DateUtils2 {

    public static long parseDate(String str) {
        if (!TextUtils.isEmpty(str)) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date date = null;
            try {
                // DateFormat.parse(String) parses from the start and ignores trailing text.
                date = format.parse(str);
            } catch (ParseException e) {
                Logger.error(e);
            }
            if (date != null) {
                return date.getTime();
            }
        }
        // 0 means no date, for null, empty or unparsable input alike.
        return 0;
    }

    public static String formatChineseDate(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return fmt.format(new Date(time));
    }

    public static String formatDate2(long time, String fmt) {
        String result = "";
        try {
            // An invalid pattern throws here, and the method then returns "".
            SimpleDateFormat fm = new SimpleDateFormat(fmt, Locale.getDefault());
            result = fm.format(new Date(time));
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    public static String formatDay(long time) {
        String fmt = "yyyy-MM-dd";
        SimpleDateFormat fm = new SimpleDateFormat(fmt, Locale.getDefault());
        return fm.format(new Date(time));
    }

    public static String formatElapsedTime(long sec) {
        // The argument is in milliseconds despite its name; for example, 125000 becomes 125 s,
        // formatted as "02:05".
        return DateUtils.formatElapsedTime(sec / 1000);
    }

    public static String formatRelativeTime2(long time) {
        String str;
        // A future time gives a negative diff, which lands in the "刚刚" branch.
        long diff = System.currentTimeMillis() - time;
        long mm = diff / 60000;
        long hh = diff / 3600000;

        if (hh < 1) {
            // 90 s gives mm = 1 and "刚刚"; 150 s gives "2分钟前".
            str = mm <= 1 ? "刚刚" : mm + "分钟前";
        } else if (hh < 24) {
            str = hh + "小时前";
        } else {
            // From 24 h on, month, day and time are shown without a year.
            str = new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
        }

        return str;
    }

    public static String formatTimeAgo(long lastTs) {
        Resources res = AppInfo.getAppContext().getResources();
        String str;
        if (res != null) {
            // Non-positive timestamps get the feed_time_1 text.
            if (lastTs <= 0)
                return res.getString(FeedResources.StringRes.feed_time_1);

            long now = System.currentTimeMillis();
            long span = now - lastTs;

            str = res.getString(FeedResources.StringRes.feed_time_1);

            // A year counts as 364 days and the test is strict, so exactly 364 days falls through
            // to the day branch.
            if (span > 364L * 24 * 60 * 60 * 1000) {
                int y = (int) (span / (364L * 24 * 60 * 60 * 1000));
                str = y + res.getString(FeedResources.StringRes.feed_time_5);
            } else if (span > 24 * 60 * 60 * 1000) {
                // Integer division truncates, so a 47-hour span shows 1 day.
                int d = (int) (span / (24 * 60 * 60 * 1000));
                str = d + res.getString(FeedResources.StringRes.feed_time_4);
            } else if (span > 60 * 60 * 1000) {
                int h = (int) (span / (60 * 60 * 1000));
                str = h + res.getString(FeedResources.StringRes.feed_time_3);
            } else if (span > 60 * 1000) {
                int m = (int) (span / (60 * 1000));
                str = m + res.getString(FeedResources.StringRes.feed_time_2);
            } else if (span >= 0) {
                str = res.getString(FeedResources.StringRes.feed_time_1);
            }
        } else {
            str = res.getString(FeedResources.StringRes.feed_time_1);
        }

        return str;
    }
}
