/*
 * Stores and reads one long under "cleanTime" through PrefsUtils; 0 when never set.
 */
package com.elbebex.settings.util;

import com.elbebex.feed.core.util.PrefsUtils;

public class CleanTimeStore extends PrefsUtils {

	public static void setCleanTime(long time) {
		putLong("cleanTime", time);
	}

	public static long getCleanTime() {
		return getLong("cleanTime", 0L);
	}

}
