/*
 * Keys an item by three strings with an enabled flag. equals and hashCode use only the strings, so
 * instances work as map keys.
 */
package com.belvodor.appara.intent;

import android.text.TextUtils;

import java.io.Serializable;

public final class ItemKey implements Serializable {
	public String primary;
	public String secondary;
	public String tertiary;
	public boolean enabled;

	public ItemKey(String primary, String secondary, String tertiary,
			boolean enabled) {
		super();
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.enabled = enabled;
	}

	/**
	 * TextUtils.equals treats two nulls as equal; the enabled flag plays no part in the
	 * comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ItemKey)) {
			return false;
		}
		ItemKey item = (ItemKey) obj;
		return TextUtils.equals(primary, item.primary)
				&& TextUtils.equals(secondary, item.secondary)
				&& TextUtils.equals(tertiary, item.tertiary);

	}

	@Override
	public int hashCode() {
		// Uses a 31-multiplier hash over the three parts; for example, all three parts null yields
		// 0.
		int prime = 31;
		int result = 0;
		result = prime * result + ((primary == null) ? 0 : primary.hashCode());
		result = prime * result
				+ ((secondary == null) ? 0 : secondary.hashCode());
		result = prime * result
				+ ((tertiary == null) ? 0 : tertiary.hashCode());
		return result;
	}
}
