/*
 * Holds a three-part string key plus an enabled flag. Equality and hash cover only the three
 * strings, so the key behaves consistently in hash maps and sets.
 */
package com.belvodor.appara.intent;

import android.text.TextUtils;

import java.io.Serializable;

public final class ChannelKey implements Serializable {
	public String primary;
	public String secondary;
	public String tertiary;
	public boolean enabled;

	public ChannelKey(String primary, String secondary, String tertiary,
			boolean enabled) {
		super();
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.enabled = enabled;
	}

	/**
	 * Null parts match only null parts, and enabled is ignored, so two keys that differ only in
	 * that flag are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ChannelKey)) {
			return false;
		}
		ChannelKey item = (ChannelKey) obj;
		return TextUtils.equals(primary, item.primary)
				&& TextUtils.equals(secondary, item.secondary)
				&& TextUtils.equals(tertiary, item.tertiary);

	}

	@Override
	public int hashCode() {
		int prime = 31;
		int result = 0;
		// Each null part adds 0, so a key with all three parts null hashes to 0.
		result = prime * result + ((primary == null) ? 0 : primary.hashCode());
		result = prime * result
				+ ((secondary == null) ? 0 : secondary.hashCode());
		result = prime * result
				+ ((tertiary == null) ? 0 : tertiary.hashCode());
		return result;
	}
}
