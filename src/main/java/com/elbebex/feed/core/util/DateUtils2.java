/*
 * Date helpers built on SimpleDateFormat and Calendar, using the device's default locale and time
 * zone, with a new formatter on each call. The relative and smart formatters compare a timestamp
 * with the current clock and pick a pattern by elapsed time or by calendar day and year.
 */
package com.elbebex.feed.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

	public static String formatDate(long time, String fmt) {
		return formatDate(new Date(time), fmt);
	}

	public static String formatDate(Date date, String fmt) {
		SimpleDateFormat formater = new SimpleDateFormat(fmt);
		return formater.format(date);
	}

	/**
	 * True when both times fall in the same year and time2's day-of-year minus time1's is at least
	 * dayDifference, or when time1's year is earlier. For example, Dec 31 to Jan 1 of the next
	 * year returns true for any dayDifference.
	 */
	public static boolean isDayDifferenceAtLeast(long time1, long time2,
			int dayDifference) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(time1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTimeInMillis(time2);
		
		return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal2
				.get(Calendar.DAY_OF_YEAR)
				- cal1.get(Calendar.DAY_OF_YEAR) >= dayDifference)
				|| cal1.get(Calendar.YEAR) < cal2
						.get(Calendar.YEAR);
	}

	/**
	 * Any exception, including a bad pattern or an unparsable string, returns the current time
	 * instead of null.
	 */
	public static Date parseDate(String date, String fmt) {
		Date d = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat(fmt);
			d = format.parse(date);
		} catch (Exception e) {
			d = new Date();
		}
		return d;
	}

	public static boolean isToday(long date) {

		Calendar cal = Calendar.getInstance();
		int today = cal.get(Calendar.DAY_OF_YEAR);
		int year = cal.get(Calendar.YEAR);

		cal.setTimeInMillis(date);
		return cal.get(Calendar.DAY_OF_YEAR) == today && cal.get(Calendar.YEAR) == year;
	}
	
	public static boolean isThisYear(long date) {

		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);

		cal.setTimeInMillis(date);
		return cal.get(Calendar.YEAR) == year;
	}
	
	public static String formatRelativeTime(long date) {
		
		long now = System.currentTimeMillis();
		// A future date gives a negative difference and lands in the first branch as "刚刚". A date
		// 90 minutes ago gives hours 1 and returns "1小时前".
		long diff = now - date;

		long minutes = diff / (1000 * 60);
		long hours = diff / (1000 * 60 * 60);
		// days counts whole 364-day periods, so a date older than 24 hours but under that span is
		// shown without the year.
		long days = diff / (1000l * 60 * 60 * 24 * 364);
		
		if (hours < 1) {
			if (minutes < 1) {
				return "刚刚";
			}
			
			return minutes + "分钟前";
		}
		
		if( hours < 24) {
			return hours + "小时前";
		}
		
		if(days < 1) {
			SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm");
			return fmt.format(new Date(date));
		}

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return fmt.format(new Date(date));

	}
    public static String formatSmartTime(long date) {
        if (isToday(date)) {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            return fmt.format(new Date(date));
        }

        if (isThisYear(date)) {
            SimpleDateFormat fmt = new SimpleDateFormat("MM-dd");
            return fmt.format(new Date(date));
        }

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(new Date(date));
    }
	
}
