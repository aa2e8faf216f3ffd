/*
 * Lists the entries of the first map in the given list as key and value rows, sorted by key. The
 * constructor copies and sorts that map's key set once, and getView reads each value from the same
 * first map, so keys added to the map afterwards do not appear.
 */
package com.elbebex.settings.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbebex.settings.AppResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DebugConfigAdapter extends BaseAdapter {
	private List<Map<String, ?>> data;
	private LayoutInflater inflater;
	private List<String> keys;

	public DebugConfigAdapter(Context context, List<Map<String, ?>> data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
		// The list must hold at least one map, since only index 0 is read here and in getView.
		keys = new ArrayList<String>(data.get(0).keySet());
		Collections.sort(keys);
	}

	public int getCount() {
		return keys == null ? 0 : keys.size();
	}

	public Object getItem(int position) {
		return getKey(position);
	}

	public String getKey(int position) {
		if (position != getCount() && (keys != null)) {
			return keys.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Create or recycle a View
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(
							AppResources.Layout.setting_debug_online_config_dialog_item,
							null);
			holder.keyView = (TextView) convertView
					.findViewById(AppResources.Id.keyTv);
			holder.valueView = (TextView) convertView
					.findViewById(AppResources.Id.valueTv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Initialize the View
		String key = keys.get(position);
		holder.keyView.setText(key);
		// The value is shown through toString, so any value type can be listed but it must not be
		// null.
		holder.valueView.setText(data.get(0).get(key).toString());
		return convertView;
	}

	/**
	 * Caches the text views of a row.
	 */
	public static class ViewHolder {
		public TextView keyView;
		public TextView valueView;
	}
}
