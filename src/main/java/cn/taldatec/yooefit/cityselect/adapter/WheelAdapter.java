package cn.taldatec.yooefit.cityselect.adapter;

import android.content.Context;

/**
 * The texts a WheelView shows, one per row.
 */
public class WheelAdapter {
	private final String[] items;

	public WheelAdapter(Context context, String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return items[index];
	}
}
